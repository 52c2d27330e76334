/*
 * Adapts a lambda to the a_2 click handler base. The target view is found by id inside each
 * holder's itemView, and clicks are forwarded unchanged to the listener.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * A click handler that gives access to clicked view through given id.
 */
class ViewClickHandler<Item: IItem<*>>(
    private val viewId: Int,
    private val listener: (View, Int, FastAdapter<Item>, Item) -> Unit
): ClickEventHook<Item>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // findViewById returns null when the item layout has no view with this id.
        return viewHolder.itemView.findViewById(viewId)
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<Item>, item: Item) {
        listener.invoke(v, position, fastAdapter, item)
    }
}
