/*
 * Observes adapter data changes for a BetterRecyclerView. Every overridden callback first runs the
 * inherited behavior and then calls updateEmptyState, so the empty slot follows the adapter's item
 * count. The constructor is internal, and BetterRecyclerView creates one instance and registers it
 * with its current adapter.
 */
package com.ralrenor.widgets

import androidx.recyclerview.widget.RecyclerView

class RecyclerAdapterObserver internal constructor(private val view: BetterRecyclerView) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        view.updateEmptyState()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        view.updateEmptyState()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        view.updateEmptyState()
    }

    /**
     * A move does not change the item count, but the empty state is re-checked anyway, like every
     * other callback.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        view.updateEmptyState()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        view.updateEmptyState()
    }
}
