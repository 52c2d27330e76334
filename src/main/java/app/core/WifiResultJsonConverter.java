/*
 * Serializes a WifiJobResult to a JSONObject and back. The common result fields go through the
 * JsonReportSerializer base, and each WifiResultItem is stored as its JSON text inside a
 * WIFI_RESULT_ITEMS array. Reading mirrors this: each array element string is parsed into a
 * JSONObject and handed to the item converter.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WifiResultJsonConverter extends JsonReportSerializer {

    public final JsonReportSerializer<WifiResultItem> itemConverter;

    public WifiResultJsonConverter(JsonReportSerializer<WifiResultItem> itemConverter) {
        this.itemConverter = itemConverter;
    }

    public final JSONObject toJsonObject(final WifiJobResult wifiResult) {
        try {
            JSONObject result = super.writeCommonFields(wifiResult);

            JSONArray resultItems = new JSONArray();
            Iterator<WifiResultItem> iterator = wifiResult.results.iterator();

            while(iterator.hasNext()) {
                WifiResultItem connectionInfoItem = iterator.next();
                // Items are put as strings, not nested objects, which is why fromJson reads each
                // element with getString and parses it again.
                resultItems.put(connectionInfoItem.toJsonString());
            }

            // Append to result
            result.put("WIFI_RESULT_ITEMS", resultItems);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final JSONObject toJson(Object value) { return this.toJsonObject((WifiJobResult) value); }

    @Override
    public Object mapTo(Object value) {
        return toJsonObject((WifiJobResult) value);
    }

    @Override
    public Object mapFrom(Object value) {
        return fromJson(value);
    }

    public final WifiJobResult fromJson(Object input) {
        try {
            JSONObject json = (JSONObject)input;
            JsonReportSerializer.CommonFields common = this.readCommonFields(json);
            // The array is read as a string and parsed separately; when this yields null, the
            // result simply has an empty item list.
            String connectionInfo = JsonFieldReader.getStringOrNull(json, "WIFI_RESULT_ITEMS");
            List<WifiResultItem> items = new ArrayList<>();
            if (connectionInfo != null) {
                JSONArray connectionInfoItems = new JSONArray(connectionInfo);
                int i = 0;
                int len = connectionInfoItems.length();

                if (len > 0) {
                    int current;
                    // Works like a loop from 0 to len - 1, and the len > 0 guard keeps an empty
                    // array from touching index 0.
                    do {
                        current = i;
                        JSONObject item = new JSONObject(connectionInfoItems.getString(i));
                        items.add(this.itemConverter.fromJson(item));
                        ++i;
                    } while (current + 1 < len);

                }
            }

            return new WifiJobResult(
                common.id,
                common.taskId,
                common.taskName,
                common.jobType,
                common.endpoint,
                common.time,
                items
            );
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable, checked or not, propagates
        // unchanged, and the method never returns normally.
        throw (T) thrown;
    }
}
