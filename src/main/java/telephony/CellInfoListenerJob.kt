/*
 * Creates a phone-state listener inside the coroutine context held by the provider's lazy value
 * and subscribes it to cell-info changes. It then keeps the producer scope open, passing the
 * listener to a dispatch job once the scope ends.
 */
package telephony

import android.telephony.PhoneStateListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

class CellInfoListenerJob(
    private val provider: CellInfoProvider
) {
    suspend operator fun invoke(scope: ProducerScope<Any>) {
        val listener = withContext(
            provider
                .lazyTelephonyManager
                .value
        ) {
            ListenerSetupJob(scope)(this)
        }

        try {
            provider.telephonyAdapter
                .telephonyManager
                ?.listen(
                    listener,
                    PhoneStateListener.LISTEN_CELL_INFO
                )
        } catch (throwable: Throwable) {
            scope.close(cause = throwable)
        }

        scope.awaitClose(
            ListenerDispatchJob(
                provider,
                listener
            )
        )
    }
}
