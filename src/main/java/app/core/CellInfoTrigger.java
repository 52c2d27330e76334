/*
 * Defines a CELL_TRIGGER trigger covering GSM, LTE, NR, CDMA and WCDMA cell events. The
 * constructor registers an anonymous CellInfoListener with the source. Every cell-info change then
 * calls evaluate, whatever the reported list contains. Nothing in this class unregisters the
 * listener, so the source keeps a reference to the trigger.
 */
package app.core;

import android.telephony.CellInfo;

import java.util.List;
import cell.CellInfoListener;
import kotlin.collections.CollectionsKt;
import trigger.TriggerType;

public final class CellInfoTrigger extends BaseTrigger {
    public final CellInfoSource cellInfoSource;
    public TriggerType triggerType = TriggerType.CELL_TRIGGER;
    public final List<TriggerType> eventTypes = CollectionsKt.listOf(
            TriggerType.GSM_CELL,
            TriggerType.LTE_CELL,
            TriggerType.NR_CELL,
            TriggerType.CDMA_CELL,
            TriggerType.WCDMA_CELL
    );

    public CellInfoTrigger(CellInfoSource cellInfoSource) {
        this.cellInfoSource = cellInfoSource;
        cellInfoSource.registerListener(
                new CellInfoListener() {
                    @Override
                    public final void onCellsInfoChanged(List<? extends CellInfo> list) {
                        // The qualified this reaches the outer trigger's evaluate from inside the
                        // anonymous listener.
                        CellInfoTrigger.this.evaluate();
                    }
                }
        );
    }

    @Override
    public TriggerType getTriggerType() {
        return triggerType;
    }

    @Override
    public List<TriggerType> getTriggerKinds() {
        return eventTypes;
    }
}
