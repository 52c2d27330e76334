/*
 * Reads the current state under mutex so concurrent refresh calls never interleave their
 * compare-and-set on stateFlow.
 */
package app.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Update [stateFlow] to the latest known tracking state.
 */
suspend fun ForegroundMonitor.refresh() {
    mutex.withLock {
        val current = currentState()
        if (stateFlow.value != current) {
            stateFlow.value = current
        }
    }
}

/**
 * The block refreshState launches on the hub: one [refresh] of [monitor].
 */
class StateUpdater(private val monitor: ForegroundMonitor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = monitor.refresh()
}
