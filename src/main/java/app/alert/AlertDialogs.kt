/*
 * Builds a MaterialDialog with a message, two button calls and an optional title. It runs handler
 * from the positive button's callback, shows the dialog and returns it.
 */
package app.alert

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

object AlertDialogs {

    fun buildAlert(
        context: Context,
        @StringRes message: Int? = null,
        messageText: CharSequence? = null,
        @StringRes title: Int? = null,
        titleText: String? = null,
        @StringRes positiveButton: Int = android.R.string.ok,
        @StringRes negativeButton: Int = android.R.string.cancel,
        handler: () -> Unit,
    ): MaterialDialog {

        val alert = MaterialDialog(context)

        alert.message(message, messageText)

        alert.negativeButton(negativeButton)

        alert.positiveButton(positiveButton) {
            handler()
        }

        // The title call is skipped only when both title forms are null.
        if (title != null || titleText != null) {
            alert.title(title, titleText)
        }

        alert.show()

        return alert
    }

}
