/*
 * Builds a file name from the title, the URI's last path segment or fallbackName, strips reserved
 * characters and adds an extension unless the result is recognised as audio or video.
 */
package app.filename

import app.media3.Media
import app.media4.fileExtension
import media.format.MediaFormatLookup

fun Media.buildFileName(
    fallbackExtension: String = "mp4",
    fallbackName: (Media) -> String,
): String {
    val title = this.title?.ifEmpty { null }
        ?: this.uri.lastPathSegment
        ?: fallbackName(this)

    val cleaned = title
        .replace(Regex("[:\\\\\"/*?|<>]"), "")
        .replace(Regex("[\\t\\r\\n]"), " ")

    // A 70-character title is cut to 64 and then back to its last space; with no space, all 64
    // characters stay.
    val bounded = if (cleaned.length > 64) cleaned.substring(0, 64).substringBeforeLast(' ') else cleaned
    val format = MediaFormatLookup.fromPath(bounded)

    return if (format?.isAudio == true || format?.isVideo == true) {
        bounded
    } else {
        "$bounded.${this.fileExtension ?: fallbackExtension}"
    }
}
