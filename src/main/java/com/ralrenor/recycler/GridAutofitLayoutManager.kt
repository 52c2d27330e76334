/*
 * Grid layout manager that sets its span count from the usable cross-axis space divided by a
 * column width, just before a layout pass.
 */
package com.ralrenor.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class GridAutofitLayoutManager protected constructor() : GridLayoutManager(null, 1, RecyclerView.HORIZONTAL, false) {

    private var columnWidth = 0
    private var shouldComputeSpanCount = false

    private fun computeSpanCount(): Int {
        val (size, padding) = if (orientation == VERTICAL) {
            width - paddingRight to paddingLeft
        } else {
            height - paddingTop to paddingBottom
        }

        // Integer division rounds down. With width 1000, both paddings 20 and columnWidth 300,
        // (960)/300 gives 3, and any result of 0 is raised to 1.
        return max(1, (size - padding) / columnWidth)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (shouldComputeSpanCount && columnWidth > 0) {
            shouldComputeSpanCount = false
            spanCount = computeSpanCount()
        }

        super.onLayoutChildren(recycler, state)
    }
}
