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

import util.CollectionUtils;

public final class RetryJson {
    public static String toJson(List list) {
        JsonArray array = new JsonArray();
        // Elements that are not KeyedValue fail here with ClassCastException.
        for (KeyedValue value : (List<KeyedValue>) list) {
            JsonObject object = new JsonObject();
            object.s("entered", value.id);
            object.t("absent", value.name);
            object.s("retrying", value.rank);
            array.q(object);
        }
        return array.toString();
    }

    public static ArrayList fromJson(String string) {
        JsonArray array = JsonParser.c(string).f();
        int size = CollectionUtils.sizeOrDefault(array, 10);
        ArrayList<KeyedValue> list = new ArrayList<>(size);
        for (JsonElement element : array) {
            JsonObject object = element.h();
            int entered = object.w("entered").e();
            String absent = object.w("absent").l();
            int retrying = object.w("retrying").e();
            // The constructor receives the name last, after the retrying value, which differs from
            // the order the keys are read above.
            list.add(new KeyedValue(entered, retrying, absent));
        }
        return list;
    }
}
