/*
 * Builds the notification shown when a download fails. It uses the downloads channel, the failure
 * title and the download's file name without its temporary suffix. Tapping it opens MainActivity
 * with "downloads".
 */
package app.download.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.android.createIntentForKClass
import app.downloader.DownloadTask
import app.ext.name
import app.notification.NotificationHelper
import com.ralrenor.R
import com.ralrenor.activities.MainActivity
import notification.channels.NotificationChannels

/**
 * The helper receives the download's id plus 10000, so download 7 gets 10007 and each failed
 * download gets its own value.
 */
class FailedDownloadNotification(context: Context, private val download: DownloadTask) :
    NotificationHelper(context, download.id + 10000) {

    /**
     * Created on first use, with this helper as its context.
     */
    private val builder by lazy { NotificationChannels(this) }

    private fun createContentIntent(): PendingIntent {
        val intent = MainActivity::class.createIntentForKClass(
            this,
            "downloads"
        )

        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        else
            PendingIntent.getActivity(this, 0, intent, 0)
    }

    override fun createNotification(): Notification {
        val notification = builder.downloadsChannelBuilder()

        notification.setContentIntent(createContentIntent())
        notification.setContentTitle(getString(R.string.download_failed))

        // Download title
        notification.setContentText(
            download.name
        )

        notification.setLargeIcon(largeIcon)
        notification.setSmallIcon(R.drawable.ic_stat_logo)

        return notification.build()
    }
}
