/*
 * Renders one DownloadTask as a list row with a status icon, progress bar, file name, size,
 * remaining time and speed. Every displayed value is read from the task on each onBind call, so
 * binding the row again after the task changes refreshes it. Speed is the one value the task does
 * not supply: callers push it through setBytesPerSecond before binding, and it stays at 0 until
 * they do. The item id comes from the task id, so the list can match rows across updates.
 */
package app.ui.items

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.android.getThemeColor
import app.downloader.DownloadStatus
import app.downloader.DownloadTask
import app.ext.name
import com.ralrenor.R
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import ui.binding.DownloadItemBinding
import ui.bindings.BindingItem
import util.DurationFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.max

@SuppressLint("DefaultLocale")
class DownloadItem(
    var download: DownloadTask,
) : BindingItem<DownloadItemBinding>() {

    private var bytesPerSecond: Long = 0

    init {
        // The id is taken once at construction, so assigning a different task to download later
        // does not change it.
        identifier = download.id.toLong()
    }

    override val type: Int get() = R.id.itemDownload

    override fun onBind(binding: DownloadItemBinding, payloads: List<Any>) {
        super.onBind(binding, payloads)

        val context = binding.getRoot().getContext()

        binding.iconView.icon = buildStatusIcon(context)
        binding.progressBar.setProgress(progressPercent)
        binding.textName.setText(statusLabel)
        binding.textProgress.setText(sizeText)
        binding.textRemaining.setText(getRemainingText(context))
        binding.textSpeed.setText(speedText)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DownloadItemBinding = DownloadItemBinding.inflate(inflater, parent, false)

	fun setBytesPerSecond(value: Long) {
		this.bytesPerSecond = value
	}
 
    private fun buildStatusIcon(context: Context): IconicsDrawable {
        // FAILED and CANCELLED share the close icon. Any other status, including a null one, falls
        // through to the play icon.
        val iconValue = when (status) {
            DownloadStatus.FAILED,
            DownloadStatus.CANCELLED -> MaterialDesignIconic.Icon.gmi_close
            DownloadStatus.PAUSED -> MaterialDesignIconic.Icon.gmi_pause
            DownloadStatus.QUEUED -> MaterialDesignIconic.Icon.gmi_time
            else -> MaterialDesignIconic.Icon.gmi_play
        }

        val iconicsDrawable = IconicsDrawable(context, iconValue)
        iconicsDrawable.colorInt = context.getThemeColor(android.R.attr.textColorSecondary)
        iconicsDrawable.sizeDp = 16
        return iconicsDrawable
    }

    private fun getRemainingText(context: Context): String {
        val remaining: Long = download.remainingMillis
        // A negative value means the remaining time is unknown
        val formatted = if (remaining >= 0) {
			DurationFormatter.formatDuration(remaining, TimeUnit.MILLISECONDS)
		} else {
			"--:--"
		}
        return context.getString(R.string.remaining_time, formatted)
    }

    private val sizeText: String
        get() = String.format("%.1f MB / %.1f MB (%d%%)", downloadedMb, totalMb, progressPercent)

    /**
     * Integer division truncates, so 1536 bytes per second shows as 1 KB/s and anything under 1024
     * shows as 0 KB/s.
     */
    private val speedText: String
        get() = String.format("%d KB/s", bytesPerSecond / 1024)

    private val statusLabel: String
        get() = download.name

    private val downloadedMb: Float
        get() = max(0f, download.downloadedBytes.toFloat() / 1048576.0f)

    private val totalMb: Float
        get() = max(0f, download.totalBytes.toFloat() / 1048576.0f)

    private val progressPercent: Int
        get() = max(0, download.progress)

    private val status: DownloadStatus?
        get() = download.status

    companion object
}
