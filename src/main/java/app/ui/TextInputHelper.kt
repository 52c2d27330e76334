/*
 * Extensions on MaterialDialog that gate the positive button on the input length and bring up the
 * soft keyboard for the input.
 */
package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout

/**
 * Updates the enabled state of the positive action button based on the length of the dialog's input text.
 *
 * @param force When true, the check also runs when the text is empty.
 */
fun MaterialDialog.checkInput(force: Boolean) {
    // Null text counts as empty.
    val length = getInputField().text?.length ?: 0

    when {
        // Without force, empty text leaves the button state unchanged. A maximum of zero or less
        // skips the check. With a maximum of 10, a length of 11 disables the button.
        !force && length == 0 -> return
        else ->
            getInputLayout().counterMaxLength?.takeIf { it > 0 }?.let { maxLength ->
                setActionButtonEnabled(WhichButton.POSITIVE, length <= maxLength)
            }
    }
}

fun MaterialDialog.focusAndShowKeyboard() {
    getInputField().run {
        // Posting delays the focus request and the keyboard call until a later turn of the view's
        // message queue.
        post {
            requestFocus()
            (this@focusAndShowKeyboard.windowContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
