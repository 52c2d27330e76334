/*
 * Sends the cells a telephony callback reports into the scope.
 */
package telephony

import android.telephony.CellInfo
import kotlinx.coroutines.channels.ProducerScope

class CellInfoForwarder(private val scope: ProducerScope<Any>) {
    fun forward(cells: List<CellInfo>) {
        scope.trySend(cells)
    }
}
