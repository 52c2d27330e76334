/*
 * The downloads of one group, one list per status, set by the queue.
 */
package downloads

import app.downloader.DownloadTask

interface Group {
    fun setAll(all: List<DownloadTask>)
    fun setQueued(items: List<DownloadTask>)
    fun setAdded(items: List<DownloadTask>)
    fun setPaused(items: List<DownloadTask>)
    fun setDownloading(items: List<DownloadTask>)
    fun setCompleted(items: List<DownloadTask>)
    fun setCancelled(items: List<DownloadTask>)
    fun setFailed(items: List<DownloadTask>)
    fun setDeleted(items: List<DownloadTask>)
    fun setRemoved(items: List<DownloadTask>)
}
