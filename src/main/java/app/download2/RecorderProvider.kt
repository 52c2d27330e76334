/*
 * Takes the install states RecordingResultListener routes: a downloaded update (handleCancelled)
 * is reported to UpdateManager's listeners like one its own check found; any other state needs
 * nothing from the app, as Play shows its own progress.
 */
package app.download2

import android.app.Activity
import com.google.android.play.core.install.InstallState

object RecorderProvider {

    fun handleCancelled() {
        UpdateManager.updateReadyListeners.toList().forEach { it() }
    }

    @Suppress("UNUSED_PARAMETER")
    fun handleResult(activity: Activity, state: InstallState) {
    }
}
