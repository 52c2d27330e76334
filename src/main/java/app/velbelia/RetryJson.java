/*
 * Turns a list of KeyedValue objects into JSON array text and back, each element becoming one
 * object with the keys entered, absent and retrying; both directions must use the same three key
 * names to round-trip.
 */
package app.velbelia;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import location3.KeyedValue;

public final class RetryJson {
    public static String toJson(List list) {
        JsonArray array = new JsonArray();
        // Elements that are not KeyedValue fail here with ClassCastException.
        for (KeyedValue value : (List<KeyedValue>) list) {
            JsonObject object = new JsonObject();
            object.addProperty("entered", value.id);
            object.addProperty("absent", value.name);
            object.addProperty("retrying", value.rank);
            array.add(object);
        }
        return array.toString();
    }

    public static ArrayList fromJson(String string) {
        JsonArray array = JsonParser.parseString(string).getAsJsonArray();
        int size = array.size();
        ArrayList<KeyedValue> list = new ArrayList<>(size);
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            int entered = object.get("entered").getAsInt();
            String absent = object.get("absent").getAsString();
            int retrying = object.get("retrying").getAsInt();
            // The constructor receives the name last, after the retrying value, which differs from
            // the order the keys are read above.
            list.add(new KeyedValue(entered, retrying, absent));
        }
        return list;
    }
}
