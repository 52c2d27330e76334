/*
 * Passes only ModelEvent values from an untyped flow on to sink and silently drops every other
 * value.
 */
package app.network

import app.model.ModelEvent
import kotlinx.coroutines.flow.FlowCollector

class ModelEventFilter(
    val sink: FlowCollector<ModelEvent>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ModelEvent) {
            sink.emit(value)
        }
    }
}
