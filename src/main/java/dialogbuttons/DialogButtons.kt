/*
 * Extension helpers that reach, query and enable a MaterialDialog's action buttons through its
 * view's buttons layout.
 */
package dialogbuttons

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton

fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton {
  // The WhichButton index picks the button, and an IllegalStateException is thrown if no buttons
  // layout is attached.
  return view.buttonsLayout
      ?.actionButtons
      ?.get(which.index)
      ?: throw IllegalStateException(
          "The dialog does not have an attached buttons layout."
      )
}

fun MaterialDialog.hasVisibleButtons(): Boolean {
  // Yields false both when the layout is absent and when no buttons are visible.
  return view.buttonsLayout
      ?.visibleButtons
      ?.isNotEmpty() == true
}

fun MaterialDialog.setButtonEnabled(
  which: WhichButton,
  isEnabled: Boolean
) {
  getActionButton(which).isEnabled = isEnabled
}
