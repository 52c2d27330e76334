/*
 * Holds the download tasks of one group as a full list plus one list per status. setAll rebuilds
 * every status list by filtering the full list, while each single setter replaces one list and
 * leaves the others alone. notifyListeners stores the new snapshot. Unless the reason is a block
 * update, it then posts listener callbacks to the main handler.
 */
package app.download

import app.download.store.MainHandler
import callbacks.Reason
import app.downloader.DownloadStatus
import app.downloader.DownloadTask
import downloads.DownloadListener
import downloads.Group

class DownloadGroup(
    private val id: Int,
    private val namespace: String,
) : Group {

    /**
     * Iterated only inside synchronized(listeners), so notification holds the set's lock while
     * callbacks run.
     */
    private val listeners = mutableSetOf<DownloadListener>()

    /**
     * Volatile so a snapshot written by setAll on one thread is visible to readers on other
     * threads.
     */
    @Volatile
    private var downloads: List<DownloadTask> = emptyList()

    private var queued = emptyList<DownloadTask>()
    private var added = emptyList<DownloadTask>()
    private var paused = emptyList<DownloadTask>()
    private var downloading = emptyList<DownloadTask>()
    private var completed = emptyList<DownloadTask>()
    private var cancelled = emptyList<DownloadTask>()
    private var failed = emptyList<DownloadTask>()
    private var deleted = emptyList<DownloadTask>()
    private var removed = emptyList<DownloadTask>()

    override fun setAdded(items: List<DownloadTask>) {
        added = items
    }

    override fun setCancelled(items: List<DownloadTask>) {
        cancelled = items
    }

    override fun setCompleted(items: List<DownloadTask>) {
        completed = items
    }

    override fun setDeleted(items: List<DownloadTask>) {
        deleted = items
    }

    override fun setDownloading(items: List<DownloadTask>) {
        downloading = items
    }

    /**
     * A task lands in the one list that matches its status, and a status matching none of the nine
     * stays only in downloads. For example, tasks QUEUED, COMPLETED, QUEUED give queued two
     * entries and completed one.
     */
    override fun setAll(all: List<DownloadTask>) {
        downloads = all

        queued = all.filter { it.status == DownloadStatus.QUEUED }
        added = all.filter { it.status == DownloadStatus.ADDED }
        paused = all.filter { it.status == DownloadStatus.PAUSED }
        downloading = all.filter { it.status == DownloadStatus.DOWNLOADING }
        completed = all.filter { it.status == DownloadStatus.COMPLETED }
        cancelled = all.filter { it.status == DownloadStatus.CANCELLED }
        failed = all.filter { it.status == DownloadStatus.FAILED }
        deleted = all.filter { it.status == DownloadStatus.DELETED }
        removed = all.filter { it.status == DownloadStatus.REMOVED }
    }

    override fun setFailed(items: List<DownloadTask>) {
        failed = items
    }

    override fun setPaused(items: List<DownloadTask>) {
        paused = items
    }

    override fun setQueued(items: List<DownloadTask>) {
        queued = items
    }

    override fun setRemoved(items: List<DownloadTask>) {
        removed = items
    }

    fun notifyListeners(
        items: List<DownloadTask>,
        item: DownloadTask?,
        reason: Reason
    ) {
        // The stored state is updated on the calling thread even for block updates, so it is
        // current before any posted callback runs.
        setAll(items)

        // Block updates are not forwarded to listeners
        if (reason != Reason.DOWNLOAD_BLOCK_UPDATED) {
            // Callbacks run later on the handler's thread and receive the items list captured at
            // this call.
            MainHandler.instance.handler().post {
                synchronized(listeners) {
                    for (x in listeners) {
                        x.onGroupUpdated(items, reason)

                        // onDownloadUpdated runs only when a specific task was passed, while
                        // onGroupUpdated runs for every listener.
                        item?.let {
                            x.onDownloadUpdated(items, it, reason)
                        }
                    }
                }
            }
        }
    }

}
