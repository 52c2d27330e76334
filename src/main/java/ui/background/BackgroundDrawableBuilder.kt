/*
 * Builds the background of a text styled by a TextStyle: a plain shape whose fill the style's
 * text background decides (transparent where the style names one, as BackgroundStyle sets it).
 */
package ui.background

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.ui.views.BackgroundStyle
import app.ui.views.TextStyle

class BackgroundDrawableBuilder(private val style: TextStyle) {

    fun build(ctx: Context): Drawable {
        val background = GradientDrawable()
        style.textBackground()?.let { BackgroundStyle.transparentDrawableIn(it, ctx, background) }
        return background
    }
}
