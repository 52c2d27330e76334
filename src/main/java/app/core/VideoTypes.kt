/*
 * The values the video test passes around: the chosen video's settings, the player's final event
 * and statistics, the result and position events sent to the task's callback, and the small
 * services the test is built with.
 */
package app.core

import android.os.Build
import android.util.Log

/** Debug log of the video test: a message and a value. */
fun logMessage(message: String, value: Any?) {
    Log.d("TU_Video", message + value)
}

/**
 * The settings of one video test run. The timeouts are per stage; zero or less means none.
 */
data class VideoTestConfig(
    val weight: Int,
    val platformName: String,
    val videoId: String,
    val host: String,
    val startPositionMs: Long,
    val initialisationTimeoutMs: Long,
    val globalTimeoutMs: Long,
    val bufferingTimeoutMs: Long,
    val seekingTimeoutMs: Long,
    val maxDurationMs: Long,
    val isLive: Boolean,
    val videoKind: Int,
    val spec: String,
    val sampleSize: Int
) {
    /** The video information request is part of the initialisation, and has its time. */
    val videoInfoTimeoutMs: Long get() = initialisationTimeoutMs
}

/** A video on a platform: the platform label, the host kind and the video id. */
data class PlatformSpec(val platform: String, val host: String, val videoId: String)

/** The kinds of player the test can report. */
enum class PlayerKind { EXOPLAYER, EXOPLAYER_DASH, EXOPLAYER_HLS }

/** How a video URL is streamed. */
enum class StreamType { DASH, HLS, PROGRESSIVE }

/** A video URL a resolver found; an empty one is not valid. */
open class ResolvedUrl(val url: String) {
    fun isValid() = url.isNotBlank()
}

/** What a resolver that found nothing gives. */
class EmptyResolved : ResolvedUrl("")

/** The bandwidth (kbps) and frame counts measured while playing. */
class PlayerStats {
    @JvmField var estimatedBandwidth = 0.0
    @JvmField var averageBandwidth = 0.0
    @JvmField var peakBandwidth = 0.0
    @JvmField var droppedFrames = 0
    @JvmField var renderedFrames = 0
    @JvmField var skippedFrames = 0
}

/**
 * The player's final event. The seven info values come from the URL probe and the video
 * information request: host name, IP address, protocol, MIME type, size, container and format.
 */
class PlayerEvent {
    @JvmField var durationMs = 0L
    @JvmField var loadTimeMs = -1L
    @JvmField var firstFrameMs = -1L
    @JvmField var videoCodec: String? = null
    @JvmField var audioCodec: String? = null
    @JvmField var videoUrl: String? = null
    @JvmField var completed = false
    @JvmField var stallTimeMs = 0L
    @JvmField var bufferTimeMs = 0L
    @JvmField var seekCount = 0
    @JvmField var seekTimeMs = 0L
    @JvmField var bytesLoaded = 0L
    @JvmField var videoWidth = 0
    @JvmField var videoHeight = 0
    @JvmField var bitrate = 0
    @JvmField var frameRate = 0f
    @JvmField var keyFrames = 0
    @JvmField var offline = false
    @JvmField var deviceModel: String = Build.MODEL
    @JvmField var networkType: String? = null
    @JvmField var startupTimeMs = -1L
    @JvmField var errorCount = 0
    @JvmField var isLive = false
    @JvmField var stats: PlayerStats? = null
    @JvmField var firstInfoValue: String? = null
    @JvmField var secondInfoValue: String? = null
    @JvmField var thirdInfoValue: String? = null
    @JvmField var fourthInfoValue: String? = null
    @JvmField var fifthInfoValue: String? = null
    @JvmField var sixthInfoValue: String? = null
    @JvmField var seventhInfoValue: String? = null

    val hostName get() = firstInfoValue
    val ipAddress get() = secondInfoValue
    val protocol get() = thirdInfoValue
    val mimeType get() = fourthInfoValue
    val bytesTotal get() = fifthInfoValue?.toLongOrNull() ?: -1L
    val container get() = sixthInfoValue
    val format get() = seventhInfoValue
}

/** The video test's result, copied from the player's final event. */
class VideoResult {
    var durationMs = 0L
    var loadTimeMs = -1L
    var firstFrameMs = -1L
    var videoCodec: String? = null
    var audioCodec: String? = null
    var videoUrl: String? = null
    var completed = false
    var stallTimeMs = 0L
    var bufferTimeMs = 0L
    var seekCount = 0
    var seekTimeMs = 0L
    var protocol: String? = null
    var container: String? = null
    var format: String? = null
    var hostName: String? = null
    var ipAddress: String? = null
    var bytesLoaded = 0L
    var bytesTotal = -1L
    var mimeType: String? = null
    var videoWidth = 0
    var videoHeight = 0
    var bitrate = 0
    var frameRate = 0f
    var keyFrames = 0
    var offline = false
    var deviceModel: String? = null
    var networkType: String? = null
    var startupTimeMs = -1L
    var errorCount = 0
    var isLive = false
    var estimatedBandwidth = 0.0
    var averageBandwidth = 0.0
    var peakBandwidth = 0.0
    var droppedFrames = 0
    var renderedFrames = 0
    var skippedFrames = 0

    override fun toString() = "VideoResult(loadTimeMs=$loadTimeMs, completed=$completed, " +
        "stallTimeMs=$stallTimeMs, bytesLoaded=$bytesLoaded, errorCount=$errorCount)"
}

/** The event sent to the task's callback when the video test ends. */
class VideoResultEvent(
    val startTime: Long, val timestamp: Long, val taskName: String, val mediaType: String, val data: String,
    val timeStampMs: Long, val loadTimeMs: Long, val firstFrameMs: Long, val bufferTimeMs: Long,
    val stallTimeMs: Long, val seekTimeMs: Long, val seekCount: Int, val videoCodec: String?,
    val audioCodec: String?, val protocol: String?, val format: String?, val container: String?,
    val durationMs: Long, val completed: Boolean, val networkType: String?, val isLive: Boolean,
    val ipAddress: String?, val hostName: String?, val bytesLoaded: Long, val bytesTotal: Long,
    val mimeType: String?, val videoHeight: Int, val videoWidth: Int, val bitrate: Int, val frameRate: Float,
    val keyFrames: Int, val estimatedBandwidth: Double, val averageBandwidth: Double,
    val peakBandwidth: Double, val droppedFrames: Int, val renderedFrames: Int, val skippedFrames: Int,
    val videoUrl: String?, val errorCount: Int, val startupTimeMs: Long, val deviceModel: String?,
    val playerClassName: String, val dashEnabled: Boolean, val platformName: String,
    val hlsEnabled: Boolean, val platformVersion: String, val offline: Boolean
)

/** The playback position sent to the task's callback while the video plays. */
class CurrentPositionEvent(
    val startTime: Long, val timestamp: Long, val taskName: String, val mediaType: String, val data: String,
    val timeStampMs: Long, val currentPosition: Long, val startPositionMs: Long
)

/** A named player event with its values. */
class CustomEvent(val name: String, val entries: Array<UploadParams.Entry>?) {
    override fun toString() = name + (entries?.joinToString(prefix = " ") { "${it.name}=${it.value}" } ?: "")
}

/** What a player tells of its playback. */
interface PlayerEventListener {
    fun onVideoCurrentPositionUpdate(currentPosition: Long)
    fun onBuffering()
    fun onPaused()
    fun onSeeking()
    fun onVideoError(error: String)
    fun onEnded()
    fun onPlaying()
    fun onPrepared()
    fun onCustomEvent(event: CustomEvent)
    fun onStarted()
    fun onStalled()
    fun onResult(playerEvent: PlayerEvent)
    fun onGettingInformation() {}
}

/** A configured player with the video it is to play and how that video's URL is resolved. */
class PlayerSession(
    val player: BasePlayer,
    val platform: String,
    val videoId: String,
    val urlFormat: String?,
    val videoResource: VideoResource?,
    val startPositionMs: Long,
    val remoteResource: RemoteResourceGetter?
)

/** Keeps the IP address and host name a video test reached, by the task's timestamp. */
class MetricsReporter {
    val ipAddresses = HashMap<Long, String?>()
    val hostNames = HashMap<Long, String?>()

    @Synchronized
    fun saveIpAddress(timestamp: Long, ipAddress: String?) {
        ipAddresses[timestamp] = ipAddress
    }

    @Synchronized
    fun saveHostName(timestamp: Long, hostName: String?) {
        hostNames[timestamp] = hostName
    }
}

/** Whether the player can play each stream kind: DASH and HLS need their library's classes. */
class PlayerKindSupport {
    fun isEnabled(kind: PlayerKind) = when (kind) {
        PlayerKind.EXOPLAYER -> hasClass("com.google.android.exoplayer2.ExoPlayer")
        PlayerKind.EXOPLAYER_DASH -> hasClass("com.google.android.exoplayer2.source.dash.DashMediaSource")
        PlayerKind.EXOPLAYER_HLS -> hasClass("com.google.android.exoplayer2.source.hls.HlsMediaSource")
    }
}

/** Whether a class can be loaded. */
fun hasClass(name: String) = try {
    Class.forName(name)
    true
} catch (e: ClassNotFoundException) {
    false
}

/** The player class that plays each kind. */
class PlatformInfo {
    fun playerClassName(kind: PlayerKind): String = when (kind) {
        PlayerKind.EXOPLAYER -> com.google.android.exoplayer2.ExoPlayer::class.java.name
        PlayerKind.EXOPLAYER_DASH -> "com.google.android.exoplayer2.source.dash.DashMediaSource"
        PlayerKind.EXOPLAYER_HLS -> "com.google.android.exoplayer2.source.hls.HlsMediaSource"
    }
}

/** The device's platform and its version. */
class RemoveUpdatesHandler {
    fun getPlatformName() = "ANDROID"
    fun getVersion(): String = Build.VERSION.RELEASE
}

/** The services a video test is built with and hands on to its player and resolvers. */
open class NetworkHelper
open class LocationChannelCallback
open class ResourceLoader
open class StorageHelper
open class UiLogger
open class ApiSecret

/** The remote resolver's client and the pattern that finds a video URL in its answers. */
open class RemoteResourceProvider(val client: HttpRequester, val parser: Regex)
