/*
 * Builds an ExoPlayer MediaSource for a MediaItem. The streaming protocol is picked from the
 * item's URI path: DASH, SmoothStreaming, HLS, or progressive for anything else. Every branch gets
 * a freshly built HTTP data-source factory that carries the user agent and any extra headers. The
 * HLS branch also reuses a single extractor factory.
 */
package media.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

object MediaSourceFactory {

    /**
     * Created on first HLS use and then shared by every later HLS source. Kotlin's default lazy is
     * synchronized, so concurrent first calls still build only one.
     */
    private val hlsExtractorFactory: Lazy<DefaultHlsExtractorFactory> = lazy {
        // FLAG_ALLOW_NON_IDR_KEYFRAMES lets transport-stream segments treat non-IDR frames as
        // keyframes.
        DefaultHlsExtractorFactory(FLAG_ALLOW_NON_IDR_KEYFRAMES, true)
    }

    private fun createHttpDataSourceFactory(
        context: Context,
        userAgent: String,
        headers: Map<String, String>?
    ): DataSource.Factory {
        // Each call builds a new builder, so header maps never leak between sources.
        val builder = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(8_000)
            .setReadTimeoutMs(8_000)
            .setUserAgent(userAgent)

        // A null map skips setDefaultRequestProperties entirely rather than passing an empty map.
        if(headers != null)
            builder.setDefaultRequestProperties(headers)

        return DefaultDataSource.Factory(context, builder)
    }

    private fun getHlsExtractorFactory(): DefaultHlsExtractorFactory =
        hlsExtractorFactory.value

    /**
     * Wraps the bare Uri in a MediaItem, so the item always has a local configuration for
     * createMediaSource to read.
     */
    fun createMediaSourceFromUri(
        context: Context,
        uri: Uri,
        userAgent: String,
        headers: Map<String, String>?
    ): MediaSource {
        return createMediaSource(
            context = context,
            media = MediaItem.fromUri(uri),
            userAgent = userAgent,
            headers = headers
        )
    }

    fun createMediaSource(
        context: Context,
        media: MediaItem,
        userAgent: String,
        headers: Map<String, String>?
    ): MediaSource {
        // requireNotNull throws IllegalArgumentException when the item has no local configuration
        // or URI. Only the URI path decides the branch. For example, ".../live/index.m3u8" selects
        // HLS, while ".../clip.mp4" falls to the progressive factory.
        return when(MediaTypeResolver.getTypeForUri(requireNotNull(media.localConfiguration?.uri))) {
            C.CONTENT_TYPE_DASH -> createHttpDataSourceFactory(context, userAgent, headers)
                .let { df -> DashMediaSource.Factory(df) }
            C.CONTENT_TYPE_SS -> createHttpDataSourceFactory(context, userAgent, headers)
                .let { df -> SsMediaSource.Factory(df) }
            C.CONTENT_TYPE_HLS -> createHttpDataSourceFactory(context, userAgent, headers)
                .let { df -> HlsMediaSource.Factory(df).setExtractorFactory(getHlsExtractorFactory()) }
            else -> createHttpDataSourceFactory(context, userAgent, headers)
                .let { df -> ProgressiveMediaSource.Factory(df) }
        }.createMediaSource(media)
    }
}
