/*
 * Reads the current state under mutex so concurrent refresh calls never interleave their
 * compare-and-set on stateFlow.
 */
package app.lifecycle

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
