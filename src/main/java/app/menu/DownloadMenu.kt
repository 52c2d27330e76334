/*
 * Builds a popup menu for one download task, anchored to a view, and handles the menu's clicks
 * itself as its own listener. The task's id and state are read through getters at each access.
 * Selections go to the shared DownloadManager by task id, and deletion first goes through a
 * confirmation dialog.
 */
package app.menu

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.alert.AlertDialogs
import app.download2.DownloadManager
import app.downloader.DownloadStatus
import app.downloader.DownloadTask
import app.ext.isActive
import app.ext.name
import com.ralrenor.R

class DownloadMenu(
    private val download: DownloadTask,
    anchor: View
) : PopupMenu(
    anchor.context,
    anchor
), PopupMenu.OnMenuItemClickListener {

    private val context: Context = anchor.context
    private val downloadId: Int
        get() = download.id

    /**
     * This is read live from the task, but populateMenu reads it only once, so the visible items
     * are fixed at construction and do not follow later state changes.
     */
    private val isDownloading: Boolean
        get() = download.isActive()

    private val isPaused: Boolean
        get() = download.status == DownloadStatus.PAUSED

    init {
        populateMenu()
        setOnMenuItemClickListener(this)
    }

    /**
     * Inflate menu layout and configure visible/enabled state.
     */
    private fun populateMenu() {
        menuInflater.inflate(
            R.menu.item_download,
            menu
        )

        // Exactly one of pause and resume is visible, chosen by whether the task is active.
        menu.findItem(R.id.itemPause)
            .isVisible = isDownloading

        menu.findItem(R.id.itemResume)
            .isVisible = !isDownloading
    }

    /**
     * Handle menu selections.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.itemCancel -> {
                confirmDelete()
            }

            R.id.itemPause -> {
                DownloadManager.pauseDownload(downloadId)
            }

            R.id.itemResume -> {
                if (isPaused) {
                    DownloadManager.resumeDownload(downloadId)
                } else {
                    DownloadManager.retryDownload(downloadId)
                }
            }
        }

        // Every item, including an unrecognized id, is reported as handled.
        return true
    }

    /**
     * Show confirmation dialog before deleting a video.
     */
    private fun confirmDelete() {
        // The task's file name without ".tmp" fills the prompt.
        AlertDialogs.buildAlert(
            context,
            messageText = context.getString(R.string.prompt_delete_video, download.name)
        ) {
            DownloadManager.removeDownload(downloadId)
        }
    }
}
