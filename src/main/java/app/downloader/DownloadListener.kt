/*
 * Receives the changes of the download queue, on the main thread. Each download runs in one block,
 * so onItemsChanged and onStateChanged are not raised by this queue.
 */
package app.downloader

import callbacks.DownloadItem

interface DownloadListener {
    fun onQueued(task: DownloadTask) {}
    fun onStateChanged(task: DownloadTask, flag: Boolean) {}
    fun onItemsChanged(task: DownloadTask, items: List<DownloadItem>, placeholder: Int) {}
    fun onStarted(task: DownloadTask) {}
    fun onProgress(task: DownloadTask, bytesPerSecond: Long) {}
    fun onPaused(task: DownloadTask) {}
    fun onResumed(task: DownloadTask) {}
    fun onCompleted(task: DownloadTask) {}
    fun onError(task: DownloadTask, error: DownloadError, exception: Throwable) {}
    fun onCancelled(task: DownloadTask) {}
    fun onRemoved(task: DownloadTask) {}
}
