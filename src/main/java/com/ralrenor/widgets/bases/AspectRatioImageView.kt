/*
 * An ImageView whose height follows its measured width: height = width / aspectRatio.
 */
package com.ralrenor.widgets.bases

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

abstract class AspectRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    abstract val aspectRatio: Float

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // width / aspectRatio is a Float division that toInt truncates: a width of 300 at ratio
        // 1.6 gives 187.5, so the height is 187. The incoming height spec is not consulted.
        setMeasuredDimension(width, (width / aspectRatio).toInt())
    }
}
