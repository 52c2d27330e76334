/*
 * Builds the ongoing notification shown while downloads run. It uses the downloads channel and the
 * system download icon. Tapping it opens MainActivity with "downloads". Every instance passes the
 * same fixed value 10000 to the helper, unlike the per-download value of the failure notification.
 */
package app.download.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.android.createIntentForKClass
import app.notification.NotificationHelper
import com.ralrenor.R
import com.ralrenor.activities.MainActivity
import notification.channels.NotificationChannels

class DownloadNotification(context: Context) :
    NotificationHelper(context, 10000) {

    private val builder by lazy { NotificationChannels(this) }

    private fun createContentIntent(): PendingIntent {
        val intent = MainActivity::class.createIntentForKClass(
            this,
            "downloads"
        )
        // FLAG_IMMUTABLE was added in API 23; earlier versions get flag 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getActivity(this, 0, intent, 0)
    }

    override fun createNotification(): Notification {
        val notification = builder.downloadsChannelBuilder()

        notification.setContentIntent(createContentIntent())

        notification.setContentTitle(getString(R.string.downloads_in_progress))
        notification.setContentText(getString(R.string.app_name))
        notification.setLargeIcon(largeIcon)
        // Ongoing, so the user cannot swipe it away while downloads are in progress.
        notification.setOngoing(true)
        notification.setSmallIcon(android.R.drawable.stat_sys_download)
        return notification.build()
    }


    companion object
}
