/*
 * Wraps an icon in an IconicsImageHolder and sets that one holder as both the icon and the selected icon.
 */
package app.iconics

import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.materialdrawer.model.BaseDrawerItem

inline fun <T> T.setIconicsIcon(value: IIcon) where T : BaseDrawerItem<*, *> {
    setIconicsImageHolder(IconicsImageHolder(value))
}

inline fun <T> T.setIconicsImageHolder(value: IconicsImageHolder) where T : BaseDrawerItem<*, *> {
    this.icon = value
    this.selectedIcon = value
}
