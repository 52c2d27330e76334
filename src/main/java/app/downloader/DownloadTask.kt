/*
 * One download of the queue: the url and headers it is fetched with, the file it is written to,
 * and how far it got. The queue's worker updates the counters while the transfer runs.
 */
package app.downloader

import java.util.concurrent.atomic.AtomicInteger

class DownloadTask(
    val url: String,
    filePath: String,
    val headers: Map<String, String> = emptyMap(),
) {
    val id: Int = nextId.incrementAndGet()

    @Volatile
    var filePath: String = filePath

    @Volatile
    var status: DownloadStatus = DownloadStatus.ADDED
        internal set

    @Volatile
    var downloadedBytes: Long = 0
        internal set

    /** -1 while the size is unknown. */
    @Volatile
    var totalBytes: Long = -1
        internal set

    /** -1 while the time left is unknown. */
    @Volatile
    var remainingMillis: Long = -1
        internal set

    /** Percent done, -1 while the size is unknown. */
    val progress: Int
        get() = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt() else -1

    private companion object {
        val nextId = AtomicInteger()
    }
}
