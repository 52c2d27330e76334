/*
 * Shows one Media as a list row with its quality, bitrate, duration, size, name and URL. Each
 * optional value has a helper that returns null when the data is missing or too small to matter,
 * and that null goes straight to setText. When the media has no display name, the row falls back
 * to a one-based label built from the position passed in.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.media3.Media
import app.media4.displayName
import app.ui.ViewTypes
import ui.bindings.BindingItem
import ui.bindings.MediaItemBinding
import util.DurationFormatter
import java.util.concurrent.TimeUnit

class MediaItem(
    val media: Media,
    private val index: Int,
) : BindingItem<MediaItemBinding>() {
	
    override fun onBind(binding: MediaItemBinding, payloads: List<Any>) {
        super.onBind(binding, payloads)
        
        binding.bitrate.setText(getBitrateText())
        binding.duration.setText(getDurationText())
        binding.title.setText(getTitle())
        binding.size.setText(getSizeText())
        
		val name = media.displayName
			?: "Video ${index + 1}"
		
		binding.name.setText(name)
        binding.url.setText(media.url)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MediaItemBinding = MediaItemBinding.inflate(inflater, parent, false)

    override val type: Int
        get() = ViewTypes.MEDIA

    private fun getTitle(): String? = media.quality

    private fun getSizeText(): String? {
        val sizeMb: Float = sizeMb ?: return null
        return String.format("%.2f MB", sizeMb)
    }

    // Sizes below 10 KB are not shown
    private val sizeMb: Float?
        get() {
            val sizeBytes: Long? = media.size
            if (sizeBytes == null || sizeBytes < 10240L) return null
            // For example, 5242880 bytes gives 5.00 MB after the two-decimal format in
            // getSizeText.
            return sizeBytes.toFloat() / 1048576.0f
        }

    private fun getBitrateText(): String? {
        val kbps: Long? = bitrateKbps
        if (kbps == null) return null
        return "$kbps kbps"
    }

    private val bitrateKbps: Long?
        get() {
            val bitrate: Long? = media.bitrate
            if (bitrate == null || bitrate <= 0L) return null
            // Integer division by 1000 drops the remainder, so 128999 becomes 128 kbps. Zero or
            // negative bitrates yield no text.
            return bitrate / 1000L
        }

    private fun getDurationText(): String? {
        val durationMs: Long? = media.duration
        if (durationMs == null) return null
        return DurationFormatter.formatDuration(durationMs, TimeUnit.MILLISECONDS)
    }
}
