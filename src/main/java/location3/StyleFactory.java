/*
 * Maps 0, 1 and 2 to the online, offline and unknown LocalStatus singletons; any other index
 * throws IndexOutOfBoundsException.
 */
package location3;

import java.util.List;

import app.status.LocalStatus;
import app.status.LocalStatusOffline;
import app.status.LocalStatusOnline;
import app.status.LocalStatusUnknown;

import kotlin.collections.CollectionsKt;

public final class StyleFactory {
    public static LocalStatus forIndex(int index) {
        List cachedItems = CollectionsKt.listOf(new LocalStatus[]{
                LocalStatusOnline.INSTANCE,
                LocalStatusOffline.INSTANCE,
                LocalStatusUnknown.INSTANCE
        });
        return (LocalStatus) cachedItems.get(index);
    }
}
