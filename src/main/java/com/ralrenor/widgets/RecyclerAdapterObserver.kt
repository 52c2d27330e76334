/*
 * Observes adapter data changes for a BetterRecyclerView. Every overridden callback first runs the
 * inherited behavior and then calls updateEmptyState, so the empty slot follows the adapter's item
 * count. The constructor is internal, and BetterRecyclerView creates one instance and registers it
 * with its current adapter.
 */
package com.ralrenor.widgets

import androidx.recyclerview.widget.RecyclerView

class RecyclerAdapterObserver internal constructor(private val view: BetterRecyclerView) : RecyclerView.AdapterDataObserver() {
    override fun a() {
        super.a()
        view.updateEmptyState()
    }

    override fun b(positionStart: Int, itemCount: Int) {
        super.b(positionStart, itemCount)
        view.updateEmptyState()
    }

    override fun d(positionStart: Int, itemCount: Int) {
        super.d(positionStart, itemCount)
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

    override fun f(positionStart: Int, itemCount: Int) {
        super.f(positionStart, itemCount)
        view.updateEmptyState()
    }
}
