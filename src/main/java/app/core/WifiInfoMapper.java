/*
 * Maps a WifiInfoResult to a map holding its informationElements under WF_INFORMATION_ELEMENTS, or to
 * an empty map when that field is null.
 */
package app.core;

import java.util.HashMap;

public final class WifiInfoMapper implements JsonSerializer {
    @Override
    public Object serialize(Object obj) {
        String str = ((WifiInfoResult) obj).informationElements;
        HashMap hashMap = new HashMap();
        if (str != null) {
            hashMap.put("WF_INFORMATION_ELEMENTS", str);
        }
        return hashMap;
    }
}
