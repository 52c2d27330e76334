/*
 * The video test's player on the served ExoPlayer: built on the BasePlayer's thread with the
 * test's adaptive settings, it times the start-up (to the first ready state), stalls and
 * rebuffering, counts the bytes loaded and the bandwidth, reads the video and audio formats, and
 * ends the test when the video ends, fails or has played its maximum duration.
 */
package app.core

import android.content.Context
import android.os.SystemClock
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.MimeTypes
import java.util.concurrent.ThreadFactory

/**
 * BasePlayer drives it through setup, load, updateProgress and releasePlayer, and the instance
 * registers itself as the player's AnalyticsListener, so the playback callbacks arrive on
 * handlerThread's looper and write into the shared event and stats. setup must run before load,
 * because load silently drops the request while no player exists. The ready flag and the stall and
 * buffer start times carry state between callbacks, and releasePlayer copies the summed load
 * figures into the event last.
 */
class ExoPlayerImpl(
    context: Context,
    selector: ServiceStateSelector,
    networkInfo: NetworkInfoSource,
    val cellSettings: CellSettings,
    val networkHelper: NetworkHelper?,
    val deviceInfo: RemoveUpdatesHandler,
    val reporter: LocationChannelCallback,
    val resourceLoader: ResourceLoader,
    val storage: StorageHelper,
    val clock: Clock,
    eventTracker: EventReporter,
    threadFactory: ThreadFactory,
    val playerOptions: () -> LoadControl
) : BasePlayer(context, selector, networkInfo, eventTracker, threadFactory), AnalyticsListener {
    var testListener: Listener? = null
    /**
     * Also subtracted in updateProgress, so the maximum duration counts only the time played from
     * this position.
     */
    var startPositionMs = 0L
    var bitrateLevels = IntArray(0)
    /**
     * Read once in setup; null keeps ExoPlayer's default track selection and bandwidth meter, so
     * it must be set before setup runs.
     */
    var adaptiveConfig: AdaptiveConfig? = null
    var apiName = ""
    private var exo: ExoPlayer? = null
    private val stats = PlayerStats()
    /**
     * False until the first STATE_READY; it decides whether buffering counts as initial or as a
     * stall, and gates the maximum-duration check.
     */
    private var ready = false
    /**
     * Uptime at which the current stall began, or 0 while no stall is open.
     */
    private var stallStart = 0L
    /**
     * Stays 0 when no initial buffering state was seen, which leaves bufferTimeMs unset.
     */
    private var bufferStart = 0L
    /**
     * Summed over both completed and cancelled loads; it is the divisor for averageBandwidth.
     */
    private var loadDurationMs = 0L

    override fun setup() {
        val adaptive = adaptiveConfig
        val trackFactory = if (adaptive == null) AdaptiveTrackSelection.Factory() else AdaptiveTrackSelection.Factory(
            adaptive.minDurationForQualityIncreaseMs, adaptive.maxDurationForQualityDecreaseMs,
            adaptive.minDurationToRetainAfterDiscardMs, adaptive.bandwidthFraction
        )
        val trackSelector = DefaultTrackSelector(context, trackFactory)
        // Lets track selection choose renditions larger than the device screen.
        if (adaptive?.ignoreDeviceScreenResolution == true) {
            trackSelector.setParameters(trackSelector.buildUponParameters().clearViewportSizeConstraints())
        }
        val meter = DefaultBandwidthMeter.Builder(context).apply {
            // A zero or negative estimate keeps the meter's default starting estimate.
            if (adaptive != null && adaptive.initialBitrateEstimate > 0) setInitialBitrateEstimate(adaptive.initialBitrateEstimate)
        }.build()
        // playerOptions is called here, so each setup gets the LoadControl it returns at that
        // moment.
        val player = ExoPlayer.Builder(context).setLooper(handlerThread.looper).setTrackSelector(trackSelector)
            .setBandwidthMeter(meter).setLoadControl(playerOptions()).build()
        player.addAnalyticsListener(this)
        exo = player
        initialised.set(true)
        testListener?.onPlayerCreated2(player)
    }

    override fun load(resolved: ResolvedUrl) {
        videoUrl = resolved.url
        // The player is only touched on its own looper thread; if setup has not run or the player
        // was released, the load is dropped, though videoUrl is already set.
        handler.post {
            val player = exo ?: return@post
            val item = MediaItem.Builder().setUri(resolved.url)
            // DASH and HLS get an explicit MIME type, so ExoPlayer does not have to infer the
            // format from the URI; other types are left to inference.
            when (streamType) {
                StreamType.DASH -> item.setMimeType(MimeTypes.APPLICATION_MPD)
                StreamType.HLS -> item.setMimeType(MimeTypes.APPLICATION_M3U8)
                else -> {}
            }
            player.setMediaItem(item.build(), startPositionMs)
            player.prepare()
            player.playWhenReady = true
        }
    }

    override fun updateProgress() {
        val player = exo ?: return
        eventListener?.onVideoCurrentPositionUpdate(player.currentPosition)
        val max = testConfig?.maxDurationMs ?: 0L
        // With no testConfig or a maximum of 0 there is no limit; for example, with start 30000
        // and a maximum of 10000, playback is ended once the position reaches 40000.
        if (ready && max > 0 && player.currentPosition - startPositionMs >= max) {
            event.completed = true
            release()
        }
    }

    override fun releasePlayer() {
        exo?.let {
            // An unknown duration (C.TIME_UNSET) is stored as 0.
            event.durationMs = if (it.duration == C.TIME_UNSET) 0L else it.duration
            it.release()
        }
        exo = null
        // The result is in bits per second: 2,500,000 bytes loaded over 4000 ms gives 2,500,000 ×
        // 8 × 1000 / 4000 = 5,000,000. With no load time it is skipped, which avoids dividing by
        // zero.
        if (loadDurationMs > 0) stats.averageBandwidth = event.bytesLoaded * 8.0 * 1000.0 / loadDurationMs
        event.stats = stats
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        val now = SystemClock.uptimeMillis()
        when (state) {
            Player.STATE_BUFFERING -> if (ready) {
                // Buffering after the first ready state is a stall, timed until ready again.
                stallStart = now
                reportEvent("STALLED", null)
                eventListener?.onStalled()
                // This timeout is cleared only when a later READY closes the stall.
                startTimeout("BUFFERING_TIMEOUT", bufferingTimeoutMs.toInt())
            } else {
                // Overwritten on each initial buffering state, so bufferTimeMs is measured from
                // the last one.
                bufferStart = now
                eventListener?.onBuffering()
            }
            Player.STATE_READY -> if (!ready) {
                ready = true
                event.loadTimeMs = now - initStartTime
                event.startupTimeMs = now - startTime
                if (bufferStart > 0) event.bufferTimeMs = now - bufferStart
                // Once playback is ready, all four start-up timeouts are cancelled.
                for (name in listOf("INITIALISATION_TIMEOUT", "BUFFERING_TIMEOUT", "SEEKING_TIMEOUT", "VIDEO_INFO_REQUEST_TIMEOUT")) {
                    clearTimeout(name)
                }
                reportEvent("READY", null)
                eventListener?.onPrepared()
            } else if (stallStart > 0) {
                event.stallTimeMs += now - stallStart
                stallStart = 0
                clearTimeout("BUFFERING_TIMEOUT")
            }
            Player.STATE_ENDED -> {
                event.completed = true
                reportEvent("ENDED", null)
                eventListener?.onEnded()
                release()
            }
        }
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        if (isPlaying) eventListener?.onPlaying() else eventListener?.onPaused()
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        event.bytesLoaded += loadEventInfo.bytesLoaded
        loadDurationMs += loadEventInfo.loadDurationMs
    }

    /** A load the player gave up (its tracks were not needed any more) still brought its bytes. */
    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
    }

    /**
     * bitrateEstimate is in bits per second, so the stats hold kbit/s: 4,200,000 becomes 4200.0.
     * The peak keeps the highest estimate seen.
     */
    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        stats.estimatedBandwidth = bitrateEstimate / 1000.0
        stats.peakBandwidth = maxOf(stats.peakBandwidth, stats.estimatedBandwidth)
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        for (group in tracks.groups) {
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                // Video takes only a selected track, and only while no codec is recorded yet;
                // audio takes the first audio track met, whether selected or not.
                if (group.type == C.TRACK_TYPE_VIDEO && event.videoCodec == null && group.isTrackSelected(i)) {
                    recordVideoFormat(format)
                } else if (group.type == C.TRACK_TYPE_AUDIO && event.audioCodec == null) {
                    // The codecs string is preferred; without it, the sample MIME type is used.
                    event.audioCodec = format.codecs ?: format.sampleMimeType
                }
            }
        }
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        // Overwrites unconditionally, so after quality switches the event holds the last input
        // format.
        recordVideoFormat(format)
    }

    /** The selected video track's codec, size, bitrate and frame rate go into the event. */
    private fun recordVideoFormat(format: Format) {
        event.videoCodec = format.codecs ?: format.sampleMimeType
        event.videoWidth = format.width
        event.videoHeight = format.height
        event.bitrate = format.bitrate
        event.frameRate = format.frameRate
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        event.firstFrameMs = SystemClock.uptimeMillis() - initStartTime
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        // Accumulates across reports, because each callback carries only the frames dropped since
        // the last one.
        stats.droppedFrames += droppedFrames
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // These counts replace any earlier ones and are taken from the renderer's counters when
        // video is disabled.
        stats.renderedFrames = decoderCounters.renderedOutputBufferCount
        stats.skippedFrames = decoderCounters.skippedOutputBufferCount
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // The error's code name is reported before the player is released.
        reportError(error.errorCodeName)
        release()
    }
}
