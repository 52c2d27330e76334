/*
 * Fills a dialog's message TextView, with optional clickable links and line spacing. The
 * builder-style calls return the helper so they can be chained, and they must run before
 * setMessage because they set the flags it reads.
 */
package app.ui.message

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.afollestad.materialdialogs.utils.MDUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import ui.links.LinkTransformationMethod

class MessageTextHelper(private val dialog: MaterialDialog, private val messageView: TextView) {
    private var linksEnabled = false
    private var lineSpacingSet = false

    fun enableLinks(onLinkCopied: ((String) -> Unit)? = null): MessageTextHelper {
        linksEnabled = true
        if (onLinkCopied != null) {
            // The transformation method is replaced only when a callback is given; the movement
            // method is set in every case so links respond to taps.
            messageView.transformationMethod = LinkTransformationMethod(onLinkCopied)
        }
        messageView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setLineSpacingMultiplier(multiplier: Float): MessageTextHelper {
        lineSpacingSet = true
        messageView.setLineSpacing(0f, multiplier)
        return this
    }

    /**
     * The text is parsed as HTML only when links are enabled, because isHtml receives
     * linksEnabled.
     */
    private fun formatText(text: CharSequence?, isHtml: Boolean): CharSequence? {
        if (text == null) return null
        return if (isHtml) Html.fromHtml(text.toString()) else text
    }

    fun setMessage(res: Int?, text: CharSequence?) {
        // The default spacing is applied only when no multiplier was set, and applying it sets the
        // flag, so later setMessage calls keep the first value.
        if (!lineSpacingSet) {
            setLineSpacingMultiplier(
                MDUtil.resolveFloat(
                    dialog.windowContext,
                    R.attr.md_line_spacing_body,
                    1.1f
                )
            )
        }

        // Non-null text takes precedence; res is used only when text is null.
        messageView.text = formatText(text, linksEnabled) ?: MDUtil.resolveString(
            dialog,
            res,
            html = linksEnabled
        )
    }
}
