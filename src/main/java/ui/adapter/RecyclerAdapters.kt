/*
 * Chainable MaterialDialog helpers: the setter passes the adapter and layout manager to the
 * dialog's list and returns the receiver; the getter reads the adapter of that list.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.getRecyclerView

fun MaterialDialog.setAdapterAndLayout(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) = apply {
    customListAdapter(adapter, layoutManager)
}

val MaterialDialog.adapter: RecyclerView.Adapter<*>? get() = getRecyclerView().adapter
