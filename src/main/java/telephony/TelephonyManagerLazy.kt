/*
 * The context of the provider's telephony listeners: its looper's thread, where a
 * PhoneStateListener must be created to receive callbacks.
 */
package telephony

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

class TelephonyManagerLazy(private val provider: CellInfoProvider) : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher = Handler(provider.looper).asCoroutineDispatcher()
}
