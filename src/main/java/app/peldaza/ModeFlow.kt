/*
 * Adapts a flow of tracking snapshots into mode events and forwards one ModeEvent to upstream for
 * each snapshot, in the order received.
 */
package app.peldaza

import app.location2.ModeSwitched
import app.mode.ModeEvent
import app.visibility.Background as Multitrack
import app.visibility.ConnectionEvent
import app.visibility.TrackingSnapshot
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that turns each [TrackingSnapshot] into a [ModeEvent]
 * named "multitrack" for [Multitrack] and "node" for
 * [ConnectionEvent], and emits it to [upstream].
 */
class ModeFlow(
    private val upstream: FlowCollector<ModeEvent>,
    private val resolver: ModeFlowState,
) : FlowCollector<TrackingSnapshot> {

    override suspend fun emit(value: TrackingSnapshot) {
        // The when has no else branch, so Multitrack and ConnectionEvent must cover every
        // TrackingSnapshot.
        val mode = when (value) {
            Multitrack -> "multitrack"
            ConnectionEvent -> "node"
        }
        // One timestamp feeds both switchTsMs and resumedAtMs, so the two are always equal.
        val now = System.currentTimeMillis()
        upstream.emit(
            ModeEvent(
                mode = mode,
                switchTsMs = now,
                resumedAtMs = now,
                snapshot = ModeSwitched,
            ),
        )
    }
}
