/*
 * Forwards values that are ModelEvent to delegate and ignores the rest; emit suspends for as long
 * as delegate does.
 */
package app.network

import app.model.ModelEvent
import kotlinx.coroutines.flow.FlowCollector

class ModelEventForwarder(
    val delegate: FlowCollector<ModelEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ModelEvent) {
            delegate.emit(value)
        }
    }
}
