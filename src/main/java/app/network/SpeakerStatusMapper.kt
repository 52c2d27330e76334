/*
 * Maps each speaker type marker to a fixed status object, KnownCydaLor to KnownSpeakerStatus
 * and ZeroCydaLor to ZeroSpeakerStatus, and emits the result to upstream.
 */
package app.network

import app.speaker.KnownCydaLor
import app.cydalor.CydaLorMarker
import app.status.KnownSpeakerStatus
import app.status.LocalStatus
import app.status.ZeroSpeakerStatus
import app.zerospeaker.ZeroCydaLor
import kotlinx.coroutines.flow.FlowCollector

class SpeakerStatusMapper(
    val upstream: FlowCollector<LocalStatus>
) : FlowCollector<CydaLorMarker> {
    override suspend fun emit(value: CydaLorMarker) {
        // Any other marker type throws NoWhenBranchMatchedException, which propagates out of emit
        // to the code feeding this collector.
        val mapped: LocalStatus = when (value) {
            is KnownCydaLor -> KnownSpeakerStatus
            is ZeroCydaLor -> ZeroSpeakerStatus
            else -> throw NoWhenBranchMatchedException()
        }
        upstream.emit(mapped)
    }
}
