/*
 * Adapts view-binding layouts to the a_2 item base: r inflates the binding and wraps it in a
 * holder. Each holder callback runs its superclass version first and then passes holder.binding to
 * an open no-op hook, so subclasses override only the hooks they need.
 */
package ui.bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ne.n_2
import adapter.a_2

/**
 * a generic item which does the binding and unbinding using ViewBindings
 *
 * @Binding the class binding the ViewItem
 */
abstract class BindingItem<Binding : ViewBinding> :
    a_2<BindingViewHolder<Binding>>(), n_2<BindingViewHolder<Binding>> {

    /** abstract method to get the viewbinding class */
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Binding

    /** returns the ViewHolder for this Item */
    open fun createViewHolder(viewBinding: Binding): BindingViewHolder<Binding> {
        // Override to return a BindingViewHolder subclass; r calls this right after createBinding.
        return BindingViewHolder(viewBinding)
    }

    /** attach the item */
    override fun f(holder: BindingViewHolder<Binding>) {
        // super runs before the hook here and in e, q and k, so hooks always run after the base
        // behaviour.
        super.f(holder)
        onAttach(holder.binding)
    }

    /** attach the item */
    open fun onAttach(binding: Binding) {}

    /** detach the item */
    override fun e(holder: BindingViewHolder<Binding>) {
        super.e(holder)
        onDetach(holder.binding)
    }

    /** detach the item */
    open fun onDetach(binding: Binding) {}

    /** binds the data of this item onto the viewHolder */
    override fun q(holder: BindingViewHolder<Binding>, payloads: List<Any>) {
        // payloads reach onBind unchanged, so any partial-update handling belongs to the subclass.
        super.q(holder, payloads)
        onBind(holder.binding, payloads)
    }

    /** binds the data of this item onto the viewHolder */
    open fun onBind(binding: Binding, payloads: List<Any>) {}

    /** unbinds the viewHolder */
    override fun k(holder: BindingViewHolder<Binding>) {
        super.k(holder)
        onUnbind(holder.binding)
    }

    /** unbinds the viewHolder */
    open fun onUnbind(binding: Binding) {}

    /** inflates the binding and wraps it into a ViewHolder */
    override fun r(parent: ViewGroup): BindingViewHolder<Binding> {
        // The inflater comes from the parent's context, so the parent's theme applies to the
        // inflated layout.
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return createViewHolder(binding)
    }
}
