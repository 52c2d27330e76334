/*
 * Hides the text view whenever its text is null, empty or only whitespace after trim,
 * and shows it otherwise. The check runs on every text change; for example, "  " gives GONE and "
 * a " gives VISIBLE.
 */
package com.ralrenor.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class SmartTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        // Null text counts as length 0 and therefore hides the view.
        val textLength = text?.let { it.trim() }?.length ?: 0
        val newVisibility = if (textLength > 0) View.VISIBLE else View.GONE

        visibility = newVisibility
    }
}
