/*
 * Builds the ongoing notification shown while recordings run, on the recordings channel with the
 * fixed value 20000. Tapping it opens MainActivity with "recordings".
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

class RecordingNotification(context: Context) :
    NotificationHelper(context, 20000) {


    /**
     * Any exception while building the intent yields null. A null content intent leaves the
     * notification without a tap action instead of failing.
     */
    private fun createContentIntent() : PendingIntent? {
        return try {
            val intent = MainActivity::class.createIntentForKClass(this, "recordings")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            else
                PendingIntent.getActivity(this, 0, intent, 0)
        } catch (e: Exception) {
            null
        }
    }

    override fun createNotification(): Notification {
        // A new NotificationChannels is built on every call rather than cached lazily, and no
        // large icon is set.
        val notification = NotificationChannels(this).recordingsChannelBuilder()
        notification.setContentIntent(createContentIntent())
        notification.setContentTitle(getString(R.string.recordings_in_progress))
        notification.setContentText(getString(R.string.app_name))
        notification.setOngoing(true)
        notification.setSmallIcon(R.drawable.ic_stat_recording)

        return notification.build()
    }

    companion object
}
