/*
 * Serves as the app-wide entry point for HTTP downloads, bound to the application context. The
 * DownloadConfig queue and the DownloadList built from it are created lazily on first use.
 * download checks that the media qualifies, makes a unique target file and wraps it in a
 * DownloadRequest. It then goes through enqueue, which builds the item, queues it and posts
 * DOWNLOAD_STARTED. The per-id pause, resume, remove, cancel and retry calls forward straight to
 * the same DownloadList.
 */
package app.download2

import android.content.ContextWrapper
import android.net.Uri
import app.android.formatDate
import app.android.makeAndShowToast
import app.download.DownloadConfig
import app.download.DownloadRequest
import app.download3.HttpDownloader
import app.downloader.DownloadList
import app.ext.hasScheme
import app.filename.buildFileName
import media.player.MediaTypeResolver
import app.media3.Media
import app.media3.TrackType
import app.media4.hasType
import app.res.CommonApplication
import app.storage.DownloadCache
import app.storage.UniqueFiles
import callbacks.ExecutionMode
import com.ralrenor.R
import com.ralrenor.events.AppEventType
import com.ralrenor.events.Bus
import java.io.File
import java.util.Date

object DownloadManager : ContextWrapper(CommonApplication.getInstance()) {

    private object QueueFactory {
        /**
         * Up to 3 downloads run in parallel, and progress is polled every 500 ms. Downloads resume
         * and start on their own.
         */
        fun create(): DownloadConfig = DownloadConfig.Builder(DownloadManager)
            .setResumable(true)
            .setAutoStart(true)
            .setTrackProgress(true)
            .setMaxParallel(3)
            .setDownloader(HttpDownloader(downloaderType = ExecutionMode.PARALLEL))
            .setPollInterval(500L)
            .build()
    }

    private object DownloaderFactory {
        /**
         * Reading queue here means the first touch of downloader also creates the config.
         */
        fun create(): DownloadList = DownloadList.create(queue)
    }

    private val queueLazy = lazy { QueueFactory.create() }
    private val downloaderLazy = lazy { DownloaderFactory.create() }

    private val queue get() = queueLazy.value

    val downloader get() = downloaderLazy.value

    private val downloadDir get() = DownloadCache.downloads.getDirectory()

    /**
     * Dots stand between hours, minutes and seconds in this pattern, unlike a colon-based time.
     */
    private fun createTimestamp(): String = Date().formatDate("yyyy-MM-dd HH.mm.ss")

    private fun createTargetFile(media: Media): File {
        // The lambda supplies the fallback name used by buildFileName, "Video " plus the current
        // timestamp.
        val f = media.buildFileName { "Video %s".format(createTimestamp()) }
        return UniqueFiles.create(downloadDir, f, "tmp")
    }

    /**
     * A URI qualifies only when it has the http scheme and MediaTypeResolver does not report it as
     * a supported stream type.
     */
    fun isDownloadable(uri: Uri) = uri.hasScheme("http") && !MediaTypeResolver.isSupportedStreamType(uri)

    /**
     * Media with any audio-type track is refused even when its URI qualifies.
     */
    fun canDownload(media: Media) = isDownloadable(media.uri) && !media.tracks.hasType(TrackType.AUDIO)

    fun pauseDownload(id: Int) {
        downloader.pause(id)
    }

    fun resumeAll() {
        downloader.resumeAll()
    }

    fun resumeDownload(id: Int) {
        downloader.resume(id)
    }

    fun removeDownload(id: Int) {
        downloader.remove(id)
    }

    fun cancelDownload(id: Int) {
        downloader.cancel(id)
    }

    fun retryDownload(id: Int) {
        downloader.retry(id)
    }

    fun enqueue(request: DownloadRequest): Boolean {
        // A build that throws or returns null makes enqueue return false without queueing or
        // posting an event.
        val item = try {
            request.build()
        } catch (_: Exception) {
            null
        } ?: return false

        downloader.enqueue(item)
        Bus.post(AppEventType.DOWNLOAD_STARTED)
        return true
    }

    /**
     * Returns false with a not-supported toast for media that fails canDownload. It also returns
     * false, silently, when the request cannot be built or queued, and shows the started toast
     * only on success.
     */
    fun download(task: Media): Boolean {
        if (!canDownload(task)) {
            makeAndShowToast(R.string.download_not_supported)
            return false
        }

        val file = createTargetFile(task)
        val request = try {
            // The request path is the unique file's path with ".tmp" appended.
            DownloadRequest(task, "${file.path}.tmp")
        } catch (_: Exception) {
            null
        }
        val ret = request != null && enqueue(request)

        return if (ret) {
            makeAndShowToast(R.string.download_started)
            true
        } else {
            false
        }
    }
}
