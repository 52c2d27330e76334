/*
 * Draws the icon of a media action from an icon font, sized for a list row and tinted with the
 * theme's secondary text colour.
 */
package app.action2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp

object MenuIconFactory {
    fun createIcon(context: Context, icon: IIcon): Drawable =
        IconicsDrawable(context, icon).apply {
            sizeDp = 24
            colorInt = secondaryTextColor(context)
        }

    private fun secondaryTextColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.textColorSecondary, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
