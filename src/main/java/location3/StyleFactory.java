package location3;

import java.util.List;

import status.FirstStatus;
import status.LocalStatus;
import status.SecondStatus;
import status.ThirdStatus;

import kotlin.collections.CollectionsKt;

public final class StyleFactory {
    public static LocalStatus forIndex(int index) {
        List cachedItems = CollectionsKt.listOf(new LocalStatus[]{
                FirstStatus.INSTANCE,
                SecondStatus.INSTANCE,
                ThirdStatus.INSTANCE
        });
        return (LocalStatus) cachedItems.get(index);
    }
}
