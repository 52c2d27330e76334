/*
 * The Downloads tab of the main screen: the downloads of the queue, one DownloadItem each, kept
 * current by a listener on the queue while the fragment exists. The speed each progress report
 * gives is kept per download and shown by its row. The more button and a long press open the
 * DownloadMenu.
 */
package app.ui3

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download2.DownloadManager
import app.downloader.DownloadError
import app.downloader.DownloadListener
import app.downloader.DownloadTask
import app.ext.onItemClick
import app.menu.DownloadMenu
import app.ui.items.DownloadItem
import com.mikepenz.fastadapter.IAdapter
import com.ralrenor.R
import fragments.EmptyStateListFragment

class DownloadsFragment : EmptyStateListFragment<DownloadItem>() {

    /**
     * Last bytes per second each download's progress report gave, keyed by task id; a download
     * with no report yet shows 0.
     */
    private val speeds = mutableMapOf<Int, Long>()

    /**
     * Every queue event rebuilds the whole list; only onProgress also records a speed first.
     */
    private val listener = object : DownloadListener {
        override fun onQueued(task: DownloadTask) = refresh()
        override fun onStarted(task: DownloadTask) = refresh()
        override fun onProgress(task: DownloadTask, bytesPerSecond: Long) {
            // Stored before refresh so the rebuilt row for this task already carries the new
            // speed.
            speeds[task.id] = bytesPerSecond
            refresh()
        }
        override fun onPaused(task: DownloadTask) = refresh()
        override fun onResumed(task: DownloadTask) = refresh()
        override fun onCompleted(task: DownloadTask) = refresh()
        override fun onError(task: DownloadTask, error: DownloadError, exception: Throwable) = refresh()
        override fun onCancelled(task: DownloadTask) = refresh()
        override fun onRemoved(task: DownloadTask) = refresh()
    }

    private fun refresh() {
        // The rows come from the task list observe hands to its callback; each new DownloadItem
        // gets its stored speed, and set replaces all rows at once, skipped while itemAdapter is
        // null.
        DownloadManager.downloader.observe { tasks ->
            itemAdapter?.set(tasks.map { task ->
                DownloadItem(task).apply { setBytesPerSecond(speeds[task.id] ?: 0) }
            })
        }
        showContent(true)
    }

    private fun showDownloadMenu(item: DownloadItem, view: View) {
        DownloadMenu(item.download, view).show()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The more button inside a row opens that row's menu, anchored to the button itself.
        fastAdapter?.onItemClick(R.id.buttonMore) { view, _, _, item ->
            showDownloadMenu(item, view)
        }
        setEmptyTextRes(R.string.no_downloads)

        // Registered in onCreate and removed in onDestroy, so the listener lives as long as the
        // fragment; the refresh that follows fills the list before any event arrives.
        DownloadManager.downloader.addListener(listener)
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Without this the queue would keep calling refresh on a destroyed fragment.
        DownloadManager.downloader.removeListener(listener)
    }

    override fun onLongClick(view: View, adapter: IAdapter<DownloadItem>, item: DownloadItem, position: Int): Boolean {
        showDownloadMenu(item, view)
        // Returning true marks the long press as handled.
        return true
    }
}
