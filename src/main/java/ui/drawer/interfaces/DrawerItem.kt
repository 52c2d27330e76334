/*
 * A drawer row as the own item classes see it: identity, enabled and expansion state, sub-items and
 * parent, and the view it inflates from layoutRes and binds.
 */
package ui.drawer.interfaces

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.IParentItem
import com.mikepenz.fastadapter.ISubItem

interface DrawerItem<VH : RecyclerView.ViewHolder> {
    val type: Int
    val layoutRes: Int

    fun isExpanded(): Boolean
    fun setExpanded(expanded: Boolean)
    fun getSubItems(): MutableList<ISubItem<*>>
    fun bindView(holder: VH, payloads: List<Any>)
    fun unbindView(holder: VH)
    fun createView(ctx: Context, parent: ViewGroup?): View
    fun inflateViewHolder(parent: ViewGroup): VH
    fun setEnabled(enabled: Boolean)
    fun onViewAttached(holder: VH)
    fun onViewDetached(holder: VH)
    fun onFailedToRecycleView(holder: VH): Boolean
    fun getIdentifier(): Long
    fun setIdentifier(identifier: Long)
    fun isEnabled(): Boolean
    fun isRecyclable(): Boolean
    fun getViewHolderFactory(): IItemVHFactory<VH>?
    fun getParent(): IParentItem<*>?
}
