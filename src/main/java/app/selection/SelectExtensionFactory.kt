/*
 * Creates a SelectExtension for any adapter passed to a and reports SelectExtension's class
 * through b. The unchecked cast fixes the wildcard adapter type so the constructor accepts it.
 */
package app.selection

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.extensions.ExtensionFactory

class SelectExtensionFactory: ExtensionFactory<SelectExtension<*>>{

	private val extensionClass: Class<SelectExtension<*>>

	override val clazz: Class<SelectExtension<*>> get(){
		return extensionClass
	}

	override fun create(fastAdapter: FastAdapter<out IItem<out RecyclerView.ViewHolder>>): SelectExtension<*>{
		return SelectExtension(fastAdapter as FastAdapter<IItem<out RecyclerView.ViewHolder>>)
	}

	init{
		extensionClass = SelectExtension::class.java
	}
}
