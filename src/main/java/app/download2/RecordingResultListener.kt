/*
 * Acts as a function over a_2 results and routes each one to RecorderProvider.
 */
package app.download2

import android.app.Activity
import com.google.android.play.core.install.InstallState as a_2

class RecordingResultListener(private val activity: Activity) : (a_2) -> Unit {

    override fun invoke(result: a_2) {
        onResult(result)
    }

    private fun onResult(result: a_2) {
        // A result whose installStatus() equals 11 goes to handleCancelled. Every other value goes to
        // handleResult together with the held activity.
        if (result.installStatus() == 11) {
            RecorderProvider.handleCancelled()
        } else {
            RecorderProvider.handleResult(activity, result)
        }
    }
}
