/*
 * Gets this adapter's SelectExtension through requireOrCreateExtension, after first forcing the companion's initializer
 * to run so the factory is registered.
 */
package app.selection

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

fun <Item: IItem<out RecyclerView.ViewHolder>> FastAdapter<Item>.selectExtension(): SelectExtension<Item>{
	SelectExtension.Companion.toString() // initializes the companion, which registers the factory
	return requireOrCreateExtension<SelectExtension<Item>>()
}
