/*
 * Acts as a function over InstallState results and routes each one to RecorderProvider.
 */
package app.download2

import android.app.Activity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

class RecordingResultListener(private val activity: Activity) : (InstallState) -> Unit {

    override fun invoke(result: InstallState) {
        onResult(result)
    }

    private fun onResult(result: InstallState) {
        // A result whose installStatus() is DOWNLOADED goes to handleCancelled. Every other value goes to
        // handleResult together with the held activity.
        if (result.installStatus() == InstallStatus.DOWNLOADED) {
            RecorderProvider.handleCancelled()
        } else {
            RecorderProvider.handleResult(activity, result)
        }
    }
}
