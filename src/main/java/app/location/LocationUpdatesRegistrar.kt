/*
 * Turns location-manager callbacks into a cold Flow: each collector gets its own listener,
 * registered with the provider's looper and removed when collection stops.
 */
package app.location

import android.location.Location
import location3.LocationManagerAdapter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Location updates flow backed by the Android Location Manager.
 *
 * Callers pass the desired provider (e.g. GPS) to [provider] to get periodic location samples.
 */
internal fun LocationProvider.locationUpdates(
    provider: String,
    minTimeMs: Long,
    minDistanceMeters: Float,
): Flow<Location> = callbackFlow {
    val listener = LocationListenerAdapter(producerScope = this)

    // Any failure during registration closes the flow with that error rather than throwing from
    // the builder.
    runCatching {
        val updatesLooper = looper
        (locationManagerWrapper as LocationManagerAdapter).locationManager?.requestLocationUpdates(
            provider,
            minTimeMs,
            minDistanceMeters,
            listener,
            updatesLooper,
        )
    }.onFailure { throwable -> close(throwable) }

    // Suspends until cancellation or close, then unregisters this same listener.
    awaitClose { (locationManagerWrapper as LocationManagerAdapter).locationManager?.removeUpdates(listener) }
}
