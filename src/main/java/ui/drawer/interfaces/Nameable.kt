/*
 * An item that shows a name.
 */
package ui.drawer.interfaces

import app.ui.views.TextHolder

interface Nameable {
    val name: TextHolder?
}
