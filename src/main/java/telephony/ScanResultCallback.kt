/*
 * Completes the deferred of one fetchCellInfo call with the cells of a fresh update; an error
 * completes it with no cells.
 */
package telephony

import android.annotation.SuppressLint
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import kotlinx.coroutines.CompletableDeferred

@SuppressLint("NewApi")
class ScanResultCallback(
    private val deferred: CompletableDeferred<List<CellInfo>>
) : TelephonyManager.CellInfoCallback() {
    override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
        deferred.complete(cellInfo)
    }

    override fun onError(errorCode: Int, detail: Throwable?) {
        deferred.complete(emptyList())
    }
}
