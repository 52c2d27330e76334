/*
 * Maps media names to a MediaFormat by file extension alone. fromUrl parses the string into a Uri,
 * and fromUri tries the Uri's path first, then its query string. Each candidate string goes
 * through pathToFile and fromFile, which takes the File's extension, upper-cases it and looks it
 * up in the table. For example, "/media/Clip.Mp4" gives "Mp4", then "MP4", then MediaFormat.MP4. A
 * null path or query, a missing extension (File.extension is then empty) or an extension not in
 * the table yields null, and fromUri then tries the query before giving up.
 */
package media.format

import android.net.Uri
import app.utils.parseUri
import app.utils.pathToFile
import java.io.File

/**
 * A utility class that allows the lookup of a [MediaFormat] from various
 * sources, such as, file extension, path or [Uri].
 */
object MediaFormatLookup {

    /**
     * Keys are all upper case, because fromExtension upper-cases its input before the lookup,
     * which makes matching case-insensitive. Adding a lower-case key would make it unreachable.
     * Many extensions share one format: MPG, MPE, M1V and MP2 resolve to MPEG, WEBM to MKV, and
     * AVI to DIVX. Both M3U and M3U8 resolve to the streaming M3U8 format.
     */
    private val extensionToFormat = mapOf(
        "3GP" to MediaFormat.TGPP,
        "3GPP" to MediaFormat.TGPP,
        "3G2" to MediaFormat.TGPP2,
        "3GPP2" to MediaFormat.TGPP2,
        "AAC" to MediaFormat.AAC,
        "AMR" to MediaFormat.AMR,
        "AWB" to MediaFormat.AWB,
        "APE" to MediaFormat.APE,
        "ASF" to MediaFormat.ASF,
        "ASX" to MediaFormat.ASF,
        "AVI" to MediaFormat.DIVX,
        "AVS" to MediaFormat.AVS,
        "DAT" to MediaFormat.DVD,
        "F4V" to MediaFormat.FLV,
        "FLAC" to MediaFormat.FLAC,
        "FLV" to MediaFormat.FLV,
        "HLV" to MediaFormat.FLV,
        "IMY" to MediaFormat.IMY,
        "ISM" to MediaFormat.ISM,
        "M1V" to MediaFormat.MPEG,
        "M3U" to MediaFormat.M3U8,
        "M3U8" to MediaFormat.M3U8,
        "M4A" to MediaFormat.M4A,
        "M4V" to MediaFormat.M4V,
        "MID" to MediaFormat.MIDI,
        "MIDI" to MediaFormat.MIDI,
        "MKA" to MediaFormat.MKA,
        "MKV" to MediaFormat.MKV,
        "MOV" to MediaFormat.MOV,
        "MP2" to MediaFormat.MPEG,
        "MP3" to MediaFormat.MP3,
        "MP4" to MediaFormat.MP4,
        "MPD" to MediaFormat.MPD,
        "MPE" to MediaFormat.MPEG,
        "MPEG" to MediaFormat.MPEG,
        "MPG" to MediaFormat.MPEG,
        "MTS" to MediaFormat.MP2TS,
        "OGA" to MediaFormat.OGG,
        "OGG" to MediaFormat.OGG,
        "OGV" to MediaFormat.OGV,
        "OTA" to MediaFormat.MIDI,
        "QT" to MediaFormat.MOV,
        "RM" to MediaFormat.RM,
        "RMVB" to MediaFormat.RM,
        "RTTTL" to MediaFormat.MIDI,
        "RTX" to MediaFormat.MIDI,
        "SMF" to MediaFormat.SMF,
        "SWF" to MediaFormat.SWF,
        "TP" to MediaFormat.MP2TS,
        "TS" to MediaFormat.MP2TS,
        "VIV" to MediaFormat.VIVO,
        "VIVO" to MediaFormat.VIVO,
        "VOB" to MediaFormat.DVD,
        "WAV" to MediaFormat.WAV,
        "WEBM" to MediaFormat.MKV,
        "WMA" to MediaFormat.WMA,
        "WMV" to MediaFormat.WMV,
        "WTV" to MediaFormat.WTV,
        "XMF" to MediaFormat.MIDI,
    )

    /**
     * Finds a [MediaFormat] for the given [uri]. Returns null if no
     * matching [MediaFormat] was found.
     */
    fun fromUri(uri: Uri): MediaFormat? =
        fromPath(uri.path)?: fromPath(uri.query)

    /**
     * Finds a [MediaFormat] for the given [file]. Returns null if no
     * matching [MediaFormat] was found.
     */
    fun fromFile(file: File): MediaFormat? =
        fromExtension(file.extension)

    /**
     * Finds a [MediaFormat] for the given [path]. Returns null if no
     * matching [MediaFormat] was found.
     */
    fun fromPath(path: String?): MediaFormat? =
        path?.pathToFile()?.let(::fromFile)

    /**
     * Finds a [MediaFormat] for the given [ext]. Returns null if no
     * matching [MediaFormat] was found.
     */
    fun fromExtension(ext: String): MediaFormat? =
        extensionToFormat[ext.uppercase()]

    /**
     * Finds a [MediaFormat] for the given [url]. Returns null if no
     * matching [MediaFormat] was found.
     */
    fun fromUrl(url: String): MediaFormat? =
        fromUri(url.parseUri())
}
