/*
 * Waits for the cell list of one fetchCellInfo call.
 */
package app.scan

import android.telephony.CellInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class AwaitScanSessionAlt(private val deferred: CompletableDeferred<List<CellInfo>>) {
    suspend operator fun invoke(scope: CoroutineScope): List<CellInfo> = deferred.await()
}
