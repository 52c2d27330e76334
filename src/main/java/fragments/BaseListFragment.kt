/*
 * Shows a list inside a BetterRecyclerView, toggling between a status message with progress and
 * the content. onCreate builds the item adapter and its wrapper once per fragment instance.
 * onViewCreated, which may run once per view lifetime, installs the layout manager, attaches the
 * adapter and replays the last content or status request. contentShown and statusMessage keep that
 * request between views.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.ralrenor.R
import com.ralrenor.widgets.BetterRecyclerView

abstract class BaseListFragment<Item : IItem<*>> : BaseFragment() {
    private var statusMessage: String? = null
    private var contentShown = false
    var fastAdapter: FastAdapter<Item>? = null
        private set

    var itemAdapter: ItemAdapter<Item>? = null
        private set

    private var layoutManager: RecyclerView.LayoutManager? = null

    val statusTextView: TextView?
        get() = view?.findViewById(R.id.textStatus)

    val recyclerContainer: BetterRecyclerView?
        get() = view?.findViewById(R.id.recyclerContainer)

    val recyclerView: RecyclerView?
        get() = recyclerContainer?.recyclerView

    /**
     * The steps run in a fixed order: wrap the item adapter, pass the click handlers, apply any
     * bundle, then call onAdapterCreated last, so subclasses receive a fully prepared adapter.
     */
    private fun createAdapter(itemAdapter: ItemAdapter<Item>, savedInstanceState: Bundle? = null): FastAdapter<Item> {
        val adapter: FastAdapter<Item> = wrapItemAdapter(itemAdapter)

        adapter.onClickListener = { view, itemAdapter, item, position ->
            view != null && onClick(view, itemAdapter, item, position)
        }
        adapter.onLongClickListener = { view, itemAdapter, item, position ->
            view != null && onLongClick(view, itemAdapter, item, position)
        }

        if (savedInstanceState != null) {
            adapter.withSavedInstanceState(savedInstanceState)
        }

        onAdapterCreated(adapter, itemAdapter)

        return adapter
    }

    protected open fun wrapItemAdapter(itemAdapter: ItemAdapter<Item>): FastAdapter<Item> {
        return FastAdapter.with(itemAdapter)
    }

    protected open fun createItemAdapter(): ItemAdapter<Item> {
        return ItemAdapter()
    }

    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    protected open fun attachAdapter() {
        recyclerContainer?.adapter = fastAdapter
    }

    fun setLayoutManager(value: RecyclerView.LayoutManager?) {
        layoutManager = value

        recyclerContainer?.setLayoutManager(value)
    }

    /**
     * The request is recorded before it is applied, so a later onViewCreated can replay it.
     * Passing false routes through updateVisibility to showStatus with the last message.
     */
    fun showContent(value: Boolean = true, animate: Boolean = true) {
        contentShown = value

        updateVisibility(value, animate)
    }

    fun showStatus(message: String?, animate: Boolean) {
        // A null message falls back to a string resource. The resolved text is stored so that
        // later hidden states reuse it, and contentShown is reset to false.
        statusMessage = message ?: getString(R.string.loading)
        contentShown = false

        statusTextView?.let {
            it.text = statusMessage
        }

        recyclerContainer?.showProgress(animate)
    }

    private fun updateVisibility(visible: Boolean, animate: Boolean) {
        if (!visible) {
            showStatus(statusMessage, animate)
            return
        }

        recyclerContainer?.hideProgress(animate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapters are built here rather than per view, so they and their items survive view
        // destruction and recreation.
        val itemAdapter: ItemAdapter<Item> = createItemAdapter()

        this.itemAdapter = itemAdapter
        this.fastAdapter = createAdapter(itemAdapter, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The layout manager and the adapter are detached from the view. The adapter stays in its
        // field and is attached again by the next onViewCreated.
        recyclerContainer?.setLayoutManager(null)
        recyclerContainer?.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        fastAdapter?.let { it.saveInstanceState(outState) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLayoutManager(createLayoutManager())

        recyclerContainer?.setLayoutManager(layoutManager)

        attachAdapter()

        // Replays the remembered state without animation, because the view is new.
        updateVisibility(contentShown, false)
    }

    /**
     * Both handlers return false for every item unless a subclass overrides them.
     */
    protected open fun onClick(view: View, adapter: IAdapter<Item>, item: Item, position: Int) = false

    protected open fun onLongClick(view: View, adapter: IAdapter<Item>, item: Item, position: Int) = false

    protected open fun onAdapterCreated(adapter: FastAdapter<Item>, itemAdapter: ItemAdapter<Item>) {}
}
