/*
 * A collector that forwards only SpeakerEvent values to sink and silently ignores all other
 * emitted values, including null.
 */
package app.network

import app.speaker.SpeakerEvent
import kotlinx.coroutines.flow.FlowCollector

class SpeakerEventFilter(
    val sink: FlowCollector<SpeakerEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SpeakerEvent) {
            sink.emit(value)
        }
    }
}
