package location3;

import java.util.List;

import status.FirstStatus;
import status.LocalStatus;
import status.SecondStatus;
import status.ThirdStatus;

import zo.r_2;

public final class StyleFactory {
    public static LocalStatus forIndex(int index) {
        List cachedItems = r_2.l(new LocalStatus[]{
                FirstStatus.INSTANCE,
                SecondStatus.INSTANCE,
                ThirdStatus.INSTANCE
        });
        return (LocalStatus) cachedItems.get(index);
    }
}
