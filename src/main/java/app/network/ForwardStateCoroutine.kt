/*
 * Pushes a single SpeakerKind into this monitor's stateUpdates, suspending for as long as that
 * emit does.
 */
package app.network

import app.speaker.SpeakerKind

suspend fun NetworkMonitor.forwardState(
    state: SpeakerKind,
) {
    stateUpdates.emit(state)
}
