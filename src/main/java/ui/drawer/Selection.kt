/*
 * Finds drawer items or adapter positions by identifier, where -1 means none, indents rows in
 * steps of one padding unit, and reselects a sticky footer row by routing it through onItemClick.
 */
package ui.drawer

import android.view.View
import android.widget.LinearLayout
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.mikepenz.materialdrawer.R

fun List<IDrawerItem<*>>.findItemById(identifier: Long): IDrawerItem<*>? {
    // An identifier of -1 returns null without scanning; when identifiers are duplicated, the
    // first match in list order wins.
    if (identifier != -1L) {
        for (drawerItem in this) {
            if (drawerItem.identifier == identifier) {
                return drawerItem
            }
        }
    }
    return null
}

fun MaterialDrawerSliderView.findPositionById(identifier: Long): Int {
    if (identifier != -1L) {
        val count = adapter.itemCount
        if (count > 0) {
            // The first position whose item's j() equals the identifier is returned, and -1 means
            // no match.
            for (i in 0 until count) {
                val drawerItem = adapter.getItem(i) as IDrawerItem<*>?
                if (drawerItem?.identifier == identifier) {
                    return i
                }
            }
        }
    }

    return -1
}

fun View.setIndentation(indentation: Int) {
    val padding = context.resources.getDimensionPixelSize(R.dimen.material_drawer_vertical_padding)
    // For example, with a 16 px unit, indentation 2 gives 32 px at the start and 16 px at the end;
    // relative padding mirrors this in right-to-left layouts.
    setPaddingRelative(indentation * padding, 0, padding, 0)
}

fun MaterialDrawerSliderView.selectStickyFooterItem(position: Int, fireOnClick: Boolean?) {
    // With a divider, child 0 is the divider, so position 2 maps to child 3. Out-of-range indices
    // are skipped, and the row must hold its item under tag e_2.i because the cast is not
    // nullable.
    val index = if (stickyFooterDivider) position + 1 else position

    if (position > -1) {
        (stickyFooterView as? LinearLayout)?.let { footer ->
            if (footer.childCount > index && index >= 0) {
                onItemClick(
                    this,
                    footer.getChildAt(index)
                        .getTag(R.id.material_drawer_item) as IDrawerItem<*>,
                    footer.getChildAt(index), fireOnClick
                )
            }
        }
    }
}
