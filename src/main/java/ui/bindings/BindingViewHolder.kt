package ui.bindings

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * a generic viewholder using viewbindings
 *
 * @VB the class binding the ViewItem
 */
open class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(
    binding.root
)
