/*
 * Base background style whose companion can set a gradient drawable's fill to transparent.
 */
package app.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

open class BackgroundStyle {

    companion object DEFAULT {
        /**
         * A null background leaves nothing to change.
         */
        fun transparentDrawableIn(style: BackgroundStyle, ctx: Context, background: GradientDrawable?) {
            background?.setColor(Color.TRANSPARENT)
        }
    }
}
