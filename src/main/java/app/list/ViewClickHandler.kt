/*
 * Adapts a lambda to the a_2 click handler base. The target view is found by id inside each
 * holder's itemView, and clicks are forwarded unchanged to the listener.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ne.b_2
import ne.k_2
import te.a_2

/**
 * A click handler that gives access to clicked view through given id.
 */
class ViewClickHandler<Item: k_2<*>>(
    private val viewId: Int,
    private val listener: (View, Int, b_2<Item>, Item) -> Unit
): a_2<Item>() {

    override fun a(viewHolder: RecyclerView.ViewHolder): View? {
        // findViewById returns null when the item layout has no view with this id.
        return viewHolder.itemView.findViewById(viewId)
    }

    override fun c(v: View, position: Int, fastAdapter: b_2<Item>, item: Item) {
        listener.invoke(v, position, fastAdapter, item)
    }
}
