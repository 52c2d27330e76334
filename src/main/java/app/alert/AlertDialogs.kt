/*
 * Builds a MaterialDialog with a message, two button calls and an optional title. It runs handler
 * from the callback passed to w, shows the dialog and returns it.
 */
package app.alert

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import p4.f_2

object AlertDialogs {

    fun buildAlert(
        context: Context,
        @StringRes message: Int? = null,
        messageText: CharSequence? = null,
        @StringRes title: Int? = null,
        titleText: String? = null,
        @StringRes positiveButton: Int = f_2.B,
        @StringRes negativeButton: Int = f_2.k,
        handler: () -> Unit,
    ): MaterialDialog {

        val alert = MaterialDialog(context)

        alert.r(message, messageText)

        alert.t(negativeButton)

        alert.w(positiveButton) {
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
