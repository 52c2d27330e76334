/*
 * Shows one saved MediaEntry as a list row, copying its title, URL and thumbnail bitmap into the
 * binding each time it is bound.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.ViewTypes
import ui.bindings.BindingItem
import ui.bindings.BookmarkItemBinding
import video.MediaEntry

class BookmarkItem(
	val bookmark: MediaEntry,
) : BindingItem<BookmarkItemBinding>() {

	override val type: Int get() = ViewTypes.BOOKMARK

	override fun onBind(binding: BookmarkItemBinding, payloads: List<Any>) {
		super.onBind(binding, payloads)

		binding.title.setText(bookmark.title)
		binding.url.setText(bookmark.url)
		// The bitmap is set directly on every bind, with no loader or placeholder in between.
		binding.thumbnail.setImageBitmap(bookmark.icon)
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): BookmarkItemBinding = BookmarkItemBinding.inflate(inflater, parent, false)
}
