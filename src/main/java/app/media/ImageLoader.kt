/*
 * Loads image files into ImageView instances through Glide, using request options that build up on
 * the loader instance. A load first clears the view, then starts a Glide request that merges an
 * RGB_565 decode preference with those options. A listener on that request handles failure itself
 * by setting padding and a fallback image on the view. The RequestManager is created from the
 * stored context on first use, and the options and padding values are shared by every load from
 * the same instance.
 */
package app.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File

open class ImageLoader(private val context: Context) {

    companion object {

        fun of(view: View): ImageLoader {
            return ImageLoader(view.context)
        }
    }

    /**
     * Glide.with is deferred until the first load, so building a loader does no Glide work.
     */
    private val requestManager = lazy { Glide.with(context()) }
    private var options = RequestOptions()
    /**
     * A negative value leaves the view's padding as it is; paddingPx is used on failure and
     * emptyPaddingPx when a view is cleared.
     */
    private var paddingPx = -1
    private var emptyPaddingPx = -1

    constructor(view: View) : this(view.context)

    /**
     * Returns this so calls can be chained; the new options object replaces the old one for all
     * later loads from this instance.
     */
    fun setPlaceholder(@DrawableRes resId: Int): ImageLoader {
        options = options.placeholder(resId)

        return this
    }

    private fun glideManager(): RequestManager {
        return requestManager.value
    }

    fun context(): Context {
        return this.context
    }

    /**
     * A nonzero id from options.placeholderId takes priority, and the drawable from options.placeholderDrawable is used only
     * when that id is 0; if both are empty the view keeps its current image.
     */
    private fun applyPlaceholder(view: ImageView) {
        if (paddingPx >= 0) {
            view.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }

        val placeholderId = options.placeholderId

        if (placeholderId != 0) {
            view.setImageResource(placeholderId)

            return
        }

        val placeholder = options.placeholderDrawable

        if (placeholder != null) {
            view.setImageDrawable(placeholder)
        }
    }

    fun loadFile(imageView: ImageView, file: File) {

        // The view's drawable is set to null before the request starts, so the previous image is
        // not shown while the new file loads.
        clearImage(imageView)

        val builder = glideManager().load(file)

        submitRequest(builder, imageView)
    }

    protected open fun submitRequest(
        requestBuilder: RequestBuilder<Drawable>,
        imageView: ImageView
    ) {

        // The caller's options are applied after the format, so any setting they contain overrides
        // the base request.
        val mergedOptions = RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .apply(options)

        // The listener's error handler targets this same view, so a failed load ends with padding
        // and the fallback image from applyPlaceholder.
        requestBuilder.apply(mergedOptions)
            .listener(LoadListener {

                applyPlaceholder(imageView)
            })
            .into(imageView)
    }

    protected open fun clearImage(imageView: ImageView) {
        imageView.setImageDrawable(null)

        if (emptyPaddingPx >= 0) {
            imageView.setPadding(
                emptyPaddingPx,
                emptyPaddingPx,
                emptyPaddingPx,
                emptyPaddingPx
            )
        }
    }

    private class LoadListener(
        private val errorHandler: () -> Unit,
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            errorHandler()

            // The failure is handled here, so Glide does not set its own error drawable
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide set the loaded drawable into the view as usual.
            return false
        }
    }
}
