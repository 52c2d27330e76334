/*
 * File names read from URLs.
 */
package app.url

import android.net.Uri

object UrlFileNames {
    /** The last path segment of the URL, or null when it has none. */
    fun fileNameOf(url: String): String? = Uri.parse(url).lastPathSegment
}
