/*
 * Classifies a URI's path as DASH, HLS, SmoothStreaming or other, using file-suffix regexes. Only
 * the path is examined; the query string is ignored.
 */
package media.player

import android.net.Uri
import app.ext.isAnyOf
import com.google.android.exoplayer2.C

object MediaTypeResolver {

    /**
     * Regex.matches needs the whole path to match and is case-sensitive. So "a.m3u" and "a.m3u8"
     * give HLS, but "A.M3U8" gives CONTENT_TYPE_OTHER.
     */
    private val patternToType = mapOf(
        Regex(".*\\.mpd$") to C.CONTENT_TYPE_DASH,
        Regex(".*\\.m3u8?$") to C.CONTENT_TYPE_HLS,
        Regex(".*\\.ism$") to C.CONTENT_TYPE_SS
    )

    /**
     * Determine media type for the given [href].
     */
    fun getTypeForUri(href: Uri) =
        href.path?.let(::getTypeForPath) ?: C.CONTENT_TYPE_OTHER

    /**
     * mapOf keeps insertion order, so the first matching pattern wins; no match returns
     * CONTENT_TYPE_OTHER.
     */
    fun getTypeForPath(path: String): Int =
        patternToType.asSequence()
            .filter { it.key.matches(path) }
            .map { it.value }
            .firstOrNull() ?: C.CONTENT_TYPE_OTHER

    /**
     * Determines whether [href] can be played as a streaming source in this app.
     */
    fun isSupportedStreamType(href: Uri): Boolean =
        getTypeForUri(href).isAnyOf(
            C.CONTENT_TYPE_DASH,
            C.CONTENT_TYPE_HLS,
            C.CONTENT_TYPE_SS
        )
}
