/*
 * Converts strings and Uris to Files. Strings starting with "/" become Files directly, and other
 * strings go through Uri parsing and use the Uri's path.
 */
package app.utils

import android.net.Uri
import java.io.File

fun Uri.uriToFile(): File? = path?.let {
    File(it)
}

fun String.pathToFile(): File? = when {
    startsWith("/") -> File(this)
    else -> parseUri().uriToFile()
}

fun String.parseUri(): Uri = Uri.parse(this)
