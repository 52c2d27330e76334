/*
 * Wraps a RecyclerView in a FrameLayout that switches between a progress view and the content, and
 * shows an empty view when the adapter has no items. The constructor reads XML attributes, then
 * inflates a layout that holds the list, an optional SwipeRefreshLayout and two InflateView slots,
 * one for the empty view and one for the progress view. Setting an adapter registers a
 * RecyclerAdapterObserver, which calls back into updateEmptyState on every data change. The
 * progressShown flag makes showProgress and hideProgress take effect only in alternation. The view
 * starts in the progress state, so callers must call hideProgress to reveal the list.
 */
package com.ralrenor.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrenor.R

open class BetterRecyclerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    protected var emptyId: Int = 0
    protected var layoutId: Int = 0
    protected var progressId: Int = 0
    protected var rvClipToPadding: Boolean = false
    /**
     * Defaults to -1, meaning unset. Any value of 0 or more replaces all four per-side paddings;
     * for example, a recyclerPadding of 8px pads every side by 8 and ignores recyclerPaddingLeft
     * and the other sides.
     */
    protected var rvPadding: Int = 0
    protected var rvPaddingBottom: Int = 0
    protected var rvPaddingLeft: Int = 0
    protected var rvPaddingRight: Int = 0
    protected var rvPaddingTop: Int = 0

    /**
     * Holds the view found by content_container. It stays null if the layout lacks that id, and
     * every use handles null.
     */
    protected var contentView: ViewGroup? = null

    protected var emptyStub: InflateView? = null

    protected var progressStub: InflateView? = null

    var recyclerView: RecyclerView? = null
        protected set

    var swipeRefreshLayout: SwipeRefreshLayout? = null
        protected set

    /**
     * Reassigning the same adapter returns early, so the observer is never registered twice. The
     * setter unregisters the observer from the old adapter before the swap, and it stops any
     * refresh spinner. The empty state is not re-evaluated here; that happens only through
     * observer callbacks or hideProgress.
     */
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            val old = field
            if (old === value)
                return

            old?.unregisterAdapterDataObserver(adapterObserver)
            recyclerView?.adapter = value
            swipeRefreshLayout?.isRefreshing = false
            value?.registerAdapterDataObserver(adapterObserver)
            field = value
        }

    private val animationFadeIn: Animation by lazy {
        AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    }
    private val animationFadeOut: Animation by lazy {
        AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }
    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Holds a reference to this view. It is registered only with the current adapter.
     */
    private val adapterObserver = RecyclerAdapterObserver(this)
    /**
     * Starts false so that the showProgress(false) call inside inflateViews goes through and the
     * view opens in the progress state.
     */
    private var progressShown: Boolean = false

    val emptyView: View?
        get() = emptyStub?.getInnerView()

    val progressView: View?
        get() = progressStub?.getInnerView()

    private val hasAdapter: Boolean
        get() = null != adapter

    /**
     * The attributes must be read first, because inflateViews relies on layoutId, emptyId,
     * progressId and the padding fields.
     */
    init {
        readAttributes(context, attrs)
        inflateViews()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BetterRecyclerView)

        emptyId = array.getResourceId(R.styleable.BetterRecyclerView_empty, 0)
        // When the attribute is absent, the layout falls back to better_recyclerview. A
        // replacement layout needs the same ids, or the matching fields stay null.
        layoutId = array.getResourceId(R.styleable.BetterRecyclerView_layout, R.layout.better_recyclerview)
        progressId = array.getResourceId(R.styleable.BetterRecyclerView_progressLayout, R.layout.layout_default_loading_view)

        rvClipToPadding = array.getBoolean(R.styleable.BetterRecyclerView_recyclerClipToPadding, false)
        // Uses -1 as the "not set" marker that setupRecycler checks.
        rvPadding = array.getDimensionPixelSize(R.styleable.BetterRecyclerView_recyclerPadding, -1)
        rvPaddingBottom = array.getDimensionPixelSize(R.styleable.BetterRecyclerView_recyclerPaddingBottom, 0)
        rvPaddingLeft = array.getDimensionPixelSize(R.styleable.BetterRecyclerView_recyclerPaddingLeft, 0)
        rvPaddingRight = array.getDimensionPixelSize(R.styleable.BetterRecyclerView_recyclerPaddingRight, 0)
        rvPaddingTop = array.getDimensionPixelSize(R.styleable.BetterRecyclerView_recyclerPaddingTop, 0)

        array.recycle()
    }

    private fun inflateViews() {
        // In the layout editor nothing is inflated, so all child references stay null.
        if (isInEditMode)
            return

        // Passing this as the root attaches the layout's children directly to the wrapper, and the
        // call returns the wrapper itself.
        val view = layoutInflater.inflate(layoutId, this)

        contentView = view.findViewById<View>(R.id.content_container) as ViewGroup?
        emptyStub = view.findViewById<View>(R.id.stub_empty) as InflateView?
        progressStub = view.findViewById<View>(R.id.stub_progress) as InflateView?
        recyclerView = view.findViewById<View>(android.R.id.list) as RecyclerView?
        swipeRefreshLayout = view.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout?

        setEmptyView(emptyId)
        // When emptyId is 0, the InflateView clears the slot instead of inflating anything.
        setProgressView(progressId)

        // Pull-to-refresh stays off until setRefreshListener is called.
        swipeRefreshLayout?.isEnabled = false
        showProgress(false)
        configureRecycler()
    }

    /**
     * Visibility is always set, with or without animation. The non-animated path clears any fade
     * that is still running so that a view is not left halfway through one.
     */
    private fun crossFade(viewShow: View?, viewHide: View?, crossfade: Boolean) {
        if (crossfade) {
            viewShow?.startAnimation(animationFadeIn)
            viewHide?.startAnimation(animationFadeOut)
        } else {
            viewShow?.clearAnimation()
            viewHide?.clearAnimation()
        }

        viewShow?.visibility = View.VISIBLE
        viewHide?.visibility = View.GONE
    }

    private fun setupRecycler(recycler: RecyclerView) {
        recycler.clipToPadding = rvClipToPadding

        if (rvPadding >= 0)
            recycler.setPadding(rvPadding, rvPadding, rvPadding, rvPadding)
        else
            recycler.setPadding(rvPaddingLeft, rvPaddingTop, rvPaddingRight, rvPaddingBottom)
    }

    /**
     * Returns false when there is no adapter, so a missing adapter never shows the empty view.
     */
    fun isEmpty(): Boolean {
        return hasAdapter && adapter!!.itemCount == 0
    }

    /**
     * Toggles only the empty slot; the content container keeps its visibility. The adapter
     * observer calls this, and so does hideProgress.
     */
    internal open fun updateEmptyState() {
        if (!hasAdapter)
            return

        emptyStub?.visibility = if (isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Open so that subclasses can add list setup; the base version only applies clipping and
     * padding.
     */
    protected open fun configureRecycler() {
        recyclerView?.let {
            setupRecycler(it)
        }
    }

    @Synchronized
    fun showProgress(bCrossfade: Boolean) {
        if (progressShown)
            return

        crossFade(progressView, contentView, bCrossfade)
        progressShown = true
    }

    /**
     * Runs the fade from showProgress in reverse, then checks whether the empty view should appear
     * now that the content is visible.
     */
    @Synchronized
    fun hideProgress(bCrossFade: Boolean) {
        if (!progressShown)
            return

        crossFade(contentView, progressView, bCrossFade)
        progressShown = false

        updateEmptyState()
    }

    fun setEmptyView(emptyView: View) {
        emptyStub?.setInnerView(emptyView)
    }

    fun setEmptyView(@LayoutRes emptyViewId: Int) {
        emptyStub?.setInnerView(emptyViewId)
    }

    fun setProgressView(progressView: View) {
        progressStub?.setInnerView(progressView)
    }

    fun setProgressView(@LayoutRes progressViewId: Int) {
        progressStub?.setInnerView(progressViewId)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        recyclerView?.layoutManager = layoutManager
    }

    /**
     * Does nothing when the layout has no SwipeRefreshLayout; otherwise it turns swiping on along
     * with the listener.
     */
    fun setRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        swipeRefreshLayout?.let {
            it.isEnabled = true
            it.setOnRefreshListener(listener)
        }
    }
}
