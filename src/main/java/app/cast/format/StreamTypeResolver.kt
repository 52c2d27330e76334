/*
 * Picks the cast stream type of a media by its format: the streaming manifests (HLS, DASH, Smooth
 * Streaming) are live streams, everything else is a buffered file.
 */
package app.cast.format

import com.google.android.gms.cast.MediaInfo
import media.format.MediaFormatLookup

object StreamTypeResolver {
    fun streamType(url: String): Int =
        if (MediaFormatLookup.fromUrl(url)?.streaming == true) MediaInfo.STREAM_TYPE_LIVE
        else MediaInfo.STREAM_TYPE_BUFFERED
}
