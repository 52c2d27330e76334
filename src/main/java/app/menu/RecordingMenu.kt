/*
 * Shows a popup menu for one RemuxTask, anchored to a view, and acts as its own click listener.
 * Both menu actions ask for confirmation through AlertDialogs with the task's output file name,
 * then hand the task and the anchor's context to the shared RecorderLauncher.
 */
package app.menu

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.alert.AlertDialogs
import app.download2.RecorderLauncher
import app.media3.RemuxTask
import com.ralrenor.R

class RecordingMenu(
    private val recording: RemuxTask,
    anchor: View
) : PopupMenu(
    anchor.context,
    anchor
), PopupMenu.OnMenuItemClickListener {

    private val context: Context = anchor.context

    /**
     * This is computed again on each access from the task's outputFile, so both prompts use the
     * current output file.
     */
    private val fileName: String
        get() = recording.outputFile.nameWithoutExtension

    init {
        populateMenu()
        // Set menu item click listener.
        setOnMenuItemClickListener(this)
    }

    /**
     * Inflate menu layout.
     */
    private fun populateMenu() {
        // Every item in the layout stays as inflated, because no items are hidden based on state.
        menuInflater.inflate(R.menu.item_recording, menu)
    }

    /**
     * Handle menu item click selections.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {

        // An unrecognized item id falls through and is still reported as handled, because the
        // method returns true.
        when (item.itemId) {

            R.id.itemCancel -> {
                confirmCancel()
            }

            R.id.itemStop -> {
                confirmStop()
            }
        }

        return true
    }

    /**
     * Show a confirmation dialog to cancel recording.
     */
    private fun confirmCancel() {

        AlertDialogs.buildAlert(
            context,
            messageText = context.getString(R.string.prompt_cancel_recording, fileName)
        ) {
            RecorderLauncher.startRecordingFor(context, recording)
        }
    }

    /**
     * Show a confirmation dialog to stop recording.
     */
    private fun confirmStop() {

        AlertDialogs.buildAlert(
            context,
            messageText = context.getString(R.string.prompt_stop_recording, fileName)
        ) {
            RecorderLauncher.pauseRecordingFor(context, recording)
        }
    }
}
