/*
 * Renders privacy vendor rows in a RecyclerView from a list of settings items and diffs updates by
 * title. Each row binds a description with a linked privacy-policy phrase, a vendor name and an
 * opt-out button that runs the item's own action. For the OpenSignal row, the description and the
 * button state follow OpenSignalManager.isEnabled(). A registered listener asks the adapter to
 * redraw that row when the state changes.
 */
package app.privacy

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.addListener
import app.ext.openUrl
import app.ui.text.linkifyText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import opensignal.OpenSignalManager
import ui.binding.PrivacyItemBinding
import ui.options.OpenSignalOptionItem
import ui.options.SettingsItem

class PrivacySettingsAdapter() :
    ListAdapter<SettingsItem, PrivacySettingsAdapter.PrivacyItemViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Rows count as the same item when their title resources match. They are redrawn only when
         * the items are not equal, so resubmitting identical items causes no rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingsItem>() {
            override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: PrivacyItemViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivacyItemViewHolder {
        val binding = PrivacyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrivacyItemViewHolder(binding)
    }

    inner class PrivacyItemViewHolder(private val binding: PrivacyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var listening = false

        /**
         * Picks the description resource. An OpenSignal item shows description while OpenSignal is
         * enabled and offDescriptionText once it is not, and any other item always shows
         * description. The linkText substring is then made clickable and opens the item's privacy
         * policy URL.
         */
        private fun setLinkText(item: SettingsItem, textView: TextView) {
            val c = textView.rootView.context
            val descriptionText =
                if (item is OpenSignalOptionItem && OpenSignalManager.isEnabled())
                    item.description
                else if (item is OpenSignalOptionItem && !OpenSignalManager.isEnabled())
                    (item as OpenSignalOptionItem).offDescriptionText
                else item.description
            textView.text = c.getString(descriptionText)
            val linkText =
                c.getString(item.linkText)
            linkifyText(textView, linkText) {
                c.openUrl(c.getString(item.privacyPolicyUrl))
            }
        }

        fun bind(item: SettingsItem) {
            val res = binding.root.resources
            setLinkText(item, binding.textCollectorDescription)
            binding.textVendorName.text = res.getString(item.title)
            binding.btnOptOut.text = res.getString(item.actionButtonText)

            // Only the OpenSignal row ties its button to the live enabled state, so its button
            // stops taking clicks once OpenSignal is off.
            if (item is OpenSignalOptionItem) {
                binding.btnOptOut.isEnabled = OpenSignalManager.isEnabled()
                // Rebind this row on the main thread whenever the state changes; each row adds its
                // listener once, as a rebind must not add another.
                if (!listening) addListener { isGranted ->
                    CoroutineScope(Dispatchers.Default).launch {
                        withContext(Dispatchers.Main) {
                            notifyItemChanged(bindingAdapterPosition)
                        }
                    }
                }.also { listening = true }
            }
            // The click runs whatever action the item was built with; the adapter itself changes
            // no state.
            binding.btnOptOut.setOnClickListener {
                item.action()
            }
        }
    }
}
