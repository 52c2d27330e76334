/*
 * Shows a dialog with a title, HTML-formatted privacy text and a done button, built on top of the
 * base fragment's own dialog.
 */
package app.privacy

import android.os.Bundle
import ui.items.BaseAdapterFragment
import com.ralrenor.R

class AboutPrivacyDialog : BaseAdapterFragment() {
    companion object {
        fun create() = AboutPrivacyDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState)
            .message(R.string.about_privacy_dialog_text) { html() }
            .positiveButton(R.string.done)
            .title(R.string.about_privacy_dialog_title)
}
