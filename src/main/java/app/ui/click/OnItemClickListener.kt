/*
 * One callback for clicks on any adapter item, receiving both the item and the clicked view.
 */
package app.ui.click

import ui.drawer.interfaces.DrawerItem
import android.view.View

/**
 * generic item click can be used for any adapter item that can generate a click event.
 */
interface OnItemClickListener {
    fun onClick(item: DrawerItem<*>, view: View)
}
