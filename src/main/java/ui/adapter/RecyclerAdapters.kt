/*
 * Chainable c_2 helpers: the setter passes the adapter and layout manager to l().contentLayout and
 * returns the receiver, and the getter yields null when there is no recyclerView.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import r1.c_2

fun c_2.setAdapterAndLayout(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) = apply {
    l().contentLayout.c(this, adapter, layoutManager)
}

val c_2.adapter: RecyclerView.Adapter<*>? get() = l().contentLayout.recyclerView?.adapter
