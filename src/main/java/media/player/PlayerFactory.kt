/*
 * Builds ExoPlayer instances from a track selector, a bandwidth meter, a renderers factory and a
 * load control. Each of these can be overridden and otherwise defaults to a newly created
 * instance. The default load control takes ExoPlayer's stock buffer durations and scales all four
 * by AppSettings.scale.
 */
package media.player

import android.content.Context
import app.prefs.AppSettings
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
import com.google.android.exoplayer2.DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
import com.google.android.exoplayer2.DefaultLoadControl.DEFAULT_MAX_BUFFER_MS
import com.google.android.exoplayer2.DefaultLoadControl.DEFAULT_MIN_BUFFER_MS
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

object PlayerFactory {

    /**
     * Kotlin evaluates default arguments on every call, so two calls without overrides never share
     * a selector, meter or load control.
     */
    fun createPlayer(
        context: Context,
        trackSelector: TrackSelector = DefaultTrackSelector(context),
        bandwidthMeter: BandwidthMeter = DefaultBandwidthMeter.Builder(context).build(),
        renderersFactory: RenderersFactory = ExtensionRenderersFactory(context),
        loadControl: LoadControl = createDefaultLoadControl()
    ): ExoPlayer =
        ExoPlayer.Builder(context, renderersFactory)
            .setBandwidthMeter(bandwidthMeter)
            .setLoadControl(loadControl)
            .setTrackSelector(trackSelector)
            .build()

    private fun createDefaultLoadControl(): LoadControl {
        // The value is read each time a default load control is built, so a changed setting
        // applies only to players created afterwards.
        val scaleMs = AppSettings.scale

        // Each duration is multiplied by the scale and rounded with Math.rint, which breaks ties
        // toward the even integer. For example, a 1001 ms default at scale 0.5 gives 500.5, which
        // rounds to 500.
        val minBufferMs = Math.rint((DEFAULT_MIN_BUFFER_MS * scaleMs).toDouble()).toFloat().toInt()
        val maxBufferMs = Math.rint((DEFAULT_MAX_BUFFER_MS * scaleMs).toDouble()).toFloat().toInt()
        val bufferForPlaybackMs = Math.rint((DEFAULT_BUFFER_FOR_PLAYBACK_MS * scaleMs).toDouble()).toFloat().toInt()
        val bufferForPlaybackRebufferMs = Math.rint((DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS * scaleMs).toDouble()).toFloat().toInt()

        // The builder checks how the four durations relate to one another (for example, min must
        // not exceed max). Scaling all of them by one factor with monotonic rounding keeps the
        // stock order.
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackRebufferMs)
            .build()
    }
}
