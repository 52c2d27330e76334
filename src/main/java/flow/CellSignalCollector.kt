/*
 * Turns speaker-type markers into local records. Each marker is mapped to a status, stamped with
 * the current time and forwarded to the upstream collector.
 */
package flow

import app.cydalor.TypeResolver
import app.cydalor.ZeroCydaLor
import app.status.LocalStatusOffline
import app.status.LocalStatusOnline
import kotlinx.coroutines.flow.FlowCollector
import mh.LocalRecord
import app.cydalor.CydaLorMarker
import app.kinds.SpeakerKindB

class CellSignalCollector(
    val upstream: FlowCollector<LocalRecord>
) : FlowCollector<CydaLorMarker> {
    override suspend fun emit(value: CydaLorMarker) {
        val status = when (value) {
            is SpeakerKindB -> LocalStatusOffline
            is ZeroCydaLor -> LocalStatusOnline
            else -> throw NoWhenBranchMatchedException()
        }

        // A single clock reading serves as both the record's id and its timestamp.
        val now = System.currentTimeMillis()
        upstream.emit(
            LocalRecord(
                id = now,
                status = status,
                timestamp = now,
                type = TypeResolver.resolveType(value)
            )
        )
    }
}
