/*
 * Exposes observer-based state updates as a cold Flow: each collector adds its own wrapped
 * listener to observers, which emits into this producer scope, and removes it on close.
 */
package app.lifecycle

import app.listeners.LocationListenerWrapper
import app.visibility.TrackingSnapshot
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Stream of [TrackingSnapshot] updates delivered through a listener registered in [ForegroundMonitor.observers].
 */
fun ForegroundMonitor.observeState(): Flow<TrackingSnapshot> = callbackFlow {
    val listener = LocationListenerWrapper(EmitStateAction(this))

    runCatching { observers.add(listener) }.onFailure { throwable -> close(throwable) }

    awaitClose { observers.remove(listener) }
}
