/*
 * Ties a cast target to the HTTP media service: startCasting attaches the device, then starts the
 * server or swaps its media, and whenever the server is released the current device's initialize
 * is called with this service. In-process clients bind to reach the service through LocalBinder,
 * which onBind returns only between onCreate and onDestroy.
 */
package app.cast.service

import android.app.Notification
import android.content.Intent
import android.os.Binder
import app.media3.Media
import app.model.base.ParcelableRecord
import cast.notification.CastServiceNotification

abstract class CastService : CastHttpService() {

    private var binder: LocalBinder? = null
    private var device: ParcelableRecord? = null

    /**
     * An equal device is skipped; a different one first detaches the current device and then
     * attaches the new one.
     */
    private fun attachDevice(device: ParcelableRecord) {
        // Only handle once
        if (this.device == device) {
            return
        }

        detachDevice()

        device.attach(this)

        this.device = device
    }

    private fun detachDevice() {
        device?.detach()
    }

    private fun releaseDevice() {
        device?.initialize(this)
    }

    override fun createNotification(): Notification {
        return CastServiceNotification(this, javaClass).createNotification()
    }

    override fun releaseServer() {
        super.releaseServer()

        releaseDevice()
    }

    override fun onCreate() {
        super.onCreate()

        binder = LocalBinder()
    }

    override fun onDestroy() {
        super.onDestroy()

        stopServer()
        detachDevice()

        binder = null
    }

    protected fun getDevice(): ParcelableRecord? {
        return device
    }

    override fun onBind(intent: Intent): LocalBinder? {
        return binder
    }

    /**
     * The device is attached first, so getDevice already returns it while the server is prepared;
     * the result is that of startServer.
     */
    fun startCasting(media: Media, device: ParcelableRecord): Boolean {
        attachDevice(device)

        return startServer(media)
    }

    inner class LocalBinder : Binder() {
        fun getService(): CastService {
            return this@CastService
        }
    }
}
