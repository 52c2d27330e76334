/*
 * Shows a consent dialog that the user cannot cancel, built from a view binding, and turns the
 * user's choice into a stored consent update. askConsent wraps show in a coroutine: it resumes
 * true once the dialog is dismissed, or false at once when no dialog was needed. The accept and
 * decline buttons go through setConsent, which passes the value to ConsentManager and then
 * dismisses. The dialog field holds the shown instance, which isDialogShowing and dismiss both
 * read.
 */
package consent

import android.app.Activity
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.ralrenor.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import databinding.ConsentBinding
import app.ext.openUrl
import app.ext.safeDismiss
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.android.fromHtml

class ConsentDialog(private val activity: Activity, private val jurisdiction: Int) {
    /**
     * Both this and inflater are lazy, so declaration order does not matter; both are resolved on
     * first access inside show.
     */
    private val binding: ConsentBinding by lazy { ConsentBinding.inflate(inflater) }
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(activity) }
    /**
     * Built once from textRes, so jurisdiction picks the text on first use.
     */
    private val message: Spanned by lazy { activity.getString(textRes).fromHtml() }

    private var dialog: MaterialDialog? = null

    /**
     * The continuation is resumed exactly once: false right away when show declines, otherwise
     * true from the dismiss callback.
     */
    suspend fun askConsent(shouldShowDecline: Boolean) = suspendCoroutine { that ->
        if (!show(shouldShowDecline) { that.resume(true) }) that.resume(false)
    }

    /**
     * Returns false without building anything when needsDialog is false, and true after showing.
     */
    fun show(shouldShowDecline: Boolean, onDismiss: (() -> Unit)?): Boolean = when {
        !needsDialog() -> false
        else -> MaterialDialog(activity).apply {
            // Back presses and outside touches do not dismiss, so only the button handlers or
            // dismiss end the dialog.
            cancelable(false)
            customView(dialogRes, binding.root)
            binding.textMessage.run {
                text = message
                movementMethod = LinkMovementMethod.getInstance()
            }
            binding.buttonAccept.setOnClickListener(::onAcceptClicked)
            binding.buttonDecline.run {
                setOnClickListener(::onDeclineClicked)
                setText(declineButtonRes)
            }
            binding.buttonClose.run {
                // The close button appears only for jurisdiction 3.
                visibility = if (jurisdiction == 3) View.VISIBLE else View.GONE
                setOnClickListener(::onToggleClicked)
            }
            // For example, jurisdiction 1 with shouldShowDecline false hides decline, while
            // jurisdiction 2 always shows it.
            binding.buttonDecline.visibility =
                if (jurisdiction !in declineJurisdictions || shouldShowDecline) View.VISIBLE
                else View.GONE
            binding.buttonSettings.run {
                text = activity.getString(okButtonRes)
                setOnClickListener(::onSettingsClicked)
            }
            // Runs on every dismissal, including the one from setConsent, which is what resumes
            // askConsent.
            this.onDismiss { onDismiss?.invoke() }
            show()
            // Saved so that isDialogShowing makes needsDialog refuse a second show while this one
            // is up.
            dialog = this
        }.let { true }
    }

    fun dismiss() {
        dialog?.safeDismiss()
    }

    fun isDialogShowing() = dialog?.isShowing == true

    /**
     * With the filter list holding only 4, jurisdiction 4 never gets a dialog.
     */
    private fun needsDialog() = !isDialogShowing() && !JurisdictionFilter.isListedJurisdiction(jurisdiction)

    private val textRes get() = if (jurisdiction == 3) R.string.consent_text_3 else R.string.consent_text

    private val okButtonRes get() = if (jurisdiction == 3) R.string.consent_ok_3 else R.string.consent_ok

    private val declineButtonRes get() = if (jurisdiction == 3) R.string.consent_decline_3 else R.string.consent_decline

    private fun onAcceptClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        setConsent(true)
    }

    private fun onDeclineClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        setConsent(false)
    }

    /**
     * The write runs in the background, and the dialog closes without waiting for it.
     */
    private fun setConsent(consent: Boolean) {
        ConsentManager.updateConsentAsync(activity, consent)
        dismiss()
    }

    /**
     * Acts only when the clicked view is visible.
     */
    private fun onToggleClicked(view: View) {
        if (view.visibility == View.VISIBLE) setConsent(false)
    }

    /**
     * Opens the page but leaves the dialog open.
     */
    private fun onSettingsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        activity.openUrl(R.string.consent_settings_url)
    }

    companion object {
        /**
         * Jurisdictions where decline is hidden unless the caller asks for it.
         */
        private val declineJurisdictions = listOf(1, 3)

        private const val dialogRes = R.layout.dialog_consent
    }
}
