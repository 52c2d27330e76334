/*
 * Extends the Material floating action button so that an XML string attribute can set the icon,
 * styled with a color, padding and size read from the same styleable. Both public setImageIcon
 * overloads build an IconicsDrawable and pass it to the private overload, so every icon gets the
 * stored style. Without attributes these fields stay 0, and icons set from code receive those zero
 * values.
 */
package com.ralrenor.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizePx
import com.mikepenz.iconics.IconicsDrawable
import com.ralrenor.R as ResR

class FloatingActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : com.google.android.material.floatingactionbutton.FloatingActionButton(context, attrs, defStyleAttr) {

    private var iconColor = 0
    private var iconPadding = 0
    private var iconSize = 0

    init {
        attrs?.let { readAttributes(context, it) }
    }

    /**
     * Color, padding and size are applied before the drawable is installed, so the button never
     * shows the drawable unstyled.
     */
    private fun setImageIcon(drawable: IconicsDrawable) {
        drawable.colorInt = iconColor
        drawable.paddingPx = iconPadding
        drawable.sizePx = iconSize

        setImageDrawable(drawable)
    }

    @SuppressLint("CustomViewStyleable", "Recycle")
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        // Attributes are read by their index within the styleable.
        context.obtainStyledAttributes(attrs, ResR.styleable.FloatingActionButton).apply {
            // These fields must be read before the icon string below, because setImageIcon styles
            // the drawable with them.
            iconColor = getColor(5, 0)
            iconSize = getDimensionPixelSize(15, 0)
            iconPadding = getDimensionPixelSize(10, 0)

            // An icon is created only when the attribute holds a string; otherwise the button
            // keeps whatever image it already has.
            getString(9)
                ?.let { setImageIcon(it) }

            recycle()
        }
    }

    fun setImageIcon(icon: IIcon) {
        setImageIcon(IconicsDrawable(context, icon))
    }

    fun setImageIcon(icon: String) {
        setImageIcon(IconicsDrawable(context, icon))
    }
}
