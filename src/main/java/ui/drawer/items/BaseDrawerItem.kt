/*
 * Binds the shared parts of a drawer row: background, name, description, icon, and the selected
 * and enabled states. Each color uses the item's own tint when one is set and a theme color
 * otherwise. An icon with a uri goes through DrawerImageLoader, and any other icon is drawn from
 * ImageHolder drawables; unbinding cancels the load.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui.drawer.items

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import app.ui.views.ImageHolder
import app.ui.views.TextHolder
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import ui.drawer.createRippleBackground
import com.mikepenz.materialdrawer.util.getSecondaryDrawerTextColor
import ui.drawer.interfaces.Describable
import ui.drawer.setIndentation
import com.google.android.material.shape.ShapeAppearanceModel

abstract class BaseDrawerItem<T, VH : DrawerItemViewHolder> : IconDrawerItem<T, VH>(), Describable {
    open val descriptionTint: ColorStateList? = null
        get() = field
    override val description: TextHolder? = null
        get() = field

    protected fun bindItemView(holder: DrawerItemViewHolder) {
        val ctx = holder.itemView.context

        // The id comes from hashCode, which rests on the identifier; identifier 5 gives view id 5.
        holder.itemView.id = hashCode()
        getItemClickHook()
        val selectedColor = resolveThemeColor(ctx)
        // The name falls back to getIconColor, the description to the ripple color, and the icon
        // to getDefaultIconTint.
        val nameColor = nameTint ?: getIconColor(ctx)
        val descriptionColor = descriptionTint ?: ctx.getSecondaryDrawerTextColor()
        val iconColor = iconTint ?: getDefaultIconTint(ctx)
        val sm = getShapeModel(ctx)

        bindIconImage(ctx, holder.root, selectedColor, isSelectedBackgroundAnimated(), sm)
        TextHolder.DEFAULT.applyTo(name, holder.nameView)
        TextHolder.DEFAULT.applyAndToggleVisibility(description, holder.descriptionView)
        holder.nameView.setTextColor(nameColor)
        holder.descriptionView.setTextColor(descriptionColor)

        typeface?.let {
            holder.nameView.typeface = typeface
            holder.descriptionView.typeface = typeface
        }

        // Images with a uri go through the image loader, the rest are drawn from the holders
        var imageLoaded = false
        icon?.uri?.let { uri ->
            imageLoaded = DrawerImageLoader.instance.setImage(
                holder.iconView,
                uri,
                DrawerImageLoader.Tags.PRIMARY_ITEM.name
            )
        }

        // Reached when the icon has no uri or the loader reports that it did not set the image.
        if (!imageLoaded) {
            val imageHolder = ImageHolder.DEFAULT
            imageHolder.applyDrawables(
                imageHolder.createDrawable(icon, ctx, iconColor, isTintIcon, 1),
                imageHolder.createDrawable(secondaryIcon, ctx, iconColor, isTintIcon, 1),
                iconColor,
                isTintIcon,
                holder.iconView
            )
        }

        holder.root.setIndentation(iconStyle)

        // Selected and enabled go to the row and to each child, so state-based colors and
        // drawables on all of them follow the item.
        holder.itemView.isSelected = isSelected()
        holder.nameView.isSelected = isSelected()
        holder.descriptionView.isSelected = isSelected()
        holder.iconView.isSelected = isSelected()
        holder.itemView.isEnabled = isEnabled()
        holder.nameView.isEnabled = isEnabled()
        holder.descriptionView.isEnabled = isEnabled()
        holder.iconView.isEnabled = isEnabled()
    }

    /**
     * Open so subclasses can paint the row background differently; the default is a ripple in the
     * selected color with the shape's corners.
     */
    protected open fun bindIconImage(context: Context, view: View, selectedColor: Int, animated: Boolean, shapeModel: ShapeAppearanceModel) {
        createRippleBackground(context, view, selectedColor, animated, shapeModel, jumpSelected = isSelected())
    }

    override fun unbindView(holder: VH) {
        super.unbindView(holder)
        // Cancelling the load and clearing the bitmap keep a late load or an old image from
        // showing in the recycled row.
        DrawerImageLoader.instance.cancelImage(holder.iconView)
        holder.iconView.setImageBitmap(null)
    }
}
