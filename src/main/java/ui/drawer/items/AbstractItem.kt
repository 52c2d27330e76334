/*
 * Base drawer item that keeps the identifier, the selection, enabled and expansion state and the
 * sub-items, and builds its own row view. Views are inflated from layoutRes without being attached
 * to the parent and are wrapped by the subclass's createViewHolder. Subclasses extend bindView
 * after calling super, which sets the content description and tags the view with the item.
 * Equality and hashing both rest on the class and the identifier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui.drawer.items

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.OnItemClickListener
import app.ui.views.BackgroundStyle
import com.ralrenor.R
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.IParentItem
import com.mikepenz.fastadapter.ISubItem
import com.mikepenz.materialdrawer.util.getSelectedColor
import com.mikepenz.materialdrawer.util.getPrimaryDrawerIconColor
import ui.drawer.interfaces.DrawerItem
import ui.drawer.interfaces.Selectable
import com.google.android.material.shape.ShapeAppearanceModel

abstract class AbstractItem<T, VH : RecyclerView.ViewHolder> : DrawerItem<VH>, Selectable {
    open var tag: Any? = null
    open var typeface: Typeface? = null
        get() = field

    /**
     * This stays -1 until setIdentifier is called, so two items of the same class that never got
     * an identifier compare equal.
     */
    private var identifier = -1L
    private var enabled = true
    private var viewHolderFactory: IItemVHFactory<VH>? = null
    private var selected = false
    private var selectable = true
    private var selectedBackgroundAnimated = MaterialDrawerSliderView.DEFAULT_SELECTED_BACKGROUND_ANIMATED
    private var contentDescription: String? = null
    private var onClickListener: ((View, DrawerItem<*>, Int) -> Boolean)? = null
    private var bindEventHook: OnItemClickListener? = null

    private var parent: IParentItem<*>? = null
    private var isExpanded = false

    private val subItems = mutableListOf<ISubItem<*>>()

    fun isSelectedBackgroundAnimated(): Boolean {
        return selectedBackgroundAnimated
    }

    /**
     * T is expected to be the concrete item type; the cast is unchecked, so a wrong T fails only
     * where the result is used.
     */
    fun withSelectedBackgroundAnimated(selectedBackgroundAnimated: Boolean): T {
        this.selectedBackgroundAnimated = selectedBackgroundAnimated

        return this as T
    }

    /**
     * Does nothing when no hook is set.
     */
    protected fun fireBindEvent(item: DrawerItem<*>, view: View) {
        bindEventHook?.onClick(item, view)
    }

    open fun onPostBind(style: BackgroundStyle) {}

    open fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun isSelectable(): Boolean {
        return selectable
    }

    override fun isExpanded(): Boolean {
        return isExpanded
    }

    override fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    /**
     * Returns the live list, so changes made through it change this item.
     */
    override fun getSubItems(): MutableList<ISubItem<*>> {
        return subItems
    }

    /**
     * The tag under R.id.tag makes the item retrievable from its view alone.
     */
    override fun bindView(holder: VH, payloads: List<Any>) {
        contentDescription?.let {
            holder.itemView.contentDescription = it
        }
        holder.itemView.setTag(R.id.tag, this)
    }

    /**
     * Stops any running animation so a recycled view does not carry it over to the next item.
     */
    override fun unbindView(holder: VH) {
        holder.itemView.clearAnimation()
    }

    /**
     * Builds a standalone row, binds it with empty payloads and returns only its view; the holder
     * itself is dropped.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return createViewHolder(
            LayoutInflater.from(ctx).inflate(
                layoutRes, parent, false
            )
        ).also { holder ->
            bindView(holder, mutableListOf())
        }.itemView
    }

    /**
     * Unlike createView, this returns the holder unbound.
     */
    override fun inflateViewHolder(parent: ViewGroup): VH {
        return createViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutRes, parent, false
            )
        )
    }

    abstract fun createViewHolder(v: View): VH

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onViewAttached(holder: VH) {

    }

    override fun onViewDetached(holder: VH) {

    }

    /**
     * False means RecyclerView will not reuse a view that it could not recycle because of
     * transient state.
     */
    override fun onFailedToRecycleView(holder: VH): Boolean {
        return false
    }

    override fun getIdentifier(): Long {
        return identifier
    }

    override fun setIdentifier(identifier: Long) {
        this.identifier = identifier
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun isRecyclable(): Boolean {
        return true
    }

    override fun getViewHolderFactory(): IItemVHFactory<VH>? {
        return viewHolderFactory
    }

    override fun getParent(): IParentItem<*>? {
        return parent
    }

    open fun getOnClickListener(): ((View, DrawerItem<*>, Int) -> Boolean)? {
        return onClickListener
    }

    protected open fun getIconColor(ctx: Context): ColorStateList? {
        return ctx.getPrimaryDrawerIconColor()
    }

    protected fun resolveThemeColor(ctx: Context): Int {
        return ctx.getSelectedColor()
    }

    open fun getItemClickHook(): BackgroundStyle? {
        return null
    }

    /**
     * The corner radius is the dimen value in whole pixels.
     */
    protected open fun getShapeModel(ctx: Context): ShapeAppearanceModel {
        val radius = ctx.resources.getDimensionPixelSize(R.dimen.item_corner_radius)

        return ShapeAppearanceModel().withCornerSize(radius.toFloat())
    }

    /**
     * Items of different classes never match, even when they share an identifier.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other == null || javaClass != other.javaClass) {
            false
        } else {
            getIdentifier() == (other as AbstractItem<*, *>).getIdentifier()
        }
    }

    override fun hashCode(): Int {
        return getIdentifier().hashCode()
    }
}
