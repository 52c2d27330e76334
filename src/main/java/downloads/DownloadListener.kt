/*
 * Receives the changes of a group of downloads.
 */
package downloads

import app.downloader.DownloadTask
import callbacks.Reason

interface DownloadListener {
    fun onGroupUpdated(items: List<DownloadTask>, reason: Reason)
    fun onDownloadUpdated(items: List<DownloadTask>, item: DownloadTask, reason: Reason)
}
