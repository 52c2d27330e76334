/*
 * Holds text styling values and applies them to a TextView: background, text size, color, padding,
 * minimum width and an optional icon tint. Dimension defaults are stored in dp and resolved to
 * pixels against the view's context each time a style is applied.
 */
package app.ui.views

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import com.ralrenor.R
import ui.background.BackgroundDrawableBuilder

open class TextStyle {
    var textColor: ColorStateList? = null
        private set

    private var textSize: Float? = null

    var iconSize: DimensionValue? = null
        private set

    /**
     * Defaults scale with density, so 3 dp becomes 9 px at 480 dpi.
     */
    private var paddingHorizontal = DimensionValue.DEFAULT.fromDp(3)

    private var paddingVertical = DimensionValue.DEFAULT.fromDp(2)

    private var minWidth = DimensionValue.DEFAULT.fromDp(20)

    private var iconTint: DimensionValue? = null

    private var background: Drawable? = null


    @StyleRes
    var styleRes = R.style.TextStyle_Default
        private set

    val textAppearance: BackgroundStyle?
        get() = null

    val iconStyle: BackgroundStyle?
        get() = null

    fun textBackground(): BackgroundStyle? = null

    open fun applyStyle(view: TextView, tintList: ColorStateList? = null) {
        val ctx = view.context
        // Without a stored background, BackgroundDrawableBuilder builds one from this style on
        // every call.
        if (background == null) {
            ViewCompat.setBackground(view, BackgroundDrawableBuilder(this).build(ctx))
        } else {
            ViewCompat.setBackground(view, background)
        }
        textSize?.let { size -> view.textSize = size }
        textBackground()
        // An explicit textColor takes precedence over the tintList argument. With neither set, the
        // view keeps its current color.
        if (textColor != null) {
            view.setTextColor(textColor)
        } else if (tintList != null) {
            view.setTextColor(tintList)
        }

        // Horizontal padding goes on both left and right and vertical padding on top and bottom,
        // replacing any padding already set.
        val paddingHor = paddingHorizontal.resolve(ctx)
        val paddingVert = paddingVertical.resolve(ctx)
        view.setPadding(paddingHor, paddingVert, paddingHor, paddingVert)
        view.setMinWidth(minWidth.resolve(ctx))
        iconTint?.let {
            ViewCompat.setElevation(view, it.resolve(ctx).toFloat())
        }
    }


}
