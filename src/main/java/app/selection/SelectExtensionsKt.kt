/*
 * Gets this adapter's SelectExtension through g0, after first forcing the companion's initializer
 * to run so the factory is registered.
 */
package app.selection

import androidx.recyclerview.widget.RecyclerView

fun <Item: ne.k_2<out RecyclerView.ViewHolder>> ne.b_2<Item>.selectExtension(): SelectExtension<Item>{
	SelectExtension.Companion.toString() // initializes the companion, which registers the factory
	return g0<SelectExtension<Item>, SelectExtension<*>>(SelectExtension::class.java)
}
