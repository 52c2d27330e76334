/*
 * Builds a ViewClickHandler for one view id and passes it to the adapter's R before returning it.
 */
package app.ext

import android.view.View
import androidx.annotation.IdRes
import app.list.ViewClickHandler
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

/**
 * Creates a click handler for the view with [viewId] in this adapter's items,
 * registers it on the adapter and returns it.
 */
fun <Item : IItem<*>> FastAdapter<Item>.onItemClick(
    @IdRes viewId: Int,
    clickAction: (View, Int, FastAdapter<Item>, Item) -> Unit
) = ViewClickHandler<Item>(
    viewId = viewId,
    listener = clickAction
).apply {
    // this@onItemClick names the adapter, since a plain this inside apply is the handler.
    this@onItemClick.addEventHook(this)
}
