/*
 * Copies plain text to the system clipboard under a label, then confirms the copy with the given
 * message resource.
 */
package app.ui.text

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import app.android.makeAndShowToast
import app.android.showSnackbar
import com.google.android.material.snackbar.Snackbar
import com.ralrenor.R

fun copyToClipboard(context: Context, view: View, label: String, text: String, messageRes: Int) {
	val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
	clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
	// Up to API 32 the confirmation is a snackbar with an OK action; newer releases show a toast
	// instead.
	if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
		showSnackbar(view, messageRes, R.string.ok, Snackbar.LENGTH_LONG) {}
	} else context.makeAndShowToast(messageRes)
}
