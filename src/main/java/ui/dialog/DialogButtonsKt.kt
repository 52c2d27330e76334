/*
 * Reports whether a possibly null button layout has visible buttons or its checkBoxPrompt passes
 * isVisible.
 */
package ui.dialog

import androidx.core.view.isVisible
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

fun DialogActionButtonLayout?.hasButtonsOrPrompt(): Boolean {
    if (this == null) {
        return false
    }
    return visibleButtons.isNotEmpty() || checkBoxPrompt.isVisible
}
