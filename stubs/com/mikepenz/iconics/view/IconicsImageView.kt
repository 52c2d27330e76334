/*
 * Stand-in for Iconics' IconicsImageView (com.mikepenz:iconics-views 5.x, not served): an
 * ImageView that shows an IconicsDrawable, set in code or named by the iiv_icon attribute.
 */
package com.mikepenz.iconics.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mikepenz.iconics.IconicsDrawable
import com.ralrenor.R

open class IconicsImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    var icon: IconicsDrawable?
        get() = drawable as? IconicsDrawable
        set(value) = setImageDrawable(value)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.IconicsImageView).apply {
            getString(R.styleable.IconicsImageView_iiv_icon)?.let { icon = IconicsDrawable(context, it) }
            recycle()
        }
    }
}
