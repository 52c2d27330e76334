/*
 * Reads an optional long from a JSON object: a missing key or an explicit JSON null both give
 * null, and any other element is converted with getAsLong, so {"n":5} gives 5L.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public abstract class JsonHelper {
    public static final Long optLong(JsonObject jsonObject, String str) {
        JsonElement element;
        if (!jsonObject.has(str) || (element = jsonObject.get(str)) instanceof JsonNull) {
            element = null;
        }
        if (element != null) {
            return Long.valueOf(element.getAsLong());
        }
        return null;
    }
}
