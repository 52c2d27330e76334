/*
 * An item that shows a badge text in its own style.
 */
package ui.drawer.interfaces

import app.ui.views.TextHolder
import app.ui.views.TextStyle

interface Badgeable {
    val badge: TextHolder?
    val selectedBackground: TextStyle?
}
