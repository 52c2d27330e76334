/*
 * Wraps a Context to register four notification channels and hand out builders for three of them.
 * Every NotificationManager lookup is a safe cast, so when the service is unavailable, channel
 * creation and notify silently do nothing. createChannels should run before notifications are
 * posted, because the builders only carry a channel ID and never register the channel.
 */
package notification.channels

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import app.ext.createChannel
import com.ralrenor.R

class NotificationChannels(context: Context) : ContextWrapper(context) {
    companion object {
        private const val CHANNEL_CAST = "cast"
        private const val CHANNEL_DEFAULT = "default"
        private const val CHANNEL_DOWNLOADS = "downloads"
        private const val CHANNEL_RECORDINGS = "recordings"
    }

    private fun getNotificationManager() =
        getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * The name is resolved from the string resource before being passed to the createChannel
     * extension.
     */
    private fun createChannel(channelId: String, @StringRes nameRes: Int, importance: Int) {
        getNotificationManager()?.createChannel(channelId, getString(nameRes), importance)
    }

    fun castChannelBuilder() = NotificationCompat.Builder(this, CHANNEL_CAST)

    fun downloadsChannelBuilder() = NotificationCompat.Builder(this, CHANNEL_DOWNLOADS)

    fun recordingsChannelBuilder() = NotificationCompat.Builder(this, CHANNEL_RECORDINGS)

    fun notify(id: Int, notification: Notification) {
        getNotificationManager()?.notify(id, notification)
    }

    fun createChannels() {
        // Cast, downloads and recordings use low importance; only the default channel, which has
        // no builder here, uses default importance.
        createChannel(CHANNEL_CAST, R.string.notification_channel_cast, NotificationManager.IMPORTANCE_LOW)
        createChannel(CHANNEL_DEFAULT, R.string.notification_channel_default, NotificationManager.IMPORTANCE_DEFAULT)
        createChannel(CHANNEL_DOWNLOADS, R.string.notification_channel_downloads, NotificationManager.IMPORTANCE_LOW)
        createChannel(CHANNEL_RECORDINGS, R.string.notification_channel_recordings, NotificationManager.IMPORTANCE_LOW)
    }
}
