/*
 * Runs a LoopingCollector in its own coroutineScope, so invoke suspends until the loop ends.
 */
package app.ticker

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RepeatCollector(
    private val block: suspend () -> Any?,
    private val delayMillis: Long
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        coroutineScope {
            LoopingCollector(block, delayMillis, collector).invoke(this)
        }
    }
}
