/*
 * Reads the private title view by reflection on each call; any reflection failure leaves the
 * toolbar unchanged.
 */
package app.ext

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.android.getDeclaredFieldOf

/**
 * Reflectively enables a marquee scrolling effect on the toolbar title.
 *
 * Accesses the `mTitleTextView` field from `Toolbar` using reflection,
 * then sets its `ellipsize` to `MARQUEE`, and starts the marquee animation
 * with `repeat` set to infinite (-1).
 *
 * Note: This relies on a private field and does nothing if it cannot be read.
 */
fun Toolbar.marqueeTitle() {
    val textView = try {
        val textField = Toolbar::class.getDeclaredFieldOf(
            "mTitleTextView"
        ).apply {
            isAccessible = true
        }
        // as? yields null when the field holds null or something other than a TextView, which also
        // leaves the title untouched.
        textField.get(this) as? TextView
    } catch (e: Exception) {
        null
    }
    textView?.run {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A TextView scrolls its marquee only while selected or focused, so setting isSelected
        // starts the animation.
        isSelected = true
        marqueeRepeatLimit = -1
    }
}
