/*
 * Run when the cell-info flow closes: unregisters the telephony callback.
 */
package telephony

import android.annotation.SuppressLint
import android.telephony.TelephonyCallback

class ListenerTask(
    private val provider: CellInfoProvider,
    private val callback: TelephonyCallback
) : () -> Unit {
    @SuppressLint("NewApi")
    override fun invoke() {
        provider.telephonyAdapter.telephonyManager?.unregisterTelephonyCallback(callback)
    }
}
