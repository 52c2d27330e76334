/*
 * Shows, as a bottom sheet sized to its content, the actions that apply to one media entry. The
 * media is set in newInstance, onCreate keeps only the registry's actions that apply to it and
 * adds them to the adapter, and a click lets the chosen item act on the host activity before the
 * sheet closes.
 */
package ui.media

import android.os.Bundle
import android.view.View
import app.action2.MediaActionRegistry
import splitties.fragmentargs.arg
import app.media3.Media
import com.ralrenor.R
import app.ui.items.ActionItem
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.mikepenz.fastadapter.IAdapter
import ui.items.ItemListFragment

/**
 * A fragment that displays [Media] detail information / action picker
 */
class MediaDetailDialog : ItemListFragment<ActionItem>() {

    companion object {

        fun newInstance(media: Media) =
                MediaDetailDialog()
                        .apply { this.media = media }
    }

    /**
     * Must be set, through newInstance, before onCreate and clicks read it.
     */
    internal var media: Media by arg()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MediaActionRegistry.filterApplicable(requireContext(), media).map { ActionItem(it) }.forEach {
            itemAdapter.add(it)
        }
    }

    override fun onItemClick(v: View?, adapter: IAdapter<ActionItem>, item: ActionItem, position: Int): Boolean {
        // With no attached activity the click is not consumed and nothing is dismissed.
        val host = activity ?: return false
        // item is taken as non-null; the fragment is dismissed when canOpen returns true, and the
        // dialog is dismissed on the next line either way.
        if (item!!.canOpen(host, media)) dismiss()
        dialog?.dismiss()
        return true
    }

    override fun createConfig(): DialogBehavior = BottomSheet(LayoutMode.WRAP_CONTENT)

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).title(R.string.media_actions)
}
