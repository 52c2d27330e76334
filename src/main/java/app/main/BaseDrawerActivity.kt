/*
 * Gives an activity a side navigation drawer with a lazily built header that hosts a weather view.
 * onCreate creates an ActionBarDrawerToggle from drawerLayout and toolbar, then configures
 * sliderView and calls initDrawerItems, the hook that subclasses fill. The toggle is then kept in
 * step by onPostCreate, onConfigurationChanged and onOptionsItemSelected, and the weather load
 * begun in onCreate is cancelled in onDestroy. Helper methods add, find and remove items by
 * numeric identifier.
 */
package app.main

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import app.action.OpenUriAction
import app.action.StartActivityAction
import app.ext.closeDrawer
import app.ui2.VersionContext
import app.ui4.UpdateActivity
import com.ralrenor.R
import com.ralrenor.weather.WeatherView
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.util.addItemAtPosition
import com.mikepenz.materialdrawer.util.addItems
import com.mikepenz.materialdrawer.util.getDrawerItem
import com.mikepenz.materialdrawer.util.getPosition
import com.mikepenz.materialdrawer.util.removeItems
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import ui.binding.DrawerHeaderBinding

/**
 * Adds navigation drawer
 */
abstract class BaseDrawerActivity : UpdateActivity() {

    /**
     * Set in onCreate; the later callbacks read it, so reaching any of them first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * Built once, on first access, from the abstract sliderView; in onCreate that first access is
     * setHeaderView, and weatherView then reuses the same binding.
     */
    private val headerBindingLazy = lazy {
        VersionContext(this).createView(sliderView)
    }

    private val headerBinding: DrawerHeaderBinding
        get() = headerBindingLazy.value

    protected open fun initDrawerItems(drawer: MaterialDrawerSliderView, savedInstanceState: Bundle?) {}

    private val weatherView: WeatherView
        get() = headerBinding.weather

    /* Utilities */

    fun addDrawerItemAt(drawerItem: IDrawerItem<*>, position: Int) {
        // Non-negative positions are inserted at that index; negative ones are appended.
        if (position >= 0) {
            sliderView.addItemAtPosition(position, drawerItem)
        }
        else sliderView.addItems(drawerItem)
    }

    fun addDrawerItemAfter(drawerItem: IDrawerItem<*>, identifier: Number) {
        // Takes the smaller of the item count and the found position, plus one: with 5 items and the
        // identifier at 3 the result is 4, and a minimum of -1 gives 0.
        val position = Math.min(
            sliderView.adapter.itemCount,
            getDrawerItemPosition(identifier)
        ) + 1
        addDrawerItemAt(drawerItem, position)
    }

    /**
     * Identifiers are widened to Long, so Int R.id values can be passed directly.
     */
    fun removeDrawerItem(identifier: Number) {
        sliderView.removeItems(identifier.toLong())
    }

    fun getDrawerItemPosition(identifier: Number): Int = sliderView.getPosition(identifier.toLong())

    fun hasDrawerItem(identifier: Number): Boolean = sliderView.getDrawerItem(identifier.toLong()) != null

    /* Overrides */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Initialize the drawer */
        drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.material_drawer_open,
            R.string.material_drawer_close
        )
        drawerLayout?.addDrawerListener(drawerToggle)

        sliderView.apply {
            setSavedInstance(savedInstanceState)
            headerView = headerBinding.root
            onDrawerItemClickListener = this@BaseDrawerActivity::onItemClick
            initDrawerItems(this, savedInstanceState)
        }

        weatherView.loadWeather()
    }

    override fun onDestroy() {
        super.onDestroy()
        weatherView.cancelLoading()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        /* Sync after the activity is restored */
        drawerToggle.syncState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sliderView.saveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        /* Pass changes */
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onBackPressed() {
        val drawer = sliderView
        // A null drawerLayout makes the safe call yield null, so the check is false and back
        // handling goes to super; only a true result closes the drawer and consumes the press.
        if (drawer.drawerLayout?.isDrawerOpen(drawer) == true) {
            drawer.closeDrawer()
            return
        }

        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /* Abstract members */

    abstract val sliderView: MaterialDrawerSliderView

    abstract val drawerLayout: DrawerLayout?

    protected open fun onItemClick(view: View?, drawerItem: IDrawerItem<*>, position: Int): Boolean {
        // Items of any other type are ignored here, and the method always returns false, which the
        // subclass overrides pass on.
        when (drawerItem) {
            is OpenUriAction -> drawerItem.openUri(this)
            is StartActivityAction -> drawerItem.start(this)
        }
        return false
    }

}
