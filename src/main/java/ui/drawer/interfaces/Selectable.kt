/*
 * An item that can be marked selected, and says whether it may be.
 */
package ui.drawer.interfaces

interface Selectable {
    fun setSelected(selected: Boolean)
    fun isSelected(): Boolean
    fun isSelectable(): Boolean
}
