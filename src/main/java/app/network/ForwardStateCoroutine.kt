/*
 * Pushes a single SpeakerKind into this monitor's events, suspending for as long as that
 * emit does.
 */
package app.network

import app.speaker.SpeakerKind

suspend fun NetworkMonitor.forwardState(
    state: SpeakerKind,
) {
    events.emit(state)
}
