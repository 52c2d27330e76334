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
import androidx.collection.ArraySet
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IAdapterExtension
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.extensions.ExtensionsFactories
import com.mikepenz.fastadapter.utils.AdapterPredicate

class SelectExtension<Item: IItem<out RecyclerView.ViewHolder>>(fastAdapter: FastAdapter<Item>): IAdapterExtension<Item>{

	companion object{
		/**
		 * Loading the companion registers a SelectExtensionFactory, and selectExtension depends on
		 * that.
		 */
		init{
			ExtensionsFactories.register(SelectExtensionFactory())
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
	private val fastAdapter: FastAdapter<Item>

	private var selectionListener: ISelectionListener<Item>? = null

	private fun handleItemClick(view: View?, item: Item, position: Int){
		// Items for which c() is false ignore clicks; an item whose b() is true also stops here
		// when allowDeselect is off.
		if(!item.isSelectable) return
		if(item.isSelected){
			if(!allowDeselect) return
		}
		val wasSelected = item.isSelected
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
			item.isSelected = !wasSelected
			// The view's selected flag is set directly to match the state just written to the
			// item.
			view.isSelected = !wasSelected
			if(selectionListener != null) selectionListener!!.onSelectionChanged(item, !wasSelected)
		}
	}

	fun setSelectOnClick(value: Boolean){
		selectOnClick = value
	}

	fun setSelectEnabled(value: Boolean){
		selectEnabled = value
	}

	override fun onTouch(v: View, event: MotionEvent, position: Int, fastAdapter: FastAdapter<Item>, item: Item): Boolean{
		return false
	}

	override fun saveInstanceState(savedInstanceState: Bundle?, prefix: String){
		// A null bundle saves nothing. For example, selected items with ids 5 and 9 are stored as
		// [5, 9] under "bundle_selections" plus the prefix, and a null prefix becomes the text
		// null.
		if(savedInstanceState == null) return
		// Add the selections
		val selections = selectedItems
		val array = LongArray(selections.size)
		selections.forEachIndexed{
			index: Int, item: Item -> array[index] = item.identifier
		}
		savedInstanceState.putLongArray("bundle_selections" + prefix, array)
	}

	override fun set(items: List<Item>, notify: Boolean){}

	override fun notifyAdapterItemRangeInserted(position: Int, count: Int){}

	override fun notifyAdapterItemRangeRemoved(position: Int, count: Int){}

	override fun notifyAdapterItemMoved(fromPosition: Int, toPosition: Int){}

	override fun withSavedInstanceState(savedInstanceState: Bundle?, prefix: String){
		if(savedInstanceState == null) return
		val array = savedInstanceState.getLongArray("bundle_selections" + prefix)
		if(array == null) return
		for(id in array){
			// fireEvent is false, so b0 is not invoked during a restore; considerSelectableFlag is
			// true, so items whose c() is false stay unselected.
			selectById(id, false, true)
		}
	}

	override fun performFiltering(constraint: CharSequence?){}

	override fun notifyAdapterDataSetChanged(){}

	override fun onClick(v: View, pos: Int, fastAdapter: FastAdapter<Item>, item: Item): Boolean{
		// f and j test opposite values of selectOnClick, so only one of them reaches
		// handleItemClick; both always return false.
		if(selectOnClick && selectEnabled) handleItemClick(v, item, pos)
		return false
	}

	override fun onLongClick(v: View, pos: Int, fastAdapter: FastAdapter<Item>, item: Item): Boolean{
		if(!selectOnClick && selectEnabled) handleItemClick(v, item, pos)
		return false
	}

	override fun notifyAdapterItemRangeChanged(position: Int, count: Int, payload: Any?){}

	fun deselectAll(){
		fastAdapter.recursive(object: AdapterPredicate<Item>{
			override fun apply(lastParentAdapter: IAdapter<Item>, lastParentPosition: Int, item: Item, position: Int): Boolean{
				// No position is passed, so there is no per-item v call; u is called once after
				// the pass instead.
				deselectItem(item)
				return false
			}
		}, false)
		fastAdapter.notifyAdapterDataSetChanged()
	}

	/**
	 * When entries is given, its current element is removed; the default position of -1 skips the
	 * v call.
	 */
	fun deselectItem(item: Item, position: Int = -1, entries: MutableIterator<Int>? = null){
		item.isSelected = false
		if(entries != null){entries.remove()}
		if(position >= 0){fastAdapter.notifyAdapterItemChanged(position)}
		selectionListener?.onSelectionChanged(item, false)
	}

	fun deselectItems(items: Set<Item>){
		fastAdapter.recursive(object: AdapterPredicate<Item>{
			override fun apply(lastParentAdapter: IAdapter<Item>, lastParentPosition: Int, item: Item, position: Int): Boolean{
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
			val selections = ArraySet<Item>()
			fastAdapter.recursive(object: AdapterPredicate<Item>{
				override fun apply(lastParentAdapter: IAdapter<Item>, lastParentPosition: Int, item: Item, position: Int): Boolean{
					if(item.isSelected) selections.add(item)
					return false
				}
			}, false)
			return selections
		}

	fun selectPosition(position: Int, fireEvent: Boolean = false, considerSelectableFlag: Boolean = false){
		val relativeInfo = fastAdapter.getRelativeInfo(position)
		// Returns with no effect when l0 yields no item or no adapter for the position.
		val item = relativeInfo.item?: return
		val adapter = relativeInfo.adapter?: return
		selectItem(adapter, item, position, fireEvent, considerSelectableFlag)
	}

	fun deselectPosition(position: Int, entries: MutableIterator<Int>? = null){
		val item = fastAdapter.getItem(position)?: return
		deselectItem(item, position, entries)
	}

	fun selectItem(adapter: IAdapter<Item>, item: Item, position: Int, fireEvent: Boolean, considerSelectableFlag: Boolean){
		// With considerSelectableFlag false the item is selected whatever c() returns.
		if(!considerSelectableFlag || item.isSelectable){
			item.isSelected = true
			fastAdapter.notifyAdapterItemChanged(position)
			selectionListener?.onSelectionChanged(item, true)
			if(fireEvent){
				fastAdapter.onClickListener?.invoke(null, adapter, item, position)
			}
		}
	}

	fun selectById(itemId: Long, fireEvent: Boolean, considerSelectableFlag: Boolean){
		fastAdapter.recursive(object: AdapterPredicate<Item>{
			override fun apply(lastParentAdapter: IAdapter<Item>, lastParentPosition: Int, item: Item, position: Int): Boolean{
				// Only this callback returns true, on the first item whose j() equals itemId;
				// fireEvent and considerSelectableFlag pass through unchanged.
				if(item.identifier == itemId){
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
