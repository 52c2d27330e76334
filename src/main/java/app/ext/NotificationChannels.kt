/*
 * Creates a notification channel from an id, a name and an importance level, and does nothing on
 * devices below API 26.
 */
package app.ext

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

@SuppressLint("WrongConstant")
@TargetApi(Build.VERSION_CODES.O)
fun NotificationManager.createChannel(channelId: String, channelName: CharSequence, importance: Int) {
    // TargetApi only quiets lint, so this runtime check is what keeps the API 26
    // NotificationChannel class from being used on older devices.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val notificationChannel = NotificationChannel(channelId, channelName, importance)
    createNotificationChannel(notificationChannel)
}
