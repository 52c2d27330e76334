/*
 * Converts between a JSONArray of objects and a list of DeviceConnectionInfo by applying the
 * injected item codec to each element in turn, so element order is kept in both directions.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonListConverter implements Codec {

    public final Codec<DeviceConnectionInfo, JSONObject> itemCodec;

    public JsonListConverter(Codec<DeviceConnectionInfo, JSONObject> itemCodec) {
        this.itemCodec = itemCodec;
    }

    @Override
    public final Object decode(Object obj) {
        try {
            List subList = new ArrayList();
            JSONArray jSONArray = (JSONArray) obj;
            int length = jSONArray.length();
            // An empty array skips the loop and yields an empty list; a failure in getJSONObject
            // or in the item codec aborts the whole decode and no partial list is returned.
            if (length > 0) {
                int i = 0;
                do {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    i++;
                    subList.add(this.itemCodec.decode(jSONObject));
                } while (i < length);
            }
            return subList;
        } catch (Throwable thrown) {
            // The caught error is rethrown unchanged through rethrow, so callers see the original
            // JSONException or runtime error rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object encode(Object obj) {
        JSONArray jSONArray = new JSONArray();
        // The input must be an ArrayList; any other type fails this cast.
        Iterator it = ((ArrayList) obj).iterator();
        while (it.hasNext()) {
            DeviceConnectionInfo info = (DeviceConnectionInfo) it.next();
            jSONArray.put(this.itemCodec.encode(info));
        }
        return jSONArray;
    }

    // Rethrows the original exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
