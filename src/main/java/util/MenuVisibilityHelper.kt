/*
 * Temporarily hides every menu entry except one item and later puts the others back. hideOthers
 * saves each other item's visibility under its item ID before hiding it. restoreVisibility applies
 * saved values only to items that have an entry, so the kept item and any items added later are
 * left alone.
 */
package util

import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem

class MenuVisibilityHelper(private val menu: Menu, private val item: MenuItem) {
    private val visibilityStates = SparseBooleanArray()
    private val menuSize: Int get() = menu.size()
    private val itemId: Int get() = item.itemId

    fun restoreVisibility() {
        (0 until menuSize)
            .map { menu.getItem(it) }
            .filterNot { it.itemId == itemId }
            .filter { (visibilityStates.indexOfKey(it.itemId) >= 0) }
            .forEach { it.isVisible = visibilityStates[it.itemId] }
    }

    /**
     * Call restoreVisibility before calling this again, since a second call would save the
     * already-hidden false states.
     */
    fun hideOthers() {
        (0 until menuSize)
            .map { menu.getItem(it) }
            .filterNot { it.itemId == itemId }
            .forEach {
                visibilityStates.put(it.itemId, it.isVisible)
                it.isVisible = false
            }
    }
}
