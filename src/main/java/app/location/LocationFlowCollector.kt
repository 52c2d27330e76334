/*
 * Adapts a single-location collector onto a list downstream by wrapping each emitted Location in a
 * one-element list.
 */
package app.location

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

internal class LocationFlowCollector(private val downstream: FlowCollector<List<Location>>) : FlowCollector<Location> {
    override suspend fun emit(value: Location) = downstream.emit(listOf(value))
}
