/*
 * Builds the pinned parts of a drawer slider: a vertical footer of sticky items aligned to the
 * bottom and an account header aligned to the top, with RelativeLayout rules keeping the
 * RecyclerView between them. setupStickyFooter creates and attaches the footer, while
 * refreshStickyFooter refills an existing one in place or falls back to setup, then restores the
 * stored selection. Footer clicks pass through onItemClick, which marks the row selected, stores
 * its child index and runs the listeners. The remaining functions build state-based backgrounds,
 * selectors and layered icons.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui.drawer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.mikepenz.materialdrawer.R
import com.mikepenz.materialdrawer.util.getActionBarHeight
import com.mikepenz.materialdrawer.util.getScreenWidth
import com.mikepenz.materialdrawer.util.getThemeColor

fun createStickyFooter(
    view: MaterialDrawerSliderView,
    onClickListener: View.OnClickListener?
): ViewGroup = LinearLayout(view.context).also {
    it.layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    it.orientation = LinearLayout.VERTICAL

    if (view.stickyFooterDivider) {
        addStickyFooterDivider(view.context, it)
    }

    fillStickyFooter(view, it, onClickListener)
}

fun fillStickyFooter(
    view: MaterialDrawerSliderView,
    footer: ViewGroup,
    onClickListener: View.OnClickListener?
) {
    // Each row view is whatever the item's s() returns with the footer as parent; disabled items
    // get no click listener, so tapping them does nothing.
    for (drawerItem in view.stickyDrawerItems) {
        val itemView = drawerItem.generateView(footer.context, footer)
        itemView.tag = drawerItem
        if (drawerItem.isEnabled) itemView.setOnClickListener(onClickListener)
        footer.addView(itemView)
        // Padding is set after addView, which replaces the row's horizontal padding and zeroes its
        // top and bottom; the footer's own padding is then cleared.
        itemView.applyItemPadding()
    }
    footer.setPadding(0, 0, 0, 0)
}

private fun addStickyFooterDivider(context: Context, container: ViewGroup) {
    val dividerView = LinearLayout(context)
    val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    // The divider has no children and wrap-content height, so its thickness comes only from this
    // minimum height.
    dividerView.minimumHeight = context.resources.getDimensionPixelSize(
        R.dimen.material_drawer_sticky_footer_divider
    )
    dividerView.orientation = LinearLayout.VERTICAL
    dividerView.setBackgroundColor(context.getThemeColor(R.attr.colorAccent))
    container.addView(dividerView, params)
}

fun View.applyItemPadding() {
    val padding = context.resources.getDimensionPixelSize(
        R.dimen.material_drawer_vertical_padding
    )
    setPadding(padding, 0, padding, 0)
}

fun refreshStickyFooter(view: MaterialDrawerSliderView) {
    // run yields Unit whenever a footer exists, so the elvis branch runs only when
    // stickyFooterView is null; a footer is created there only if sticky items exist.
    view.stickyFooterView?.run {
        removeAllViews()
        if (view.stickyFooterDivider) {
            addStickyFooterDivider(context, this)
        }
        fillStickyFooter(view, this) { onStickyItemClick(view, it) }
        visibility = View.VISIBLE
    } ?: view.setupStickyFooter { onStickyFallbackClick(view, it) }

    // Restore the current item selection
    view.selectStickyFooterItem(view.currentStickyFooterSelection, false)
}

private fun onStickyFallbackClick(view: MaterialDrawerSliderView, clickedView: View) {
    // The item is read from the row's tag keyed e_2.i; a row without that tag, or with another
    // type there, is ignored by the safe cast.
    val drawerItem = clickedView.getTag(R.id.material_drawer_item) as? IDrawerItem<*>
    drawerItem?.run { onItemClick(view, this, clickedView, fireOnClick = true) }
}

private fun onStickyItemClick(view: MaterialDrawerSliderView, clickedView: View) {
    val drawerItem = clickedView.getTag(R.id.material_drawer_item) as? IDrawerItem<*>
    drawerItem?.run { onItemClick(view, this, clickedView, fireOnClick = true) }
}

/**
 * fireOnClick has three outcomes: null skips both the listeners and h(); false skips the listeners
 * but still calls h() because consumed stays false; true runs the listeners and calls h() only
 * when their result is false.
 */
fun onItemClick(
    view: MaterialDrawerSliderView,
    drawerItem: IDrawerItem<*>,
    clickedView: View,
    fireOnClick: Boolean?
) {
    // Selection bookkeeping runs only when c() returns true; a clickedView that is not found among
    // the footer children leaves currentStickyFooterSelection unchanged.
    if (drawerItem.isSelectable) {
        // Select item
        view.resetStickyFooterSelection()
        clickedView.isActivated = true
        clickedView.isSelected = true
        view.selectExtension.deselect()

        // Remember the index of the selected sticky footer item
        (view.stickyFooterView as? LinearLayout)?.let {
            // The stored index counts every child, including the divider when one is present.
            val children = it.childCount
            for (i in 0 until children) {
                if (it.getChildAt(i) == clickedView) {
                    view.currentStickyFooterSelection = i
                    break
                }
            }
        }
    }

    fireOnClick?.let { fireOnClick ->
        var consumed = false
        // When the item is an mf.b_2 with a non-null w(), its listener always runs first, even if
        // the drawer's listener then overrides its result; both receive -1 as the position.
        // Example: the item returns true and the drawer listener returns false, so consumed is
        // false and h() is called.
        if (fireOnClick) {
            // test the item itself
            val itemConsumed =
                (drawerItem as? com.mikepenz.materialdrawer.model.AbstractDrawerItem<*, *>)?.onDrawerItemClickListener?.invoke(clickedView, drawerItem, -1) ?: false

            // the drawer's listener decides if one is set, else the item's result counts
            if (view.onDrawerItemClickListener != null) {
                view.onDrawerItemClickListener?.let {
                    consumed = it(clickedView, drawerItem, -1)
                }
            } else {
                consumed = itemConsumed
            }
        }

        if (!consumed) {
            view.closeDrawerDelayed()
        }
    }
}

fun MaterialDrawerSliderView.setupStickyFooter(onClickListener: View.OnClickListener?) {
    val ctx = context

    // Footer
    if (stickyDrawerItems.size > 0) {
        // The footer is created only when stickyDrawerItems is non-empty; with no items and no
        // earlier footer, the let block below is skipped and nothing is laid out.
        _stickyFooterView = createStickyFooter(this, onClickListener)
    }

    stickyFooterView?.let {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1)
        // Both the RecyclerView and the shadow are placed ABOVE this id, so they end at the
        // footer's top edge.
        it.id = R.id.material_drawer_sticky_footer
        addView(it, layoutParams)

        val layoutParams2 = recyclerView.layoutParams as RelativeLayout.LayoutParams
        layoutParams2.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer)
        recyclerView.layoutParams = layoutParams2

        // Do we need to set a drop shadow ?
        if (stickyFooterShadow) {
            val shadow = View(ctx)
            shadow.setBackgroundResource(R.drawable.material_drawer_shadow_top)

            // addView with a width and height makes this view generate the params, and the cast
            // below expects RelativeLayout.LayoutParams from it.
            addView(
                shadow,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ctx.resources.getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_elevation)
            )

            val layoutParams3 = shadow.layoutParams as RelativeLayout.LayoutParams
            layoutParams3.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer)
            shadow.layoutParams = layoutParams3

            stickyFooterShadowView = shadow
        }

        // Apply padding at the bottom of the RecyclerView for the footer spacing
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            ctx.resources.getDimensionPixelSize(
                R.dimen.material_drawer_padding
            )
        )
    }
}

fun MaterialDrawerSliderView.setupStickyHeader() {
    // Header
    accountHeader?.let {
        // A sticky header is pinned to this view above the list; otherwise it becomes the list's
        // headerView, carrying its own divider and padding settings.
        if (accountHeaderSticky) {
            stickyHeaderView = it
        } else {
            _headerDivider = it.dividerBelowHeader
            _headerPadding = it.paddingBelowHeader
            headerView = it
        }
    }

    stickyHeaderView?.let { header ->
        // Remove a previously added sticky header
        findViewById<View?>(R.id.material_drawer_sticky_header)?.run {
            // Detaching any view that already has id e_2.v lets a repeated call add the header
            // again without leaving a second copy.
            removeView(this)
        }

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1)

        header.id = R.id.material_drawer_sticky_header

        addView(header, 0, layoutParams)

        val recyclerViewParams = recyclerView.layoutParams as RelativeLayout.LayoutParams
        recyclerViewParams.addRule(RelativeLayout.BELOW, R.id.material_drawer_sticky_header)
        recyclerView.layoutParams = recyclerViewParams

        if (stickyHeaderShadow) {
            // An opaque background gives the header an outline, so its elevation can cast a
            // visible shadow.
            header.background = ColorDrawable(Color.WHITE)
            header.elevation =
                context.resources.getDimensionPixelSize(R.dimen.material_drawer_sticky_header_elevation)
                    .toFloat()
        }

        // Collapse the Drawer elevation
        elevation = 0f

        // All RecyclerView padding is cleared, including the bottom footer padding that
        // setupStickyFooter sets if it ran earlier.
        recyclerView.setPadding(0, 0, 0, 0)
    }
}

fun createRippleBackground(
    context: Context,
    view: View,
    color: Int,
    animated: Boolean,
    shapeAppearance: com.google.android.material.shape.ShapeAppearanceModel,
    insetSize: Int = R.dimen.material_drawer_item_background_padding_top_bottom,
    insetStartSize: Int = R.dimen.material_drawer_item_background_padding_start,
    insetEndSize: Int = R.dimen.material_drawer_item_background_padding_end,
    rippleColorAttr: Int = R.attr.colorControlHighlight,
    jumpSelected: Boolean = false
) {
    // Top and bottom share insetSize, while start and end use their own dimensions. For example,
    // if these resolve to 4, 8 and 12 px, the selected fill sits 8 px from the start, 12 px from
    // the end and 4 px from the top and bottom.
    val insetSizeDimen = context.resources.getDimensionPixelSize(
        insetSize
    )
    val insetStartSizeDimen = context.resources.getDimensionPixelSize(
        insetStartSize
    )
    val insetEndSizeDimen = context.resources.getDimensionPixelSize(
        insetEndSize
    )
    val shape = com.google.android.material.shape.MaterialShapeDrawable(shapeAppearance)
    shape.setFillColor(
        ColorStateList.valueOf(color)
    )
    val selectedInset = InsetDrawable(
        shape,
        insetStartSizeDimen,
        insetSizeDimen,
        insetEndSizeDimen,
        insetSizeDimen
    )
    // The ripple mask reuses the same shape and insets, so the ripple is clipped to the selected
    // fill's area; only the mask's opaque shape matters, not its colour.
    val fgMask = com.google.android.material.shape.MaterialShapeDrawable(shapeAppearance).also {
        it.setFillColor(ColorStateList.valueOf(0xFF000000.toInt()))
    }
    val fgMaskInset = InsetDrawable(fgMask, insetStartSizeDimen, insetSizeDimen, insetEndSizeDimen, insetSizeDimen)
    // A state list holding one empty state set matches every state, which gives the ripple a
    // single colour taken from the theme attribute.
    val ripple =
        RippleDrawable(
            ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(context.getThemeColor(rippleColorAttr))
            ),
            null,
            fgMaskInset
        )
    val backgroundSelector = StateListDrawable().also {
        if (animated) {
            val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime)
            it.setEnterFadeDuration(duration)
            it.setExitFadeDuration(duration)
        }
    }
    // From API 23 the ripple is a foreground drawn over a selector that is transparent when
    // unselected. On earlier versions the ripple is the selector's default entry, so it shows only
    // while the view is not selected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        backgroundSelector.addState(intArrayOf(android.R.attr.state_selected), selectedInset)
        backgroundSelector.addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))

        // ripple
        ViewCompat.setBackground(view, backgroundSelector)
        view.foreground = ripple
    } else {
        backgroundSelector.addState(intArrayOf(android.R.attr.state_selected), selectedInset)
        backgroundSelector.addState(intArrayOf(), ripple)

        ViewCompat.setBackground(view, backgroundSelector)
    }

    if (jumpSelected && animated) {
        // Setting the selected state and then jumping skips the enter fade that animated mode
        // would otherwise play.
        backgroundSelector.state = intArrayOf(android.R.attr.state_selected)
        backgroundSelector.jumpToCurrentState()
    }
}

/**
 * The selected state is added first because a StateListDrawable uses the first matching entry, and
 * the empty set matches everything.
 */
fun createSelectorDrawable(icon: Drawable, selectedIcon: Drawable): StateListDrawable =
    StateListDrawable().also { state ->
        state.addState(intArrayOf(android.R.attr.state_selected), selectedIcon)
        state.addState(intArrayOf(), icon)
    }

fun Context.computeFooterWidth(): Int {
    val screenWidth = getScreenWidth()
    return Math.min(
        screenWidth - getActionBarHeight(),
        resources.getDimensionPixelSize(R.dimen.material_drawer_width)
    )
}

fun createLayeredIcon(context: Context): Drawable {
    // The drawable d_2.b must be a LayerDrawable with at least two layers, or the cast or
    // getDrawable(1) fails.
    return (androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.material_drawer_ico_account_layer) as LayerDrawable)
        .apply {
            // Layer sizes are applied only from API 23, where setLayerWidth and setLayerHeight
            // exist; earlier versions keep the layers' own sizes.
            context.resources.getDimensionPixelSize(R.dimen.material_drawer_profile_icon_placeholder).let { size ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setLayerWidth(0, size)
                    setLayerHeight(0, size)
                }
                with(
                    androidx.core.graphics.drawable.DrawableCompat.wrap(getDrawable(0))
                ) {
                    androidx.core.graphics.drawable.DrawableCompat.setTint(
                        this,
                        context.getThemeColor(
                            R.attr.colorPrimary
                        )
                    )
                    // setDrawableByLayerId replaces only a layer with a matching id, so layer 0
                    // needs id e_2.b and layer 1 needs id e_2.a for the results to be stored.
                    setDrawableByLayerId(R.id.background, this)
                }
            }

            context.resources.getDimensionPixelSize(R.dimen.material_drawer_profile_icon_placeholder_icon).let { size ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setLayerWidth(1, size)
                    setLayerHeight(1, size)
                    setLayerGravity(1, Gravity.CENTER)
                }
                with(
                    androidx.core.graphics.drawable.DrawableCompat.wrap(getDrawable(1))
                ) {
                    androidx.core.graphics.drawable.DrawableCompat.setTint(
                        this,
                        context.getThemeColor(
                            R.attr.colorAccent
                        )
                    )
                    setDrawableByLayerId(R.id.account, this)
                }
            }
        }
}
