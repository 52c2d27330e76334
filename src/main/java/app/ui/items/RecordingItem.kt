/*
 * Displays one RemuxTask as a list row. The name line is the task's output file name without its
 * last extension. The progress line fills the recording_time string resource with a formatted
 * duration and the output size in megabytes. The item id is the task's media id, read once at
 * construction.
 */
package app.ui.items

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.media3.RemuxTask
import com.ralrenor.R
import ui.binding.RecordingItemBinding
import ui.bindings.BindingItem
import util.DurationFormatter
import java.util.concurrent.TimeUnit

class RecordingItem(
    val recording: RemuxTask,
) : BindingItem<RecordingItemBinding>() {

    init {
		identifier = recording.mediaId.toLong()
	}

    override val type: Int get() = R.id.itemRecording

    @SuppressLint("SetTextI18n")
    override fun onBind(binding: RecordingItemBinding, payloads: List<Any>) {
        super.onBind(binding, payloads)

        val context = binding.getRoot().getContext()

        binding.textName.setText(dateText)
        binding.textProgress.setText(context.getString(R.string.recording_time, getDurationText(), getSizeMegabytes()))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecordingItemBinding = RecordingItemBinding.inflate(inflater, parent, false)

    private val dateText: String
        get() = recording.outputFile.nameWithoutExtension

    private fun getDurationText(): String =
		DurationFormatter.formatDuration(durationMillis, TimeUnit.MILLISECONDS)

    private val durationMillis: Int
        get() = recording.duration ?: 0

    // Converts the byte count to megabytes, 0 when unknown
    private fun getSizeMegabytes(): Double {
        val sizeBytes: Long? = recording.size
        // The size is divided by 1048576.0, so for example 2097152 gives 2.0.
        return if (sizeBytes != null) sizeBytes / 1048576.0 else 0.0
    }
}
