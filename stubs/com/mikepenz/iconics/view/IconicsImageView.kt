/*
 * Stand-in for iconics-views' IconicsImageView (com.mikepenz:iconics-views is not served at the
 * version of iconics-core the app uses): an image view showing the icon that its iiv_icon attribute
 * names, drawn by iconics-core's IconicsDrawable.
 */
package com.mikepenz.iconics.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mikepenz.iconics.IconicsDrawable
import com.ralrenor.R

open class IconicsImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        context.obtainStyledAttributes(attrs, R.styleable.IconicsImageView).apply {
            getString(R.styleable.IconicsImageView_iiv_icon)?.let { setImageDrawable(IconicsDrawable(context, it)) }
            recycle()
        }
    }
}
