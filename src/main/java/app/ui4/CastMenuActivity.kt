/*
 * Adds the cast menu to each subclass's options menu and binds a media route button to that menu
 * item every time the menu is prepared.
 */
package app.ui4

import android.view.Menu
import app.cast.CastHelper
import com.ralrenor.R

abstract class CastMenuActivity : EventBusActivity() {
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.activity_cast, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        CastHelper.addMediaRouteButton(this, menu, R.id.media_route_menu_item)
        return true
    }
}
