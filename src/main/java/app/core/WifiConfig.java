/*
 * Which Wi-Fi information elements the SDK reports: those whose element id is listed.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WifiConfig {
    public final List<Integer> elementIds;

    public WifiConfig(List<Integer> elementIds) {
        this.elementIds = elementIds;
    }

    /** Reads the ids of a configuration's "wifi" object; without one, no element is reported. */
    public static WifiConfig parse(JSONObject wifi) {
        List<Integer> ids = new ArrayList<>();
        JSONArray array = wifi == null ? null : wifi.optJSONArray("information_element_ids");
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optInt(i));
        }
        return new WifiConfig(ids);
    }
}
