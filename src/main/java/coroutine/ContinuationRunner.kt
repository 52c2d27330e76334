/*
 * The block cancelAll hands to runBlocking for one ContinuationEntry: it runs the entry's work.
 */
package coroutine

import hooks.ContinuationEntry
import hooks.Entry
import kotlinx.coroutines.CoroutineScope

class ContinuationRunner(private val entry: Entry) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (entry as ContinuationEntry).continuation.run()
    }
}
