/*
 * Tells how well a cast receiver plays a URL by its format: 2 plays as is, 1 may play (Matroska
 * and WebM, transport streams, QuickTime, or a format the URL doesn't tell), 0 needs transcoding.
 */
package app.cast.format

import media.format.MediaFormat
import media.format.MediaFormatLookup

object CastFormatChecker {

    fun supportLevel(url: String): Int = when (MediaFormatLookup.fromUrl(url)) {
        MediaFormat.MP4, MediaFormat.M4V, MediaFormat.M4A, MediaFormat.MP3, MediaFormat.AAC,
        MediaFormat.WAV, MediaFormat.FLAC, MediaFormat.OGG,
        MediaFormat.M3U8, MediaFormat.MPD, MediaFormat.ISM -> 2
        MediaFormat.MKV, MediaFormat.MKA, MediaFormat.MP2TS, MediaFormat.MOV, null -> 1
        else -> 0
    }
}
