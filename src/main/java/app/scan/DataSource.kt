/*
 * The telephony calls CellInfoProvider makes: the TelephonyManager, its cached cell list, a fresh
 * cell-info request, and cell-info callback registration (API 31+).
 */
package app.scan

import android.annotation.SuppressLint
import android.telephony.CellInfo
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import java.util.concurrent.Executor

class DataSource(val telephonyManager: TelephonyManager?) {

    val cellInfos: List<CellInfo>
        @SuppressLint("MissingPermission")
        get() = telephonyManager?.allCellInfo ?: emptyList()

    @SuppressLint("MissingPermission", "NewApi")
    fun requestCellInfoUpdate(executor: Executor, callback: TelephonyManager.CellInfoCallback) {
        telephonyManager?.requestCellInfoUpdate(executor, callback)
    }

    @SuppressLint("NewApi")
    fun registerCallback(executor: Executor, callback: TelephonyCallback) {
        telephonyManager?.registerTelephonyCallback(executor, callback)
    }
}
