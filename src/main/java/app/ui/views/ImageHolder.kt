/*
 * Base image source holding a URI, a drawable or a bitmap plus a tint color. Its companion helpers
 * bind a holder to an ImageView and set the view's visibility from the result. applyDrawables
 * chooses tinted, selector or plain drawables for the normal and selected states.
 */
package app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.mikepenz.materialdrawer.util.FixStateListDrawable
import ui.drawer.createSelectorDrawable

open class ImageHolder protected constructor() {
    var uri: Uri? = null

    var drawable: Drawable? = null

    var bitmap: Bitmap? = null

    @ColorInt
    var tintColor: Int = Color.WHITE

    /**
     * The base implementation always throws, so a subclass must override it before createDrawable
     * can return an icon.
     */
    open fun createIcon(ctx: Context, iconColor: ColorStateList?, tint: Boolean, paddingDp: Int): Drawable? {
        throw NullPointerException()
    }

    /**
     * This always throws here. bindAndCheck and applyHolder depend on a subclass override that
     * returns whether the image was bound.
     */
    open fun bindTo(imageView: ImageView, tag: String?): Boolean {
        throw NullPointerException()
    }

    companion object DEFAULT {
        /**
         * The check short-circuits, so bindTo runs only when both the holder and the view are
         * non-null.
         */
        fun bindAndCheck(imageHolder: ImageHolder?, imageView: ImageView?, tag: String?): Boolean {
            return imageHolder != null && imageView != null && imageHolder.bindTo(imageView, tag)
        }

        fun applyHolder(imageHolder: ImageHolder?, view: ImageView?, tag: String? = null) {
            val applied = bindAndCheck(imageHolder, view, tag)
            view?.apply {
                if (applied) {
                    visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the view's layout space when nothing was
                    // bound.
                    visibility = View.INVISIBLE
                }
            }
        }

        fun applyDrawables(
            iconNormal: Drawable?,
            iconSelected: Drawable?,
            iconColor: ColorStateList?,
            tint: Boolean,
            view: ImageView
        ) {
            if (iconNormal != null) {
                when {
                    // When there is a selected icon, tinting wraps both icons in
                    // FixStateListDrawable. Otherwise, a selector drawable switches between them.
                    iconSelected != null -> {
                        if (tint) {
                            view.setImageDrawable(FixStateListDrawable(iconNormal, iconSelected, iconColor))
                        } else {
                            view.setImageDrawable(createSelectorDrawable(iconNormal, iconSelected))
                        }
                    }
                    else -> {
                        if (tint) {
                            view.setImageDrawable(FixStateListDrawable(iconNormal, iconColor))
                        } else {
                            view.setImageDrawable(iconNormal)
                        }
                    }
                }
                view.visibility = View.VISIBLE
            } else {
                // A selected icon on its own is ignored, and the view is removed from layout.
                view.visibility = View.GONE
            }
        }

        fun createDrawable(imageHolder: ImageHolder?, ctx: Context, iconColor: ColorStateList?, tint: Boolean, paddingDp: Int): Drawable? {
            return imageHolder?.createIcon(ctx, iconColor, tint, paddingDp)
        }
    }
}
