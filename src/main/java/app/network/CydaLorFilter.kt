/*
 * Lets only CydaLorMarker values through to downstream; other values and null are skipped
 * without error.
 */
package app.network

import app.cydalor.CydaLorMarker
import kotlinx.coroutines.flow.FlowCollector

class CydaLorFilter(
    val downstream: FlowCollector<CydaLorMarker>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CydaLorMarker) {
            downstream.emit(value)
        }
    }
}
