/*
 * Shows the account view model's entries as a list in a dialog and reports the tapped entry to
 * another fragment through the Fragment Result API. onItemClick and setResultListener must agree
 * on the request key "BookmarkDialog" and the bundle key "item". Otherwise the listener never
 * fires or reads null.
 */
package app.bookmark

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.ralrenor.R
import app.accounts.AccountListViewModel
import app.ui.items.BookmarkItem
import com.afollestad.materialdialogs.MaterialDialog
import com.mikepenz.fastadapter.IAdapter
import ui.items.ItemListFragment
import video.MediaEntry

class BookmarkDialogFragment : ItemListFragment<BookmarkItem>() {
    private val viewModel: AccountListViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): MaterialDialog {
        return super.onCreateDialog(savedInstanceState).title(R.string.bookmarks)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is tied to this fragment's lifecycle, and each emission maps the whole list
        // again and passes it to baseAdapter.
        viewModel.accounts.observe(this) {
            val items = it.map { bookmark -> BookmarkItem(bookmark) }
            setItems(items)
        }
    }

    override fun onItemClick(
        view: View?,
        adapter: IAdapter<BookmarkItem>,
        item: BookmarkItem,
        position: Int
    ): Boolean {
        // The bundle carries the item's bookmark as a parcelable under "item".
        setFragmentResult("BookmarkDialog", bundleOf("item" to item.bookmark))
        dismiss()
        // Returns true to mark the click as handled.
        return true
    }

    companion object {
        fun setResultListener(fragment: Fragment, onItemSelected: (MediaEntry) -> Unit) {
            fragment.setFragmentResultListener(
                "BookmarkDialog"
            ) { _, result ->
                val item = result.getParcelable<MediaEntry>("item")
                // A result with no parcelable under "item" is ignored without calling the
                // callback.
                if (item != null) {
                    onItemSelected(item)
                }
            }
        }
    }
}
