/*
 * Reads optional values from a JSONObject: each reader gives null when the key is absent or holds
 * JSON null, and throws JSONException when the value has the wrong type.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public reader funnels into one of six *OrNull methods, so the get*, opt* and getOptional*
 * names all behave alike: none throws for a missing key, unlike JSONObject's own getters, and none
 * substitutes a default, unlike its opt getters. The numeric readers keep JSONObject's coercion,
 * so a numeric string such as "12" reads as 12, and 3.7 read by getIntOrNull becomes 3.
 */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    private static boolean absent(JSONObject json, String key) {
        // has is false for a missing key and isNull is true for JSON null; both count as absent,
        // so the caller sees the same null either way.
        return !json.has(key) || json.isNull(key);
    }

    public static String getStringOrNull(JSONObject json, String key) throws JSONException {
        // getString coerces values that are not strings to their text, so a number 5 reads as "5".
        return absent(json, key) ? null : json.getString(key);
    }

    public static Integer getIntOrNull(JSONObject json, String key) throws JSONException {
        return absent(json, key) ? null : json.getInt(key);
    }

    public static Long getLongOrNull(JSONObject json, String key) throws JSONException {
        return absent(json, key) ? null : json.getLong(key);
    }

    public static Double getDoubleOrNull(JSONObject json, String key) throws JSONException {
        return absent(json, key) ? null : json.getDouble(key);
    }

    public static Float getFloatOrNull(JSONObject json, String key) throws JSONException {
        // The double is narrowed to a float, so precision beyond a float's is lost, and a value
        // such as 1e40 becomes infinity.
        return absent(json, key) ? null : (float) json.getDouble(key);
    }

    public static Boolean getBooleanOrNull(JSONObject json, String key) throws JSONException {
        // The strings "true" and "false" are also accepted, in any letter case.
        return absent(json, key) ? null : json.getBoolean(key);
    }

    public static String getString(JSONObject json, String key) throws JSONException {
        return getStringOrNull(json, key);
    }

    public static Integer getInteger(JSONObject json, String key) throws JSONException {
        return getIntOrNull(json, key);
    }

    public static Long getLong(JSONObject json, String key) throws JSONException {
        return getLongOrNull(json, key);
    }

    public static Double getDouble(JSONObject json, String key) throws JSONException {
        return getDoubleOrNull(json, key);
    }

    public static Boolean getBoolean(JSONObject json, String key) throws JSONException {
        return getBooleanOrNull(json, key);
    }

    public static String optString(JSONObject json, String key) throws JSONException {
        return getStringOrNull(json, key);
    }

    public static String getOptionalString(JSONObject json, String key) throws JSONException {
        return getStringOrNull(json, key);
    }

    public static Integer optInt(JSONObject json, String key) throws JSONException {
        return getIntOrNull(json, key);
    }

    public static Long optLong(JSONObject json, String key) throws JSONException {
        return getLongOrNull(json, key);
    }

    public static Double optDouble(JSONObject json, String key) throws JSONException {
        return getDoubleOrNull(json, key);
    }

    public static Boolean optBoolean(JSONObject json, String key) throws JSONException {
        return getBooleanOrNull(json, key);
    }

    public static List<String> toStringList(JSONArray array) throws JSONException {
        // An empty array gives an empty list; each element goes through getString, so numbers come
        // back as text and their order is kept.
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
