/*
 * Shows an install snackbar when UpdateManager reports a ready update. It listens only while the
 * activity is resumed and checks for updates on each resume.
 */
package app.ui4

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.download2.UpdateManager
import app.android.showSnackbar
import com.google.android.material.snackbar.Snackbar
import com.ralrenor.R

@Suppress("MemberVisibilityCanPrivate")
abstract class UpdateActivity : CastMenuActivity() {
    /**
     * Held in one field so the same listener object is added in onResume and removed in onPause.
     */
    private val updateReadyListener = this::onPlayUpdateReady

    protected abstract val snackbarParent: CoordinatorLayout

    protected open fun onPlayUpdateReady() {
        showSnackbar(snackbarParent, R.string.update_ready, R.string.install, Snackbar.LENGTH_INDEFINITE) {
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
