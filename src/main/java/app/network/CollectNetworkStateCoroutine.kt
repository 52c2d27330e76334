/*
 * Merges the cellular, wifi and VPN flows so that states from all three are forwarded in arrival
 * order; an error from any flow or from forwardState ends collection without being rethrown.
 */
package app.network

import app.speaker.SpeakerKind
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

suspend fun NetworkMonitor.collectNetworkStates() {
    merge(cellularFlow(), wifiFlow(), vpnFlow())
        .onEach { forwardState(it as SpeakerKind) }
        .onCompletion { }
        .catch { }
        .collect()
}
