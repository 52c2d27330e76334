/*
 * Where a download stands in the queue.
 */
package app.downloader

enum class DownloadStatus {
    QUEUED,
    ADDED,
    PAUSED,
    DOWNLOADING,
    COMPLETED,
    CANCELLED,
    FAILED,
    DELETED,
    REMOVED,
}
