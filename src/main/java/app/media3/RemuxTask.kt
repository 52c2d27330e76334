/*
 * Copies the audio and video streams of a Media into an MP4 file without re-encoding, using a
 * lazily built FfmpegCommand. start runs it, stop and cancel end it, and completion reports
 * through onFinished unless cancel was called.
 */
package app.media3

import app.media.ffmpeg.FfmpegCommand
import app.media.headers.addSourceOptions
import app.media.urls.MediaUrlResolver
import java.io.File

class RemuxTask(val media: Media, val outputFile: File) {
    constructor(media: Media, path: String) : this(media, File(path))

    var onFinished: ((RemuxTask) -> Unit)? = null

    /**
     * Built on first use, so stop or cancel before start also creates it.
     */
    private val session by lazy {
        FfmpegCommand()
            .apply {
                addSourceOptions(media = media)
                addOutputOption("c:a", "copy") // Copy the audio stream
                addOutputOption("c:v", "copy") // Copy the video stream
                addOutputOption("f", "mp4") // Set output format
                onComplete = { notifyFinished() }
            }
    }

    private val statistics get() = session.session?.lastReceivedStatistics

    private var running = false
    private var cancelled = false

    val size get() = statistics?.size
    /**
     * Computed once; the same URL gives the same id, and different URLs can share one.
     */
    val mediaId = computeMediaId(media)
    val duration get() = statistics?.time

    fun cancel() {
        // Set before stopping so the completion callback skips onFinished.
        cancelled = true
        stop()
        outputFile.delete()
    }

    fun start() {
        // Repeated calls while running are ignored.
        if (running) return
        val urls = MediaUrlResolver.getUrls(media)
        session.execute(urls, outputFile)
        cancelled = false
        running = true
    }

    fun stop() {
        running = false
        session.cancel()
    }

    private fun notifyFinished() {
        running = false
        if (!cancelled) onFinished?.invoke(this)
    }

    companion object {
        fun computeMediaId(media: Media) = media.url.hashCode()
    }
}
