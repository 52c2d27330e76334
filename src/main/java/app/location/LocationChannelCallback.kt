/*
 * Sends each batch of locations the fused client delivers into the channel of the flow that
 * registered it.
 */
package app.location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

class LocationChannelCallback(private val producerScope: ProducerScope<List<Location>?>) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        producerScope.trySend(result.locations)
    }
}
