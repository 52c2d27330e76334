/*
 * Acts as a function over InstallState results and routes each one to RecorderProvider.
 */
package app.download2

import android.app.Activity
import com.google.android.play.core.install.InstallState

class RecordingResultListener(private val activity: Activity) : (InstallState) -> Unit {

    override fun invoke(result: InstallState) {
        onResult(result)
    }

    private fun onResult(result: InstallState) {
        // A result whose installStatus() equals 11 goes to handleCancelled. Every other value goes to
        // handleResult together with the held activity.
        if (result.installStatus() == 11) {
            RecorderProvider.handleCancelled()
        } else {
            RecorderProvider.handleResult(activity, result)
        }
    }
}
