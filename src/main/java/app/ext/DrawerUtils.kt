/*
 * Opens or closes this slider through its drawer layout, and does nothing when drawerLayout is
 * null.
 */
package app.ext

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

fun MaterialDrawerSliderView.setSliderDrawerOpen(animate: Boolean = true) {
    drawerLayout?.openDrawer(this, animate)
}

fun MaterialDrawerSliderView.closeDrawer() {
    drawerLayout?.closeDrawer(this)
}
