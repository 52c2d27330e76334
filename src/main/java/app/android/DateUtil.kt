/*
 * Formats a Date with a SimpleDateFormat pattern, in the default locale unless one is given.
 */
package app.android

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatDate(
        format: String, locale: Locale = Locale.getDefault()): String = SimpleDateFormat(format, locale).format(this)
