/*
 * Rewrites the link spans of a TextView's own text so that clicks reach a callback.
 * getTransformation walks every URLSpan in the view's current text and swaps each one in place for
 * a ClickableUrlSpan over the same range; focus changes need no handling.
 */
package ui.links

import android.graphics.Rect
import android.text.Spannable
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * A transformation method that transforms URLSpan to ClickableUrlSpan
 */
class LinkTransformationMethod(
        private val onLinkClick: (String) -> Unit
) : TransformationMethod {

    override fun getTransformation(source: CharSequence, view: View?): CharSequence {
        // Only a TextView has text to rewrite; any other view gets source back unchanged.
        if (view !is TextView) return source
        val text = view.text
        // Works on the view's current text rather than on source, and only when that text is a
        // mutable Spannable; otherwise source is returned untouched.
        if (text != null && text is Spannable) {
            // Replace each URLSpan with a ClickableUrlSpan
            val spans = text.getSpans(0, view.length(), URLSpan::class.java)
            spans.forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                val url = span.url
                // Removing before adding leaves one span per link; the new span is exclusive at
                // both ends, so text typed at either edge is not linked.
                text.removeSpan(span)
                text.setSpan(ClickableUrlSpan(url, onLinkClick), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Returns the mutated view text, so the view shows the rewritten spans.
            return text
        }
        return source
    }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

    }
}
