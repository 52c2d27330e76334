/*
 * Settings of a download queue: resume from partial files, start on enqueue, progress reports
 * and their interval, the number of parallel transfers and the Downloader that does the HTTP.
 */
package app.download

import android.content.Context
import callbacks.Downloader

class DownloadConfig private constructor(
    val resumable: Boolean,
    val autoStart: Boolean,
    val trackProgress: Boolean,
    val maxParallel: Int,
    val downloader: Downloader<*, *>,
    val pollInterval: Long,
) {

    class Builder(context: Context) {
        private var resumable = false
        private var autoStart = false
        private var trackProgress = false
        private var maxParallel = 1
        private var downloader: Downloader<*, *>? = null
        private var pollInterval = 1000L

        fun setResumable(value: Boolean) = apply { resumable = value }
        fun setAutoStart(value: Boolean) = apply { autoStart = value }
        fun setTrackProgress(value: Boolean) = apply { trackProgress = value }
        fun setMaxParallel(value: Int) = apply { maxParallel = value }
        fun setDownloader(value: Downloader<*, *>) = apply { downloader = value }
        fun setPollInterval(value: Long) = apply { pollInterval = value }

        fun build() = DownloadConfig(
            resumable, autoStart, trackProgress, maxParallel,
            requireNotNull(downloader) { "No downloader" }, pollInterval
        )
    }
}
