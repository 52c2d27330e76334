/*
 * The API 31+ telephony callback for cell-info changes: each change goes to the forwarder.
 */
package fo

import android.annotation.SuppressLint
import android.telephony.CellInfo
import android.telephony.TelephonyCallback
import telephony.CellInfoForwarder

@SuppressLint("NewApi")
class CellSignalCallback(private val forwarder: CellInfoForwarder) : TelephonyCallback(),
    TelephonyCallback.CellInfoListener {
    override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>) {
        forwarder.forward(cellInfo)
    }
}
