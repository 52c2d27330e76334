/*
 * Adds icon, secondary icon, tint and name data to a drawer item. Every value defaults to null or
 * off, and BaseDrawerItem falls back to theme colors whenever a tint is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui.drawer.items

import android.content.Context
import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import app.ui.views.ImageHolder
import app.ui.views.TextHolder
import com.mikepenz.materialdrawer.util.getPrimaryDrawerTextColor
import ui.drawer.interfaces.Iconable
import ui.drawer.interfaces.Nameable

abstract class IconDrawerItem<T, VH : RecyclerView.ViewHolder> : AbstractItem<T, VH>(), Iconable, Nameable {
    /**
     * A ImageHolder containing a Icon and/or a Image
     */
    override var icon: ImageHolder? = null

    /**
     * The ColorStateList to tint the icon
     */
    open var iconTint: ColorStateList? = null
        get() = field

    /**
     * set to enable/disable tinting of the icon
     */
    open var isTintIcon = false
        get() = field

    open var secondaryIcon: ImageHolder? = null
        get() = field

    /**
     * Only this class can set it, so it stays 1; BaseDrawerItem passes it to setIndentation.
     */
    var iconStyle = 1
        get() = field
        private set

    /**
     * The text shown as the name
     */
    override var name: TextHolder? = null
        get() = field

    /**
     * A ColorStateList to color the name
     */
    open val nameTint: ColorStateList? = null
        get() = field

    /**
     * Used for the icon when iconTint is null; subclasses can override it.
     */
    open fun getDefaultIconTint(ctx: Context): ColorStateList? {
        return ctx.getPrimaryDrawerTextColor()
    }
}
