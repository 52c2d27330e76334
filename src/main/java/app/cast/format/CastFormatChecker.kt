/*
 * Tells how well a cast receiver plays a media by its format: 2 for formats it plays as they are
 * (MP4, MP3, AAC, WAV, FLAC, OGG and the HLS, DASH and Smooth Streaming manifests), 1 for formats it
 * plays only with some codecs (Matroska/WebM, MPEG-TS, QuickTime) or that are unknown, 0 for the
 * others, which need transcoding.
 */
package app.cast.format

import media.format.MediaFormat
import media.format.MediaFormatLookup

object CastFormatChecker {
    private val fullSupport = setOf(
        MediaFormat.MP4, MediaFormat.M4V, MediaFormat.M4A, MediaFormat.MP3, MediaFormat.AAC,
        MediaFormat.WAV, MediaFormat.FLAC, MediaFormat.OGG, MediaFormat.ISM, MediaFormat.M3U8,
        MediaFormat.MPD,
    )

    private val partialSupport = setOf(MediaFormat.MKV, MediaFormat.MKA, MediaFormat.MP2TS, MediaFormat.MOV)

    fun supportLevel(url: String): Int {
        val format = MediaFormatLookup.fromUrl(url) ?: return 1
        return when (format) {
            in fullSupport -> 2
            in partialSupport -> 1
            else -> 0
        }
    }
}
