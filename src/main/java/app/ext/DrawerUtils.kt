/*
 * Passes this slider and the animate flag to its drawer layout's g, and does nothing when
 * drawerLayout is null.
 */
package app.ext

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

fun MaterialDrawerSliderView.setSliderDrawerOpen(animate: Boolean = true) {
    drawerLayout?.openDrawer(this, animate)
}
