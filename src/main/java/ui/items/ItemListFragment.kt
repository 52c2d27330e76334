/*
 * Base for a dialog fragment that lists Item values. onCreateDialog attaches the lazily built
 * itemAdapter, through a FastAdapter, to the dialog, and onCreate passes the two handlers to that
 * adapter. setItems replaces the list. Subclasses override the handlers and, if needed,
 * itemAdapter or createLayoutManager.
 */
package ui.items

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.afollestad.materialdialogs.MaterialDialog
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import ui.adapter.setAdapterAndLayout

/**
 * Базовый класс для фрагмента списка <Item : IItem<*>>
 * @param Item тип элементов списка (должен наследоваться от IItem)
 */
abstract class ItemListFragment<Item : IItem<*>> : BaseAdapterFragment() {
    /**
     * Built on first use and then kept, so the same adapter and its items carry over when
     * onCreateDialog runs again.
     */
    protected open val itemAdapter: ItemAdapter<Item> by lazy { ItemAdapter<Item>() }

    private val fastAdapter by lazy { FastAdapter.with(itemAdapter) }

    fun setItems(items: List<Item>) = itemAdapter.set(items)

    /**
     * Создает LayoutManager для RecyclerView
     * По умолчанию - LinearLayoutManager, можно переопределить для других типов
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Replaces the base dialog with one that carries itemAdapter. createLayoutManager is called on
     * every run because a RecyclerView layout manager can serve only one RecyclerView at a time.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): MaterialDialog =
        MaterialDialog(requireContext(), createConfig())
            .setAdapterAndLayout(fastAdapter, createLayoutManager())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fastAdapter.onClickListener = ::onItemClick
        fastAdapter.onLongClickListener = ::onItemLongClick
    }

    /**
     * Этот метод вызывается при клике на Item.
     */
    @Suppress("UNUSED_PARAMETER")
    protected open fun onItemClick(v: View?,
                            adapter: IAdapter<Item>,
                            item: Item,
                            position: Int
    ): Boolean {
        // Here v may be null, unlike in onLongClick; both handlers return false unless overridden.
        return false
    }

    /**
     * Этот метод вызывается при долгом нажатии на Item.
     */
    @Suppress("UNUSED_PARAMETER")
    protected open fun onItemLongClick(v: View,
                                adapter: IAdapter<Item>,
                                item: Item,
                                position: Int
    ): Boolean {
        return false
    }
}
