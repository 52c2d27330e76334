/*
 * Base for a notification tied to one fixed id: subclasses build the Notification, and show posts
 * it under that id through a lazily created NotificationChannels.
 */
package app.notification

import android.app.Notification
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ralrenor.R
import notification.channels.NotificationChannels

abstract class NotificationHelper(context: Context, private val notificationId: Int) : ContextWrapper(context) {
    protected val manager by lazy {
        NotificationChannels(context)
    }

    abstract fun createNotification(): Notification

    /**
     * Decoded again on every access, and the result may be null.
     */
    protected val largeIcon: Bitmap?
        get() {
            return BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        }

    fun show() {
        manager.notify(notificationId, createNotification())
    }
}
