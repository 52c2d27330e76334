/*
 * Reads cell data through a telephony adapter. fetchCellInfo returns the current list of cells,
 * and buildCellRecord turns the network operator code into a record. Each platform call is
 * guarded: failures are reported to the error handler and give an empty or null result. The
 * fresh-scan path and the cached path both complete one deferred value, which is awaited under a
 * timeout.
 */
package telephony

import android.os.Looper
import android.telephony.CellInfo
import app.bravitec.ErrorHandler
import app.location2.CellRecorded
import app.scan.AwaitScanSessionAlt
import app.scan.DataSource
import clock.DateFormatter
import executors.ExecutorFactory
import kl.CellRecord
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ExecutorService

class CellInfoProvider(
    val telephonyAdapter: DataSource,
    val permissionCheck: () -> Boolean,
    val looper: Looper
) {

    /**
     * The value is created on first access, and CellInfoListenerJob uses it as a coroutine
     * context.
     */
    val lazyTelephonyManager = lazy(TelephonyManagerLazy(this))
    val executor: ExecutorService = ExecutorFactory.newExecutor()

    val scanEnabled: ScanEnabledFlag = ScanEnabledFlag

    val mode: CellInfoMode = CellInfoMode

    suspend fun fetchCellInfo(): List<CellInfo> {
        // Without permission, no platform call is made and the result is empty.
        if (permissionCheck.invoke().not())
            return emptyList()

        val deferred = CompletableDeferred<List<CellInfo>>()

        // When scans are enabled, a fresh update is requested and its callback completes the
        // deferred. Otherwise the adapter's cached list completes it at once.
        if (scanEnabled.invoke()) {
            try {
                telephonyAdapter.requestCellInfoUpdate(
                    executor,
                    ScanResultCallback(
                        deferred
                    )
                )
            } catch (e: Throwable) {
                ErrorHandler.report(
                    e
                )
                // Completing here keeps the await below from waiting out the full timeout after a
                // failed request.
                deferred.complete(
                    emptyList()
                )
            }
        } else {
            deferred.complete(
                value = telephonyAdapter.cellInfos
            )
        }

        // A timeout or a null from the await both fall back to an empty list, so callers never
        // receive null.
        return withTimeoutOrNull(
            timeMillis = 15212
        ) {
            AwaitScanSessionAlt(deferred).invoke(
                this
            )
        } ?: emptyList()
    }

    fun buildCellRecord(): CellRecord? {
        val networkOperator = try {
            telephonyAdapter.telephonyManager?.networkOperator
        } catch (e: Throwable) {
            ErrorHandler.report(e)
            null
        }
        // A missing operator code, or a failed read, ends with no record before the operator name
        // is fetched.
        networkOperator ?: return null

        val networkOperatorName = try {
            telephonyAdapter.telephonyManager?.networkOperatorName
        } catch (e: Throwable) {
            ErrorHandler.report(e)
            null
        }

        // A blank code also yields no record.
        if (networkOperator.isBlank())
            return null

        // The operator code is the MCC (first three digits) followed by the MNC.
        val mcc = networkOperator.substring(
            startIndex = 0,
            endIndex = 3
        )
        // The MNC is everything after the first three characters. For example, "310260" gives the
        // MCC "310" and the MNC "260".
        val mnc = networkOperator.substring(
            startIndex = 3,
            endIndex = networkOperator.length
        )
        val now = System.currentTimeMillis()
        // The current time is read twice, once for the stamp that is also formatted as a date and
        // once for a later field, so the two can differ slightly.
        return CellRecord(
            0L,
            "recreating",
            now,
            DateFormatter.formatDate(
                now
            ),
            mcc,
            mnc,
            System.currentTimeMillis(),
            false,
            CellRecorded,
            networkOperatorName
        )
    }
}
