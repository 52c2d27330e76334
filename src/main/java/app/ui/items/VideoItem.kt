/*
 * Shows one VideoFile as a list row with its duration text, its file name and a thumbnail loaded
 * from the file's cache file. media converts the file to a Media for callers.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.media.ImageLoader
import app.media3.Media
import com.ralrenor.R
import ui.binding.VideoItemBinding
import ui.bindings.BindingItem
import video.VideoFile

class VideoItem(
    val video: VideoFile,
) : BindingItem<VideoItemBinding>() {

    init {
        // Deriving the id from the path hash ties it to the file's path rather than to the row's
        // list position.
        identifier = video.pathHash.toLong()
    }
    
    override val type: Int get() = R.id.itemVideo

    override fun onBind(binding: VideoItemBinding, payloads: List<Any>) {
        super.onBind(binding, payloads)
        
        binding.textDuration.setText(video.durationText)
        binding.textTitle.setText(video.fileName)

        loadThumbnail(binding.imageView)
    }
    
    private fun loadThumbnail(view: ImageView) {
		// This runs on every bind, so each rebind starts a new load from the cache file.
		ImageLoader.of(view)
			.setPlaceholder(android.R.color.black)
			.loadFile(view, video.cacheFile)
	}

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VideoItemBinding = 
    	VideoItemBinding.inflate(inflater, parent, false)

    val media: Media get() = video.toStorageItem()
}
