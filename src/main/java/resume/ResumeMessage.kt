/*
 * Asks whether playback should go on from where it stopped last time; "resume" runs the callback.
 */
package resume

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ralrenor.R

object ResumeMessage {
    fun showResumeMessage(context: Context, callback: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(R.string.resume_message)
            .setPositiveButton(R.string.resume) { _, _ -> callback() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
