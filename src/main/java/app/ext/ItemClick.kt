/*
 * Builds a ViewClickHandler for one view id and passes it to the adapter's R before returning it.
 */
package app.ext

import android.view.View
import androidx.annotation.IdRes
import app.list.ViewClickHandler
import ne.b_2
import ne.k_2

/**
 * Creates a click handler for the view with [viewId] in this adapter's items,
 * registers it on the adapter and returns it.
 */
fun <Item : k_2<*>> b_2<Item>.onItemClick(
    @IdRes viewId: Int,
    clickAction: (View, Int, b_2<Item>, Item) -> Unit
) = ViewClickHandler<Item>(
    viewId = viewId,
    clickAction = clickAction
).apply {
    // this@onItemClick names the adapter, since a plain this inside apply is the handler.
    this@onItemClick.R(this)
}
