/*
 * The LocationClient used where Play services are missing: its own requests fail, and
 * LocationProvider takes its fixes from the platform LocationManager instead.
 */
package locationcompat

import android.app.PendingIntent
import android.location.Location
import android.os.Looper
import app.location.LocationChannelCallback
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import hj.FusedLocationSupport
import location3.LocationClient

/**
 * Open so PlatformLocationClient can reuse it unchanged. Every method returns a Task that has
 * already failed, so a caller waiting on one gets the exception and never a Location.
 */
open class DefaultLocationClient : LocationClient, FusedLocationSupport {
    /**
     * Generic, so each override gets a failed Task of its own result type. A new
     * IllegalStateException is made on every call.
     */
    private fun <T> unavailable(): Task<T> = Tasks.forException(IllegalStateException("Play services are not available"))

    /**
     * accuracy and cancellationToken are ignored, since the result has failed before any cancel
     * could matter.
     */
    override fun getCurrentLocation(accuracy: Int, cancellationToken: CancellationToken?): Task<Location> = unavailable()

    override fun getLastLocation(): Task<Location> = unavailable()

    override fun flushLocations(): Task<*> = unavailable<Void>()

    /**
     * Nothing is registered here, so channelCallback is never invoked and the matching remove call
     * has nothing to undo.
     */
    override fun requestCallbackUpdates(request: LocationRequest2?, channelCallback: LocationChannelCallback?, looper: Looper?): Task<*> =
        unavailable<Void>()

    override fun removeCallbackUpdates(channelCallback: LocationChannelCallback?): Task<*> = unavailable<Void>()

    override fun requestLocationUpdates(request: LocationRequest2?, pendingIntent: PendingIntent?): Task<*> = unavailable<Void>()

    override fun removeLocationUpdates(pendingIntent: PendingIntent?): Task<*> = unavailable<Void>()
}
