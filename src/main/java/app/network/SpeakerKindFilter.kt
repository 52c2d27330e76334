/*
 * Narrows an untyped flow to SpeakerKind: matching values go to delegate, and any other value,
 * including null, is dropped.
 */
package app.network

import app.speaker.SpeakerKind
import kotlinx.coroutines.flow.FlowCollector

class SpeakerKindFilter(
    val delegate: FlowCollector<SpeakerKind>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SpeakerKind) {
            delegate.emit(value)
        }
    }
}
