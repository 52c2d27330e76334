/*
 * Turns the first exact occurrence of a phrase in a TextView's current text into a tappable link
 * that runs a callback.
 */
package app.ui.text

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun linkifyText(view: TextView, linkText: String, callback: () -> Unit) {
	// Converting to String drops any spans already on the text, so earlier styling is lost once a
	// link is set.
	val text = view.text.toString()
	val spannableText = SpannableString(text)

	val range = text.findSpanRange(linkText)
	// If the phrase is absent, the view is left unchanged.
	if (range.first > -1) {
		val clickableSpan = object : ClickableSpan() {
			override fun onClick(widget: View) {
				callback()
			}
		}

		spannableText.setSpan(clickableSpan, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		view.text = spannableText
		view.highlightColor = Color.TRANSPARENT
		// LinkMovementMethod routes taps to the ClickableSpan, and the transparent highlight hides
		// the press colour.
		view.movementMethod = LinkMovementMethod.getInstance()
	}
}
