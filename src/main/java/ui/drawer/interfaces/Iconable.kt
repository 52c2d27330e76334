/*
 * An item that shows an icon.
 */
package ui.drawer.interfaces

import app.ui.views.ImageHolder

interface Iconable {
    val icon: ImageHolder?
}
