/*
 * Adapts view-binding layouts to the FastAdapter item base: getViewHolder inflates the binding and wraps it in a
 * holder. Each holder callback runs its superclass version first and then passes holder.binding to
 * an open no-op hook, so subclasses override only the hooks they need.
 */
package ui.bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.items.BaseItem

/**
 * a generic item which does the binding and unbinding using ViewBindings
 *
 * @Binding the class binding the ViewItem
 */
abstract class BindingItem<Binding : ViewBinding> :
    BaseItem<BindingViewHolder<Binding>>(), IItemVHFactory<BindingViewHolder<Binding>> {

    /** abstract method to get the viewbinding class */
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Binding

    /** returns the ViewHolder for this Item */
    open fun createViewHolder(viewBinding: Binding): BindingViewHolder<Binding> {
        // Override to return a BindingViewHolder subclass; getViewHolder calls this right after createBinding.
        return BindingViewHolder(viewBinding)
    }

    /** attach the item */
    override fun attachToWindow(holder: BindingViewHolder<Binding>) {
        // super runs before the hook here and in the detach, bind and unbind calls, so hooks always run after the base
        // behaviour.
        super.attachToWindow(holder)
        onAttach(holder.binding)
    }

    /** attach the item */
    open fun onAttach(binding: Binding) {}

    /** detach the item */
    override fun detachFromWindow(holder: BindingViewHolder<Binding>) {
        super.detachFromWindow(holder)
        onDetach(holder.binding)
    }

    /** detach the item */
    open fun onDetach(binding: Binding) {}

    /** binds the data of this item onto the viewHolder */
    override fun bindView(holder: BindingViewHolder<Binding>, payloads: List<Any>) {
        // payloads reach onBind unchanged, so any partial-update handling belongs to the subclass.
        super.bindView(holder, payloads)
        onBind(holder.binding, payloads)
    }

    /** binds the data of this item onto the viewHolder */
    open fun onBind(binding: Binding, payloads: List<Any>) {}

    /** unbinds the viewHolder */
    override fun unbindView(holder: BindingViewHolder<Binding>) {
        super.unbindView(holder)
        onUnbind(holder.binding)
    }

    /** unbinds the viewHolder */
    open fun onUnbind(binding: Binding) {}

    /** inflates the binding and wraps it into a ViewHolder */
    override fun getViewHolder(parent: ViewGroup): BindingViewHolder<Binding> {
        // The inflater comes from the parent's context, so the parent's theme applies to the
        // inflated layout.
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return createViewHolder(binding)
    }
}
