/*
 * Wraps an icon in an IconicsImageHolder and passes that one holder to both Q and T.
 */
package app.iconics

import app.icons.a_2
import ui.drawer.items.d_2

inline fun <T> T.setIconicsIcon(value: a_2) where T : d_2<*, *> {
    setIconicsImageHolder(IconicsImageHolder(value))
}

inline fun <T> T.setIconicsImageHolder(value: IconicsImageHolder) where T : d_2<*, *> {
    this.Q(value)
    this.T(value)
}
