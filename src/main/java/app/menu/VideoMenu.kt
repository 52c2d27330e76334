/*
 * Offers share, save and delete actions for one stored VideoFile in a popup menu anchored to a
 * view. Share and save pass the work straight to shared helpers. Delete first asks for
 * confirmation, then removes both the file and its database record through VideoRepository inside
 * launchApp.
 */
package app.menu

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.alert.AlertDialogs
import app.android.tryStartActivity
import app.dao.VideoRepository
import app.database.database
import app.download2.VideoSaver
import app.ext.launchApp
import com.ralrenor.R
import util.ShareIntentHelper
import video.VideoFile
import java.io.File

class VideoMenu(
    private val video: VideoFile,
    anchor: View,
) : PopupMenu(anchor.context, anchor), PopupMenu.OnMenuItemClickListener {

    private val context: Context = anchor.context
    /**
     * The repository is opened lazily, so the database is reached only when a delete is confirmed.
     */
    private val repository: VideoRepository by lazy { database.videoRepository() }
    /**
     * The file is read through the video on each access instead of being stored.
     */
    private val file: File get() = video.file

    init {
        populateMenu()
        setOnMenuItemClickListener(this)
    }

    private fun populateMenu() {
        menuInflater.inflate(R.menu.item_video, menu)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemShare -> shareVideo()
            R.id.itemSave -> saveVideo()
            R.id.itemCancel -> confirmDelete()
        }
        return true
    }

    private fun shareVideo() {
        val shareIntent = ShareIntentHelper.createVideoShareIntent(context, video)
        shareIntent.tryStartActivity(context)
    }

    private fun saveVideo() {
        VideoSaver.save(context, video)
    }

    /**
     * Shows video deletion confirmation dialog.
     * On confirmation, removes the video file and its database record.
     */
    private fun confirmDelete() {
        AlertDialogs.buildAlert(
            context,
            messageText = context.getString(R.string.prompt_delete_video, video.fileName)
        ) {
            launchApp {
                // removeFile deletes the file before the record and uses the file's path as the
                // key.
                repository.removeFile(file)
            }
        }
    }
}
