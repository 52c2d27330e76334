/*
 * Reads theme attributes. resolveAttributeData returns an attribute's raw resolved data, and
 * getThemeColor uses that data as the style to read the colour from.
 */
package app.android

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue

fun Context.resolveAttributeData(resId: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(resId, value, true)
    return value.data
}

@SuppressLint("Recycle")
internal fun Context.getThemeColor(resId: Int): Int {
    // Stays -1 when the attribute holds no colour.
    var color = -1
    obtainStyledAttributes(
            resolveAttributeData(resId), intArrayOf(resId)).let {
        color = it.getColor(0, color)
        it.recycle()
    }
    return color
}
