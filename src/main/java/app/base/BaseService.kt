/*
 * Base of the services that stay in the foreground while they have work. It enters the foreground
 * on creation, as a service started with startForegroundService must; subclasses then leave and
 * enter it as their work ends and starts. Start commands go to onHandleIntent on the main thread.
 */
package app.base

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.ServiceCompat

abstract class BaseService(private val notificationId: Int) : Service() {

    var isForegroundActive = false
        private set

    abstract fun createNotification(): Notification

    open fun onHandleIntent(intent: Intent) {}

    fun startForegroundMode() {
        startForeground(notificationId, createNotification())
        isForegroundActive = true
    }

    fun stopForegroundMode() {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        isForegroundActive = false
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundMode()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { onHandleIntent(it) }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
