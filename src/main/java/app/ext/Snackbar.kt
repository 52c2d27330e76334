/*
 * Builds the snackbar in one chain of make, setAction, setSubtext and apply, then returns that
 * same instance. The caller's onAction receives the clicked view unchanged.
 */
package app.ext

import android.view.View
import com.ralrenor.widgets.AccessibleSnackbar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows an [AccessibleSnackbar] on this view with the text [messageId],
 * an action labelled [actionTextId] and an optional [descriptionText]
 * shown as subtext.
 *
 * @param messageId The resource ID of the main message text.
 * @param descriptionText Optional secondary description text.
 * @param actionTextId The resource ID of the action label.
 * @param duration The display duration; indefinite by default.
 * @param onAction Invoked with the clicked view when the action is pressed.
 */
fun View.showAccessibleSnackbar(
    messageId: Int,
    descriptionText: CharSequence? = null,
    actionTextId: Int,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    onAction: (View) -> Unit
): AccessibleSnackbar = AccessibleSnackbar.make(this, messageId, duration)
    .setAction(actionTextId) {
        onAction(it)
    }
    .setSubtext(descriptionText)
    .apply {
        // apply returns its receiver, so R() runs on the finished snackbar and the caller still
        // gets the snackbar back.
        show()
    }
