/*
 * Extensions that add callbacks to the dialog's own listener lists; for dismiss and show, the
 * platform listener calls every callback in the list in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dialog

import com.afollestad.materialdialogs.MaterialDialog

fun List<(MaterialDialog) -> Unit>.notifyListeners(dialog: MaterialDialog) = forEach { it(dialog) }

fun MaterialDialog.addOnDismissListener(block: (MaterialDialog) -> Unit) = also { dialog->
    dismissListeners.add(block)
    // The platform listener is set again on each add, which does no harm because each one notifies
    // the whole list.
    setOnDismissListener {
        dismissListeners.notifyListeners(dialog)
    }
}

fun MaterialDialog.addOnCancelListener(block: (MaterialDialog) -> Unit) = also { dialog->
    cancelListeners.add(block)
    setOnCancelListener {
        cancelListeners.notifyListeners(dialog)
    }
}

fun MaterialDialog.addOnShowListener(block: (MaterialDialog) -> Unit) = also { dialog->
    showListeners.add(block)
    // A dialog that is already showing runs the show callbacks at once, since its show event has
    // passed.
    if (isShowing) showListeners.notifyListeners(dialog)
    setOnShowListener {
        showListeners.notifyListeners(dialog)
    }
}
