/*
 * Builds an image button on p_2 whose image is an IconicsDrawable. The drawable is created from an
 * XML icon string, optionally tinted, and resized to the larger side of the view each time the
 * view's size changes. Color changes go to the icon itself: setBackgroundColor recolors the icon
 * rather than the background.
 */
package com.ralrenor.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import com.ralrenor.R
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.color
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizePx

@SuppressLint("CustomViewStyleable", "Recycle")
class IconicsImageButton(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageButton(context, attrs, defStyle) {

    private var iconDrawable: IconicsDrawable? = null
    /**
     * TRANSPARENT stands for "no tint", so a fully transparent tint cannot be requested.
     */
    private var tintColor: Int = Color.TRANSPARENT

    /**
     * Reads the currently displayed drawable. If a non-Iconics drawable was set through
     * setImageDrawable, this is null, and both setIconColor and resizing do nothing.
     */
    private val iconicsDrawable: IconicsDrawable?
        get() = drawable as? IconicsDrawable

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE

        // tintColor is read before setIconicsDrawable is called, so the tint also reaches an icon
        // declared in XML.
        context.obtainStyledAttributes(attrs, R.styleable.IconicsImageButton, defStyle, 0).apply {
            tintColor = getColor(R.styleable.IconicsImageButton_iib_tint_color, Color.TRANSPARENT)

            val imgIcon = getString(R.styleable.IconicsImageButton_iib_icon)
            if (imgIcon != null) {
                // A value of -1 means the attribute is absent, and the drawable keeps its own
                // default padding or size.
                var iconPadding = getDimensionPixelSize(R.styleable.IconicsImageButton_iib_icon_padding, -1)
                var iconSize = getDimensionPixelSize(R.styleable.IconicsImageButton_iib_icon_size, -1)
                val drawable = IconicsDrawable(context, imgIcon)

                if (iconPadding != -1)
                    drawable.paddingPx = iconPadding
                if (iconSize != -1)
                    drawable.sizePx = iconSize
                setIconicsDrawable(drawable)
            }

            recycle()
        }
    }

    fun setIconColor(color: IconicsColor) {
        iconicsDrawable?.let {
            it.color = color
        }
    }

    /**
     * When a tint is set, it overrides whatever color the caller gave the drawable.
     */
    fun setIconicsDrawable(drawable: IconicsDrawable) {
        if (tintColor != Color.TRANSPARENT)
            drawable.colorInt = tintColor

        iconDrawable = drawable
        setImageDrawable(drawable)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        // Uses the larger dimension; for example, a 48x32 view sizes the icon to 48.
        iconicsDrawable?.let {
            it.sizePx = if (w > h) w else h
        }
    }

    /**
     * The background itself is left untouched.
     */
    override fun setBackgroundColor(color: Int) {
        setIconColor(IconicsColor.colorInt(color))
    }
}
