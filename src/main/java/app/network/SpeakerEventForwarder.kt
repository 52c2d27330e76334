/*
 * The as? cast ends emit early for any value that is not a SpeakerEvent, null included, so only
 * speaker events reach downstream.
 */
package app.network

import app.speaker.SpeakerEvent
import kotlinx.coroutines.flow.FlowCollector

class SpeakerEventForwarder(
    val downstream: FlowCollector<SpeakerEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val speaker = value as? SpeakerEvent ?: return
        downstream.emit(speaker)
    }
}
