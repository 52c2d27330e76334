/*
 * Extension helpers that add ffmpeg global input options for a Media: icy and reconnect defaults
 * for http sources, then the request headers.
 */
package app.media.headers

import android.net.Uri
import app.ext.hasScheme
import app.media.ffmpeg.FfmpegCommand
import app.media.ffmpeg.HeaderFormatter
import app.media3.Media

/**
 * The headers option is always added, even for an empty map; a User-Agent, matched only by that
 * exact key, is also passed as user_agent.
 */
fun FfmpegCommand.addHeaders(headers: Map<String, String>) {
    addGlobalOption(
        option = "headers",
        argument = HeaderFormatter.formatHeaders(headers)
    )

    headers["User-Agent"]?.let {
        addGlobalOption(option = "user_agent", argument = it)
    }
}

fun FfmpegCommand.addIcyDefaults() {
    addGlobalOption(option = "icy", argument = "0")
    addGlobalOption(option = "reconnect", argument = "1")
}

fun FfmpegCommand.addDefaultsIfHttp(uri: Uri?) {
    if (uri != null && uri.hasScheme("http")) {
        addIcyDefaults()
    }
}

fun FfmpegCommand.addSourceOptions(
    media: Media,
    withHeaders: Boolean = true
) {
    addDefaultsIfHttp(media.uri)

    if (withHeaders) {
        addHeaders(media.headers)
    }
}
