/*
 * Polls a suspend block, emitting each non-null result to a flow collector and pausing delayMillis
 * between runs, until the given scope is cancelled.
 */
package app.ticker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class LoopingCollector(
    private val block: suspend () -> Any?,
    private val delayMillis: Long,
    private val flowCollector: FlowCollector<Any?>
) {
    // Polls the block while the scope is active and emits every non-null value
    suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            scope.ensureActive()
            val value = block()
            if (value != null) {
                flowCollector.emit(value)
            }
            // A null result is followed by the same pause, and cancellation during the delay ends
            // the loop.
            delay(delayMillis)
        }
    }
}
