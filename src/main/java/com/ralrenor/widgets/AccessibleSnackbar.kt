/*
 * A snackbar whose message may carry a second line of detail (a link or a file name); the detail
 * is also read out with the message by accessibility services.
 */
package com.ralrenor.widgets

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

class AccessibleSnackbar private constructor(private val snackbar: Snackbar, private val message: CharSequence) {

    fun setAction(@StringRes resId: Int, listener: (View) -> Unit) = apply {
        snackbar.setAction(resId, listener)
    }

    fun setSubtext(text: CharSequence?) = apply {
        if (!text.isNullOrEmpty()) {
            snackbar.setText("$message\n$text")
            snackbar.view.contentDescription = "$message, $text"
        }
    }

    fun show() = snackbar.show()

    fun dismiss() = snackbar.dismiss()

    companion object {
        fun make(view: View, @StringRes messageId: Int, duration: Int): AccessibleSnackbar {
            val message = view.resources.getText(messageId)
            return AccessibleSnackbar(Snackbar.make(view, message, duration), message)
        }
    }
}
