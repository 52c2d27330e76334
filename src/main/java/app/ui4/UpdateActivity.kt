/*
 * Shows an install snackbar when UpdateManager reports a ready update. It listens only while the
 * activity is resumed and checks for updates on each resume.
 */
package app.ui4

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.download2.UpdateManager
import app.ext.showSnackbar
import com.ralrenor.R

@Suppress("MemberVisibilityCanPrivate")
abstract class UpdateActivity : CastMenuActivity() {
    /**
     * Held in one field so the same listener object is added in onResume and removed in onPause.
     */
    private val updateReadyListener = this::onPlayUpdateReady

    protected abstract val snackbarParent: CoordinatorLayout

    protected open fun onPlayUpdateReady() {
        snackbarParent.showSnackbar(R.string.update_ready, actionRes = R.string.install) {
            // Runs only if the user taps the snackbar's install action.
            UpdateManager.completeUpdate()
        }
    }

    override fun onPause() {
        super.onPause()
        UpdateManager.updateReadyListeners.remove(updateReadyListener)
    }

    override fun onResume() {
        super.onResume()
        val updateManager = UpdateManager
        updateManager.updateReadyListeners += updateReadyListener
        updateManager.checkForUpdate(this)
    }
}
