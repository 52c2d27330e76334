/*
 * The platform location calls the location code makes: updates to a PendingIntent and a single
 * current fix.
 */
package backend

import android.app.PendingIntent
import android.location.Location
import android.os.CancellationSignal
import java.util.concurrent.ExecutorService
import java.util.function.Consumer

interface LocationBackend {
    fun requestUpdates(provider: String, minTimeMs: Long, minDistanceM: Float, pendingIntent: PendingIntent)

    fun removeUpdates(pendingIntent: PendingIntent)

    fun requestCurrentLocation(provider: String, cancellationSignal: CancellationSignal, executor: ExecutorService, listener: Consumer<Location>)
}
