/*
 * Registers a cell-signal callback that forwards results into the producer scope. It then suspends
 * in awaitClose, handing the provider and callback to a ListenerTask.
 */
package telephony

import fo.CellSignalCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ListenerRegistrationJob(
    private val provider: CellInfoProvider
) {
    suspend operator fun invoke(scope: ProducerScope<Any>) {
        val callback = CellSignalCallback(CellInfoForwarder(scope))

        try {
            provider.telephonyAdapter
                .registerCallback(
                    executor = provider.executor,
                    callback = callback
                )
        } catch (throwable: Throwable) {
            // A failed registration closes the scope with the error, so collectors see the
            // failure. Execution still reaches awaitClose afterwards.
            scope.close(cause = throwable)
        }

        scope.awaitClose(
            ListenerTask(
                provider,
                callback
            )
        )
    }
}
