/*
 * The cast stream type of a URL: streaming manifests (HLS, DASH, Smooth Streaming) are live,
 * everything else is buffered.
 */
package app.cast.format

import com.google.android.gms.cast.MediaInfo
import media.format.MediaFormatLookup

object StreamTypeResolver {

    fun streamType(url: String): Int =
        if (MediaFormatLookup.fromUrl(url)?.streaming == true) MediaInfo.STREAM_TYPE_LIVE
        else MediaInfo.STREAM_TYPE_BUFFERED
}
