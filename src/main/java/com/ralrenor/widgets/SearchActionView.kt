/*
 * Extends SearchView so that it hides the menu's other items while it is expanded and restores
 * them when it collapses, with MenuVisibilityHelper doing both steps. attachToMenu must be called
 * first; until then expanding and collapsing behave like a plain SearchView. attachToMenu returns
 * this so the call can be chained.
 */
package com.ralrenor.widgets

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import util.MenuVisibilityHelper

class SearchActionView(context: Context) : SearchView(context) {
    var menuItem: MenuItem? = null
        private set

    private var expansionHandler: MenuVisibilityHelper? = null

    fun attachToMenu(menu: Menu, menuItem: MenuItem): SearchActionView {
        this.menuItem = menuItem
        this.expansionHandler = MenuVisibilityHelper(menu, menuItem)
        return this
    }

    override fun onActionViewCollapsed() {
        super.onActionViewCollapsed()
        // Runs after the collapse that super performs, to restore the hidden items.
        expansionHandler?.restoreVisibility()
    }

    override fun onActionViewExpanded() {
        super.onActionViewExpanded()
        expansionHandler?.hideOthers()
    }
}
