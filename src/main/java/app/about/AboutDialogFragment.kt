/*
 * Shows an about dialog whose feedback button opens an email carrying the app version. The version
 * is read and written through versionStore's delegate, so create sets it right after construction,
 * before the fragment is shown.
 */
package app.about

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrenor.R
import splitties.fragmentargs.arg

class AboutDialogFragment : DialogFragment() {

    private val versionStore = arg<String>()
    internal var version: String by versionStore

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialDialog(requireContext())
            .message(R.string.about_dialog_text)
            .positiveButton(R.string.feedback_button) { sendFeedback() }
    }

    private fun sendFeedback() {
        // If the fragment is already detached, context is null and the button click does nothing.
        context?.let { FeedbackEmailHelper.sendFeedback(it, version) }
    }

    companion object {
        fun create(version: String): AboutDialogFragment {
            return AboutDialogFragment().apply { this.version = version }
        }
    }
}
