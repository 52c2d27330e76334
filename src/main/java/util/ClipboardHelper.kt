package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Reads and writes plain text on the system clipboard, doing nothing or returning null when the
 * clipboard service cannot be obtained.
 */
object ClipboardHelper {
    private fun getClipboardManager(context: Context): ClipboardManager? =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    fun getText(context: Context): CharSequence? {
        // Only the first clip item's text is read; null also results when there is no primary
        // clip.
        return getClipboardManager(context)?.primaryClip?.getItemAt(0)?.text
    }

    fun copyText(context: Context, label: CharSequence, text: CharSequence) {
        val clipboardManager = ClipData.newPlainText(label, text)
        getClipboardManager(context)?.setPrimaryClip(clipboardManager)
    }
}
