/*
 * Holds when the device is registered on a cell of the type asked for.
 */
package app.core;

import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;

import trigger.CellType;
import trigger.TriggerType;

public final class CellTypeCondition extends Condition {
    public final CellType cellType;
    public final CellInfoTrigger trigger;

    public CellTypeCondition(CellType cellType, CellInfoTrigger trigger) {
        super(trigger);
        this.cellType = cellType;
        this.trigger = trigger;
    }

    @Override
    public TriggerType getResultType() {
        return cellType.getTriggerType();
    }

    @Override
    public boolean isSatisfiedBy(ConditionContext context) {
        // The condition holds if any registered cell in the current list has the asked type;
        // unregistered neighbour cells are skipped, and an empty list, as when the permission is
        // missing or there is no telephony manager, gives false.
        for (CellInfo cell : trigger.cellInfoSource.getAllCellInfo()) {
            if (cell.isRegistered() && typeOf(cell) == cellType) {
                return true;
            }
        }
        return false;
    }

    /**
     * The type is chosen by the cell's class; a class not listed here yields null, so such a cell
     * matches no non-null type.
     */
    private static CellType typeOf(CellInfo cell) {
        if (cell instanceof CellInfoLte) {
            return CellType.LTE;
        } else if (cell instanceof CellInfoWcdma) {
            return CellType.WCDMA;
        } else if (cell instanceof CellInfoGsm) {
            return CellType.GSM;
        } else if (cell instanceof CellInfoCdma) {
            return CellType.CDMA;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && cell instanceof CellInfoNr) {
            return CellType.NR;
        }
        return null;
    }
}
