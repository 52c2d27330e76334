/*
 * Whether a fresh cell-info update can be requested: TelephonyManager.requestCellInfoUpdate needs
 * API 29.
 */
package telephony

import android.os.Build

object ScanEnabledFlag : () -> Boolean {
    override fun invoke(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
