/*
 * A LocationManager listener that sends each location it is given into a flow's producer scope.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import kotlinx.coroutines.channels.ProducerScope

class LocationListenerAdapter(private val producerScope: ProducerScope<Location>) : LocationListener {
    override fun onLocationChanged(location: Location) {
        producerScope.trySend(location)
    }
}
