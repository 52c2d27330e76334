/*
 * The value of the try branch or the catch branch is the function's result.
 */
package app.ext

import android.app.Dialog

// Dismisses the dialog, returning false if dismissing threw
fun Dialog.safeDismiss() = try {
    dismiss()
    true
} catch (e: Exception) {
    false
}
