/*
 * Classifies DownloadTask values by status and derives a display name from the file path.
 */
package app.ext

import app.downloader.DownloadStatus
import app.downloader.DownloadTask
import java.io.File

/**
 * Filters a sequence of [DownloadTask] to exclude cancelled and completed downloads.
 */
fun Sequence<DownloadTask>.filterActive(): Sequence<DownloadTask> = filterNot {
    // This is the same rule as the List overload, written with filterNot and OR; a change to one
    // overload needs the same change in the other.
    it.status == DownloadStatus.CANCELLED || it.status == DownloadStatus.COMPLETED
}

/**
 * Filters a list of [DownloadTask] to exclude cancelled and completed downloads.
 */
fun List<DownloadTask>.filterActive(): List<DownloadTask> = filter {
    it.status != DownloadStatus.CANCELLED && it.status != DownloadStatus.COMPLETED
}

/**
 * The file name of [DownloadTask.filePath] **without** a trailing '.tmp' extension.
 */
val DownloadTask.name: String get() = File(filePath).name.removeSuffix(".tmp")

/**
 * Returns whether this download is **active** — that is, it is **not**
 * in the [DownloadStatus.PAUSED], [DownloadStatus.FAILED] or
 * [DownloadStatus.CANCELLED] state.
 */
fun DownloadTask.isActive() = when (status) {
    // This rule differs from filterActive. A PAUSED task passes filterActive but isActive() is
    // false, and a COMPLETED task is dropped by filterActive yet isActive() is true.
    DownloadStatus.PAUSED, DownloadStatus.FAILED, DownloadStatus.CANCELLED -> false
    else -> true
}
