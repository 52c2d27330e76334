/*
 * Finds the first case-sensitive match of a substring and attaches a span to it.
 */
package app.ui.text

import android.text.Spannable
import android.text.SpannableStringBuilder

fun CharSequence.applySpan(substring: String, span: Any): CharSequence = SpannableStringBuilder(this).apply {
	this@applySpan.toString().findSpanRange(substring).also { range ->
		if (range.first > -1) setSpan(span, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
	}
}

/**
 * Gives the start and exclusive end of the match; a missing substring yields a start of -1, so
 * callers test the start.
 */
fun String.findSpanRange(substring: String) = indexOf(substring, ignoreCase = false)
	.let { index -> Pair(index, index + substring.length) }
