/*
 * Adds a bottom navigation bar whose first selection is deferred until onPostCreate. Until then,
 * setSelectedNavItem only records defaultItemId; selectDefaultItem applies it and sets
 * initialized, which is saved and restored so that a recreated activity skips the default
 * selection. Selections go to onNavItemSelected unless they repeat the current tab while a
 * fragment is shown.
 */
package app.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import com.ralrenor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import app.ext.fragment

abstract class BottomNavActivity : PremiumActivity(), NavigationBarView.OnItemSelectedListener {

    private var initialized = false

    private var defaultItemId = R.id.itemBrowser

    abstract val bottomNavigation: BottomNavigationView

    /**
     * Setting selectedItemId fires the selection listener; on a fresh start no container fragment
     * exists yet, so even the already-checked item reaches onNavItemSelected.
     */
    private fun selectDefaultItem() {
        bottomNavigation.selectedItemId = defaultItemId
        initialized = true
    }

    protected open fun onNavItemSelected(item: MenuItem, itemId: Int): Boolean {
        return false
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        with(bottomNavigation) {
            inflateMenu(R.menu.navigation_main)
            labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
            setOnItemSelectedListener(this@BottomNavActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            initialized = savedInstanceState.getBoolean("initialized", false)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) {
            selectDefaultItem()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("initialized", initialized)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragment = supportFragmentManager.fragment
        // Reselecting the tab that is already shown returns false and does nothing.
        if (fragment != null && getSelectedNavItemId() == item.itemId) {
            return false
        }
        return onNavItemSelected(item, item.itemId)
    }

    fun getNavMenu(): Menu = bottomNavigation.menu

    fun getSelectedNavItemId(): Int = bottomNavigation.selectedItemId

    /**
     * For example, a call with itemVideos during onCreate only stores it, and onPostCreate then
     * selects it; after initialization the bar switches at once.
     */
    fun setSelectedNavItem(@IdRes itemId: Int) {
        defaultItemId = itemId
        if (initialized) {
            bottomNavigation.selectedItemId = itemId
        }
    }

}
