/*
 * Drawer row base that adds badge text to the shared row, using the drawer_item layout and its own
 * ViewHolder for the badge TextView. Item is the subclass itself, which is what the fluent setters
 * return.
 */
package ui.drawer.items

import android.view.View
import android.widget.TextView
import app.ui.views.TextHolder
import app.ui.views.TextStyle
import com.ralrenor.R
import ui.drawer.interfaces.Badgeable

abstract class AbstractDrawerItem<Item : AbstractDrawerItem<Item>> : BaseDrawerItem<Item, AbstractDrawerItem.ViewHolder>(), Badgeable {
	/**
	 * The text shown in the badge
	 */
	override val badge: TextHolder? = null

	override val selectedBackground: TextStyle? = TextStyle()

	override val type: Int
		get() = R.id.item_type

	override val layoutRes: Int
		get() = R.layout.drawer_item

	/**
	 * Order matters: super tags the view, bindItemView fills in the shared parts, the badge is
	 * shown only when applyAndToggleVisibility reports text, and the bind hook fires last, on the
	 * fully bound view.
	 */
	override fun bindView(holder: ViewHolder, payloads: List<Any>) {
		super.bindView(holder, payloads)
		val ctx = holder.itemView.context

        // bind the basic view parts
        bindItemView(holder)

        if (TextHolder.DEFAULT.applyAndToggleVisibility(badge, holder.textView)) {
            // the style holder
            selectedBackground?.applyStyle(holder.textView, getIconColor(ctx))

            holder.textView.visibility = View.VISIBLE
        } else {
            holder.textView.visibility = View.GONE
        }

        // define the typeface for our textView
        typeface?.let {
            holder.textView.typeface = typeface
        }

        fireBindEvent(this, holder.itemView)
    }

	override fun createViewHolder(v: View): ViewHolder {
		return ViewHolder(v)
	}

	/**
	 * The layout must contain R.id.text, or construction fails.
	 */
	open class ViewHolder(view: View) : DrawerItemViewHolder(view) {
		val textView: TextView = view.findViewById(R.id.text)
	}
}
