/*
 * Holds either literal text or a string resource id and applies it to a TextView. It can also show
 * or hide the view depending on whether any text exists. Literal text is checked before the
 * resource.
 */
package app.ui.views

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

open class TextHolder {

    private var text: CharSequence? = null

    @StringRes
    private var textRes: Int = -1

    open fun resolveText(ctx: Context): String? {
        return text?.toString() ?: textRes.takeIf { it != -1 }?.let { ctx.getString(it) }
    }

    /**
     * Returns true when text was shown. It returns false for a null view, with no visibility
     * change, or when nothing is set, in which case the view becomes GONE.
     */
    open fun applyAndToggleVisibility(textView: TextView?): Boolean {
        if (textView == null) return false

        val text = this.text
        if (text != null) {
            textView.text = text
            textView.visibility = View.VISIBLE
            return true
        }
        if (textRes == -1) {
            textView.visibility = View.GONE
            return false
        }
        textView.setText(textRes)
        textView.visibility = View.VISIBLE
        return true
    }

    open fun applyTo(view: TextView?) {
        val text = this.text
        if (text != null) {
            view?.text = text
            return
        }
        if (textRes != -1) {
            view?.setText(textRes)
            return
        }
        // With no text source, this clears the view so stale text does not remain.
        view?.text = ""
    }

    constructor(text: CharSequence) {
        this.text = text
    }

    constructor(@StringRes textRes: Int) {
        this.textRes = textRes
    }

    companion object DEFAULT {
        fun applyTo(textHolder: TextHolder?, view: TextView?) {
            textHolder?.applyTo(view)
        }

        /**
         * A null holder hides the view and returns false, the same result as a holder with no
         * text.
         */
        fun applyAndToggleVisibility(textHolder: TextHolder?, textView: TextView?): Boolean {
            return if (textHolder != null) {
                textHolder.applyAndToggleVisibility(textView)
            } else {
                textView?.visibility = View.GONE
                false
            }
        }
    }
}
