/*
 * Supplies a fixed aspect ratio of 1.78 to AspectRatioImageView, which reads the aspectRatio
 * property.
 */
package com.ralrenor.widgets

import android.content.Context
import android.util.AttributeSet
import com.ralrenor.widgets.bases.AspectRatioImageView

class WideImageView(context: Context, attrs: AttributeSet?) : AspectRatioImageView(context, attrs) {
    override val aspectRatio: Float
        get() = 1.78f
}
