/*
 * Reports whether a possibly null button layout has visible buttons or its checkBoxPrompt passes
 * f_2.e.
 */
package ui.dialog

import c2.f_2
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

fun DialogActionButtonLayout?.hasButtonsOrPrompt(): Boolean {
    if (this == null) {
        return false
    }
    return visibleButtons.isNotEmpty() || f_2.e(checkBoxPrompt)
}
