/*
 * Lists media entries in a bottom sheet, host media first. show wraps the list in a new instance
 * and places it through the activity's fragment manager; onCreate sorts the entries and wraps them
 * as items, a click opens the chosen media and closes the sheet, and a long click copies its URL.
 */
package ui.media

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.action2.ActivityLauncher
import app.android.replaceInActivityManager
import app.android.showToast
import splitties.fragmentargs.arg
import app.media3.Media
import app.media3.MediaSource
import com.ralrenor.R
import app.ui.items.MediaItem
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.mikepenz.fastadapter.IAdapter
import ui.items.ItemListFragment
import util.ClipboardHelper

/**
 * A fragment that displays a list of [Media]
 */
class MediaListDialog : ItemListFragment<MediaItem>() {

    internal var list: ArrayList<Media> by arg()

    /**
     * Builds a list of [MediaItem]'s, media from the host first
     */
    private fun buildItems(): List<MediaItem> {
        // Host media get key -1, all others 0; sortedWith is stable, so [A, host B, C] becomes [B,
        // A, C] with each group's order kept, and indexes are assigned after sorting, so B gets 0.
        return list.sortedWith(Comparator<Media> { file1, file2 ->
            compareValues(if (file1.source == MediaSource.HOST) -1 else 0,
                    if (file2.source == MediaSource.HOST) -1 else 0)
        }).mapIndexed { index, media -> MediaItem(media, index) }
    }

    companion object {
        fun newInstance(list: ArrayList<Media>) = MediaListDialog().apply { this.list = list }
        fun show(activity: FragmentActivity, list: ArrayList<Media>) {
            replaceInActivityManager(newInstance(list), activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setItems(buildItems())
    }

    override fun onItemClick(v: View?, adapter: IAdapter<MediaItem>, item: MediaItem, position: Int): Boolean {
        // Media opens only with an attached activity, but the sheet is dismissed either way.
        activity?.let { ActivityLauncher.openMedia(it, item!!.media) }
        dismiss()
        return true
    }

    override fun onItemLongClick(v: View, adapter: IAdapter<MediaItem>, item: MediaItem, position: Int): Boolean {
        // Copies the URL under the label "URL" and shows a toast; with no attached context it
        // returns false and the long click is not consumed.
        return context?.let { ClipboardHelper.copyText(it, "URL", item!!.media.url); showToast(R.string.url_copied); true } ?: false
    }

    override fun createConfig(): DialogBehavior = BottomSheet()

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).title(R.string.media_list)
}
