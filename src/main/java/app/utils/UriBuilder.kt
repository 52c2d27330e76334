/*
 * Parses the string as an Android Uri and returns a builder prefilled from it.
 */
package app.utils

import android.net.Uri

fun String.toUriBuilder(): Uri.Builder = parseUri().buildUpon()
