/*
 * Maps each speaker type marker to a fixed status object, a lost VPN (SpeakerKindB) to offline
 * and an available one (ZeroCydaLor) to online, and emits the result to upstream.
 */
package app.network

import app.kinds.SpeakerKindB
import app.cydalor.CydaLorMarker
import app.status.LocalStatus
import app.status.LocalStatusOffline
import app.status.LocalStatusOnline
import app.cydalor.ZeroCydaLor
import kotlinx.coroutines.flow.FlowCollector

class SpeakerStatusMapper(
    val upstream: FlowCollector<LocalStatus>
) : FlowCollector<CydaLorMarker> {
    override suspend fun emit(value: CydaLorMarker) {
        // Any other marker type throws NoWhenBranchMatchedException, which propagates out of emit
        // to the code feeding this collector.
        val mapped: LocalStatus = when (value) {
            is SpeakerKindB -> LocalStatusOffline
            is ZeroCydaLor -> LocalStatusOnline
            else -> throw NoWhenBranchMatchedException()
        }
        upstream.emit(mapped)
    }
}
