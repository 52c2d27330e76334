/*
 * Creates a SelectExtension for any adapter passed to a and reports SelectExtension's class
 * through b. The unchecked cast fixes the wildcard adapter type so the constructor accepts it.
 */
package app.selection

import androidx.recyclerview.widget.RecyclerView

class SelectExtensionFactory: re.a_2<SelectExtension<*>>{

	private val extensionClass: Class<SelectExtension<*>>

	override fun b(): Class<SelectExtension<*>>{
		return extensionClass
	}

	override fun a(fastAdapter: ne.b_2<out ne.k_2<out RecyclerView.ViewHolder>>): SelectExtension<*>{
		return SelectExtension(fastAdapter as ne.b_2<ne.k_2<out RecyclerView.ViewHolder>>)
	}

	init{
		extensionClass = SelectExtension::class.java
	}
}
