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
import app.android.ThemeUtil
import app.download.DownloadStatus
import app.download.DownloadTask
import app.ext.fileNameWithoutTmp
import com.ralrenor.R
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import gf.a_2
import gf.b_2
import ui.binding.DownloadItemBinding
import ui.bindings.BindingItem
import util.DurationFormatter
import we.e_2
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
        setItemId(download.getId().toLong())
    }

    override fun getType(): Int = R.id.itemDownload

    override fun onBind(binding: DownloadItemBinding, payloads: List<Any>) {
        super.onBind(binding, payloads)

        val context = binding.getRoot().getContext()

        binding.iconView.setIcon(buildStatusIcon(context))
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
 
    private fun buildStatusIcon(context: Context): e_2 {
        // FAILED and CANCELLED share the close icon. Any other status, including a null one, falls
        // through to the play icon.
        val iconValue = when (status) {
            DownloadStatus.FAILED,
            DownloadStatus.CANCELLED -> MaterialDesignIconic.Icon.gmi_close
            DownloadStatus.PAUSED -> MaterialDesignIconic.Icon.gmi_pause
            DownloadStatus.QUEUED -> MaterialDesignIconic.Icon.gmi_time
            else -> MaterialDesignIconic.Icon.gmi_play
        }

        val iconicsDrawable = e_2(context, iconValue)
        b_2.f(iconicsDrawable, ThemeUtil.getThemeColor(context, android.R.attr.textColorSecondary))
        a_2.b(iconicsDrawable, 16)
        return iconicsDrawable
    }

    private fun getRemainingText(context: Context): String {
        val remaining: Long = download.getRemainingMillis()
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
        get() = fileNameWithoutTmp(download)

    private val downloadedMb: Float
        get() = max(0f, download.getDownloadedBytes().toFloat() / 1048576.0f)

    private val totalMb: Float
        get() = max(0f, download.getTotalBytes().toFloat() / 1048576.0f)

    private val progressPercent: Int
        get() = max(0, download.getProgress())

    private val status: DownloadStatus?
        get() = download.getStatus()

    companion object
}
