/*
 * Manages item selection for an adapter extension. f handles clicks when selectOnClick is on and j
 * when it is off, and both act only when selectEnabled is set. Either one sends the click to
 * handleItemClick, which either clears other selections and toggles one position or updates the
 * clicked item and its view directly. selectionListener hears about each change. k writes the ids
 * of selectedItems into a bundle under a prefixed key, and d reads them back and reselects each
 * one through selectById, so both must be given the same prefix.
 */
package app.selection

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SelectExtension<Item: ne.k_2<out RecyclerView.ViewHolder>>(fastAdapter: ne.b_2<Item>): ne.d_2<Item>{

	companion object{
		/**
		 * Loading the companion registers a SelectExtensionFactory, and selectExtension depends on
		 * that.
		 */
		init{
			re.b_2.a.b(SelectExtensionFactory())
		}
	}

	private var singleSelect = false
	private var keepSelections = false
	private var selectOnClick = false
	private var selectEnabled = false

	/**
	 * Defaults to true, so clicking a selected item deselects it unless setAllowDeselect(false) is
	 * called.
	 */
	private var allowDeselect = true
	private val fastAdapter: ne.b_2<Item>

	private var selectionListener: ne.q_2<Item>? = null

	private fun handleItemClick(view: View?, item: Item, position: Int){
		// Items for which c() is false ignore clicks; an item whose b() is true also stops here
		// when allowDeselect is off.
		if(!item.c()) return
		if(item.b()){
			if(!allowDeselect) return
		}
		val wasSelected = item.b()
		// Single-select mode, or a call with no view to update, goes through selectPosition or
		// deselectPosition instead of touching a view.
		if(singleSelect || view == null){
			if(!keepSelections) deselectAll()
			if(wasSelected){
				deselectPosition(position)
			}else{selectPosition(position)}
		}else{
			// The clicked item is taken out of the set first, so deselectItems does not clear it
			// before it is toggled below.
			if(!keepSelections){
				val selections = selectedItems
				selections.remove(item)
				deselectItems(selections)
			}
			item.a(!wasSelected)
			// The view's selected flag is set directly to match the state just written to the
			// item.
			view.isSelected = !wasSelected
			if(selectionListener != null) selectionListener!!.a(item, !wasSelected)
		}
	}

	fun setSelectOnClick(value: Boolean){
		selectOnClick = value
	}

	fun setSelectEnabled(value: Boolean){
		selectEnabled = value
	}

	override fun b(v: View, event: MotionEvent, position: Int, fastAdapter: ne.b_2<Item>, item: Item): Boolean{
		return false
	}

	override fun k(savedInstanceState: Bundle?, prefix: String?){
		// A null bundle saves nothing. For example, selected items with ids 5 and 9 are stored as
		// [5, 9] under "bundle_selections" plus the prefix, and a null prefix becomes the text
		// null.
		if(savedInstanceState == null) return
		// Add the selections
		val selections = selectedItems
		val array = LongArray(selections.size)
		selections.forEachIndexed{
			index: Int, item: Item -> array[index] = item.j()
		}
		savedInstanceState.putLongArray("bundle_selections" + prefix, array)
	}

	override fun c(items: List<Item>, notify: Boolean){}

	override fun a(position: Int, count: Int){}

	override fun i(position: Int, count: Int){}

	override fun d(savedInstanceState: Bundle?, prefix: String?){
		if(savedInstanceState == null) return
		val array = savedInstanceState.getLongArray("bundle_selections" + prefix)
		if(array == null) return
		for(id in array){
			// fireEvent is false, so b0 is not invoked during a restore; considerSelectableFlag is
			// true, so items whose c() is false stay unselected.
			selectById(id, false, true)
		}
	}

	override fun e(constraint: CharSequence?){}

	override fun g(){}

	override fun f(v: View, pos: Int, fastAdapter: ne.b_2<Item>, item: Item): Boolean{
		// f and j test opposite values of selectOnClick, so only one of them reaches
		// handleItemClick; both always return false.
		if(selectOnClick && selectEnabled) handleItemClick(v, item, pos)
		return false
	}

	override fun j(v: View, pos: Int, fastAdapter: ne.b_2<Item>, item: Item): Boolean{
		if(!selectOnClick && selectEnabled) handleItemClick(v, item, pos)
		return false
	}

	override fun h(position: Int, count: Int, payload: Any?){}

	fun deselectAll(){
		fastAdapter.B0(object: ve.a_2<Item>{
			override fun a(lastParentAdapter: ne.c_2<Item>, lastParentPosition: Int, item: Item, position: Int): Boolean{
				// No position is passed, so there is no per-item v call; u is called once after
				// the pass instead.
				deselectItem(item)
				return false
			}
		}, false)
		fastAdapter.u()
	}

	/**
	 * When entries is given, its current element is removed; the default position of -1 skips the
	 * v call.
	 */
	fun deselectItem(item: Item, position: Int = -1, entries: MutableIterator<Int>? = null){
		item.a(false)
		if(entries != null){entries.remove()}
		if(position >= 0){fastAdapter.v(position)}
		selectionListener?.a(item, false)
	}

	fun deselectItems(items: Set<Item>){
		fastAdapter.B0(object: ve.a_2<Item>{
			override fun a(lastParentAdapter: ne.c_2<Item>, lastParentPosition: Int, item: Item, position: Int): Boolean{
				if(items.contains(item)) deselectItem(item, position)
				return false
			}
		}, false)
	}

	fun getKeepSelections(): Boolean{
		return keepSelections
	}

	val selectedItems: MutableSet<Item>
		get(){
			// A new set is built on every read, so callers such as handleItemClick can change it
			// without touching the items' state.
			val selections = r.b_2<Item>()
			fastAdapter.B0(object: ve.a_2<Item>{
				override fun a(lastParentAdapter: ne.c_2<Item>, lastParentPosition: Int, item: Item, position: Int): Boolean{
					if(item.b()) selections.add(item)
					return false
				}
			}, false)
			return selections
		}

	fun selectPosition(position: Int, fireEvent: Boolean = false, considerSelectableFlag: Boolean = false){
		val relativeInfo = fastAdapter.l0(position)
		// Returns with no effect when l0 yields no item or no adapter for the position.
		val item = relativeInfo.b()?: return
		val adapter = relativeInfo.a()?: return
		selectItem(adapter, item, position, fireEvent, considerSelectableFlag)
	}

	fun deselectPosition(position: Int, entries: MutableIterator<Int>? = null){
		val item = fastAdapter.Y(position)?: return
		deselectItem(item, position, entries)
	}

	fun selectItem(adapter: ne.c_2<Item>, item: Item, position: Int, fireEvent: Boolean, considerSelectableFlag: Boolean){
		// With considerSelectableFlag false the item is selected whatever c() returns.
		if(!considerSelectableFlag || item.c()){
			item.a(true)
			fastAdapter.v(position)
			selectionListener?.a(item, true)
			if(fireEvent){
				fastAdapter.b0()?.invoke(null, adapter, item, position)
			}
		}
	}

	fun selectById(itemId: Long, fireEvent: Boolean, considerSelectableFlag: Boolean){
		fastAdapter.B0(object: ve.a_2<Item>{
			override fun a(lastParentAdapter: ne.c_2<Item>, lastParentPosition: Int, item: Item, position: Int): Boolean{
				// Only this callback returns true, on the first item whose j() equals itemId;
				// fireEvent and considerSelectableFlag pass through unchanged.
				if(item.j() == itemId){
					selectItem(lastParentAdapter, item, position, fireEvent, considerSelectableFlag)
					return true
				}
				return false
			}
		}, true)
	}

	/** Whether clicking an already selected item may deselect it.  */
	fun setAllowDeselect(allow: Boolean){
		allowDeselect = allow
	}

	/** True - Disables unselecting all items previously selected before selecting a new item.
	 * False - (Default) Clears previously selected items before selecting a new item.
	 */
	fun setKeepSelections(keep: Boolean){
		keepSelections = keep
	}

	init{
		this.fastAdapter = fastAdapter
	}
}
