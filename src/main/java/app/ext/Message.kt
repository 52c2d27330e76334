/*
 * Holds two short-message helpers for a Context, a snackbar with one action and a short toast,
 * both taking string resource ids.
 */
package app.ext

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a short [Snackbar] on [view] with the given [message] and an action.
 * Without [onAction], pressing the action dismisses the snackbar.
 */
fun Context.showSnackbarWithAction(
    view: View,
    @StringRes message: Int,
    @StringRes actionTextId: Int,
    onAction: (() -> Unit)? = null
) {
    Snackbar.make(this, view, resources.getString(message), Snackbar.LENGTH_SHORT).apply {
        setAction(actionTextId) {
            // invoke returns Unit, which is non-null, so dismiss() runs only when onAction is null.
            onAction?.invoke() ?: dismiss()
        }
    }.show()
}

/** Shows a [Toast] with the given [message]. */
fun Context.showToast(@StringRes message: Int) =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
