/*
 * Creates, on the calling thread's looper, the PhoneStateListener that sends each cell-info
 * change into the scope.
 */
package telephony

import android.telephony.CellInfo
import android.telephony.PhoneStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

class ListenerSetupJob(private val scope: ProducerScope<Any>) {
    operator fun invoke(context: CoroutineScope): PhoneStateListener = object : PhoneStateListener() {
        override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
            scope.trySend(cellInfo ?: emptyList<CellInfo>())
        }
    }
}
