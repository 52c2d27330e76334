/*
 * setMedia resets the server's state and then starts an FFmpeg process that writes Matroska
 * output into a pipe. createResponse returns that pipe's stream, but only for requests whose path
 * ends with mediaType. The command, the pipe and the server's lifetime are tied together: when the
 * command completes, the server stops. Stopping cancels the command and closes the pipe.
 */
package app.stream

import app.media.ffmpeg.FfmpegCommand
import app.media.headers.addSourceOptions
import app.media.urls.MediaUrlResolver
import app.media3.Media
import http.response.ResponseFactory
import server.media.MediaServerBase
import fi.iki.elonen.NanoHTTPD

/**
 * Streams the current [media] as a Matroska video, transcoded by an [FfmpegCommand] into a [PipeOutput].
 */
class MkvTranscodeStream(hostname: String, port: Int) : MediaServerBase(hostname, port) {
    /**
     * A single command instance is created lazily and reused for every media item loaded.
     */
    private val options by lazy { createOptions() }

    private var pipeOutput: PipeOutput? = null

    private fun createOptions(): FfmpegCommand {
        // When FFmpeg finishes, the whole server stops, which also releases the pipe.
        return FfmpegCommand().also { it.onComplete = { _ -> stopStream() } }
    }

    private fun stopStream() {
        stop()
    }

    /**
     * Cancels any running command and drops the pipe, so that createResponse reports an internal
     * error until a new pipe exists.
     */
    private fun releaseResources() {
        options.cancel()
        pipeOutput?.close()
        pipeOutput = null
    }

    private fun Media.addMkvOptions() {
        val command = options
        command.addSourceOptions(this)
        command.addOutputOption("f", "matroska")
        command.addOutputOption("c:v", "vp8")
        command.addOutputOption("c:a", "aac")
        command.addOutputOption("strict", "-2")
    }

    private fun startPipe(): Boolean {
        val media = media ?: return false
        val request = MediaUrlResolver.getUrls(media)

        // The pipe is created before the command starts, because its path is the output target.
        pipeOutput = PipeOutput().also {
            media.addMkvOptions()
            options.execute(request, "pipe:" + it.path())
        }

        return true
    }

    override fun stop() {
        super.stop()
        releaseResources()
    }

    override fun createResponse(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response? {
        if (!session.uri.endsWith(mediaType)) return notFoundResponse()
        // A request that arrives before the pipe exists, or after it has been released, gets an
        // internal error.
        val pipe = pipeOutput ?: return internalErrorResponse()

        return ResponseFactory.newResponse(NanoHTTPD.Response.Status.OK, "video/mkv", pipe.stream)
    }

    override val mediaType: String get() = cacheFileName("mkv")

    override fun setMedia(media: Media?): Boolean {
        super.setMedia(media)
        // Ends any transcode from the previous media before starting the new one.
        releaseResources()

        if (!startPipe()) {
            stop()
            return false
        }

        return true
    }

    companion object
}
