/*
 * Parses an HTML string into a Spanned through HtmlCompat, in legacy mode by default.
 */
package app.android

import android.text.Spanned
import androidx.core.text.HtmlCompat

internal fun String.fromHtml(option: Int = HtmlCompat.FROM_HTML_MODE_LEGACY): Spanned = HtmlCompat.fromHtml(this, option)
