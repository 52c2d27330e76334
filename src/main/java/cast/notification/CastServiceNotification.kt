/*
 * Builds the notification shown while content is served for casting, with a Stop action that sends
 * an intent carrying a stop action string to the given service class. The action's PendingIntent
 * is immutable, so whoever fires it cannot change its intent.
 */
package cast.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.cast.service.CastHttpService
import app.notification.NotificationHelper
import com.ralrenor.R

@TargetApi(Build.VERSION_CODES.M)
class CastServiceNotification(context: Context, private val stopServiceClass: Class<out CastHttpService>) : NotificationHelper(context, 0) {
    private fun createStopAction(): NotificationCompat.Action =
        NotificationCompat.Action(R.drawable.ic_close_white_24dp, getString(R.string.stop), createStopPendingIntent())

    private fun createStopIntent(): Intent = Intent(
        this,
        stopServiceClass
    ).apply { action = "com.ralrenor.httpd.services.action.STOP" }

    private fun createStopPendingIntent(): PendingIntent =
        PendingIntent.getService(this, 0, createStopIntent(), PendingIntent.FLAG_IMMUTABLE)

    override fun createNotification(): Notification {
        // The builder chain receives the stop action, the two strings and the Wi-Fi icon resource,
        // and the result of its last call is returned.
        return manager
            .castChannelBuilder()
            .addAction(createStopAction())
            .setContentText(getString(R.string.serving_content_cast))
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_stat_sys_wifi).build()
    }
}
