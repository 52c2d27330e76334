/*
 * Adds an empty-state image and text to the list fragment. Each setter stores its value in a field
 * and also pushes it to the view when one exists. onViewCreated reapplies the stored values, so
 * they can be set before the view is inflated, as VideosFragment does in onCreate.
 */
package fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.mikepenz.fastadapter.IItem
import com.ralrenor.R

abstract class EmptyStateListFragment<Item : IItem<*>> : BaseListFragment<Item>() {
    private var emptyImage: Drawable? = null
    private var emptyText: CharSequence? = null

    val emptyImageView: ImageView?
        get() = view?.findViewById(R.id.imageEmpty)

    val emptyTextView: TextView?
        get() = view?.findViewById(R.id.textEmpty)

    fun setEmptyImageRes(resId: Int) {
        // With no attached context, the image is cleared to null instead of being loaded.
        setEmptyImage(context?.let { AppCompatResources.getDrawable(it, resId) })
    }

    fun setEmptyImage(value: Drawable?) {
        emptyImage = value
        emptyImageView?.setImageDrawable(value)
    }

    fun setEmptyTextRes(resId: Int) {
        setEmptyText(getString(resId))
    }

    fun setEmptyText(value: CharSequence?) {
        emptyText = value
        emptyTextView?.text = value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyImageView?.setImageDrawable(emptyImage)
        emptyTextView?.text = emptyText
    }
}
