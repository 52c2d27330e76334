/*
 * Base for a dialog fragment that lists Item values. onCreateDialog attaches the lazily built
 * itemAdapter to the dialog, and U1 passes the two handlers to that adapter through G0 and H0.
 * setItems forwards a list through K0. Subclasses override the handlers and, if needed,
 * itemAdapter or createLayoutManager.
 */
package ui.items

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import oe.a_2
import r1.c_2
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
    protected open val itemAdapter: a_2<Item> by lazy { a_2<Item>() }

    fun setItems(items: List<Item>) = itemAdapter.K0(items)

    /**
     * Создает LayoutManager для RecyclerView
     * По умолчанию - LinearLayoutManager, можно переопределить для других типов
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(N0())
    }

    /**
     * Replaces the base dialog with one that carries itemAdapter. createLayoutManager is called on
     * every run because a RecyclerView layout manager can serve only one RecyclerView at a time.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): c_2 =
        c_2(Y2(), createConfig())
            .setAdapterAndLayout(itemAdapter, createLayoutManager())

    override fun U1(savedInstanceState: Bundle?) {
        super.U1(savedInstanceState)
        itemAdapter.G0(::onClick)
        itemAdapter.H0(::onLongClick)
    }

    /**
     * Этот метод вызывается при клике на Item.
     */
    @Suppress("UNUSED_PARAMETER")
    protected open fun onClick(v: View?,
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
    protected open fun onLongClick(v: View,
                                adapter: IAdapter<Item>,
                                item: Item,
                                position: Int
    ): Boolean {
        return false
    }
}
