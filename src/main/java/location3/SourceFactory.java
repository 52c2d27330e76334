/*
 * Maps an index from 0 to 8 to one of nine Step singletons in the listed order, so forIndex(2)
 * returns VpnLost.INSTANCE. The list is rebuilt on every call, and an index outside 0 to 8 throws
 * IndexOutOfBoundsException.
 */
package location3;

import java.util.List;

import app.location2.Step;
import app.location2.CellRecorded;
import app.location2.ModeSwitched;
import app.location2.VpnLost;
import app.location2.WifiLost;
import app.location2.CellularLost;
import app.location2.VpnAvailable;
import app.location2.CellularAvailable;
import app.location2.WifiAvailable;
import app.location2.Step8;

import kotlin.collections.CollectionsKt;

public final class SourceFactory {
    public static Step forIndex(int index) {
        List cachedItems = CollectionsKt.listOf(new Step[]{
                CellRecorded.INSTANCE,
                ModeSwitched.INSTANCE,
                VpnLost.INSTANCE,
                WifiLost.INSTANCE,
                CellularLost.INSTANCE,
                VpnAvailable.INSTANCE,
                CellularAvailable.INSTANCE,
                WifiAvailable.INSTANCE,
                Step8.INSTANCE
        });
        return (Step) cachedItems.get(index);
    }
}
