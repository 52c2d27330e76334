/*
 * Dialog fragment base whose dialogs drop two window flags right after DialogFragment sets them
 * up, so the window can take key focus and work with the input method.
 */
package ui.items

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Base dialog fragment
 */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Clears FLAG_NOT_FOCUSABLE | FLAG_ALT_FOCUSABLE_IM
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Runs after super, so any of these flags set during super's setup end up cleared rather
        // than kept.
        clearWindowFlags(dialog)
    }

    /**
     * Clears FLAG_NOT_FOCUSABLE | FLAG_ALT_FOCUSABLE_IM
     */
    protected open fun clearWindowFlags(dialog: Dialog) {
        // A dialog with no window is left unchanged.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }
}
