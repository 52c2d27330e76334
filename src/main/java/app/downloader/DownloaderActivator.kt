/*
 * Joins the download queue to the app when it starts: a finished download loses the ".tmp" it was
 * written under and is scanned into the videos, and a failed one raises its notification.
 */
package app.downloader

import app.android.renameWithoutExtension
import app.download.notification.FailedDownloadNotification
import app.download2.DownloadManager
import com.ralrenor.workers.MediaScannerWorker
import java.io.File

object DownloaderActivator : DownloadListener {

    fun activate() {
        DownloadManager.downloader.addListener(this)
    }

    override fun onCompleted(task: DownloadTask) {
        val file = File(task.filePath).renameWithoutExtension("tmp")
        task.filePath = file.path
        MediaScannerWorker.scan(file)
    }

    override fun onError(task: DownloadTask, error: DownloadError, exception: Throwable) {
        FailedDownloadNotification(DownloadManager, task).show()
    }
}
