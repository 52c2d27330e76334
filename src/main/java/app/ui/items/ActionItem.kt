/*
 * Adapts one MediaAction into a list row. onBind draws the action's icon and title resource into
 * the inflated binding. canOpen passes the activity and a Media to the action's launchIfAllowed
 * and returns its answer.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.media.action.MediaAction
import app.media3.Media
import app.ui.ViewTypes
import ui.bindings.ActionItemBinding
import ui.bindings.BindingItem

class ActionItem(
	private val action: MediaAction,
) : BindingItem<ActionItemBinding>() {

	override fun onBind(binding: ActionItemBinding, payloads: List<Any>) {
		super.onBind(binding, payloads)
		
		val context = binding.root.context
		
		binding.icon.setImageDrawable(action.getIcon(context))
		binding.title.setText(action.titleResource)
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ActionItemBinding = ActionItemBinding.inflate(inflater, parent, false)
	
	override val type: Int get() = ViewTypes.ACTION
	
	/**
	 * Returns whatever launchIfAllowed reports; the item keeps no state about the launch.
	 */
	fun canOpen(activity: FragmentActivity, media: Media): Boolean = action.launchIfAllowed(activity, media)
}
