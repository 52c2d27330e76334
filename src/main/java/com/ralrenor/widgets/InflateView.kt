/*
 * Provides a FrameLayout slot that holds at most one child. setInnerView replaces that child,
 * either with a given view or with a view inflated from a layout id, and a null view or an id of 0
 * leaves the slot empty. getInnerView returns that child, or null when the slot is empty.
 */
package com.ralrenor.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

class InflateView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    fun getInnerView(): View? {
        return getChildAt(0)
    }

    fun setInnerView(@LayoutRes layoutId: Int) {
        // Inflating with a null root discards the layout's root layout_ parameters, so addView
        // applies FrameLayout defaults.
        setInnerView(if (layoutId != 0) layoutInflater.inflate(layoutId, null) else null)
    }

    fun setInnerView(view: View?) {
        // Clearing first keeps a single child, which getInnerView relies on.
        removeAllViews()
        if (view != null)
            addView(view)
    }
}
