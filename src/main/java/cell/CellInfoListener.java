/*
 * Told when the cells the device sees change.
 */
package cell;

import android.telephony.CellInfo;

import java.util.List;

public interface CellInfoListener {
    void onCellsInfoChanged(List<? extends CellInfo> cellsInfo);
}
