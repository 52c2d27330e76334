/*
 * Run when the cell-info flow closes: stops the listener's updates.
 */
package telephony

import android.telephony.PhoneStateListener

class ListenerDispatchJob(
    private val provider: CellInfoProvider,
    private val listener: PhoneStateListener
) : () -> Unit {
    override fun invoke() {
        provider.telephonyAdapter.telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
    }
}
