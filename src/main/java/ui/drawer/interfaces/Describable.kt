/*
 * An item that shows a description under its name.
 */
package ui.drawer.interfaces

import app.ui.views.TextHolder

interface Describable {
    val description: TextHolder?
}
