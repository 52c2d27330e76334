/*
 * Parses a JSON object into a SessionRecord, looking up each field name through ProfileKeys.keys
 * with the given LockedCache. One array field becomes a list of integers, and two scalar fields
 * become an int and a long. The record is stamped with the current time.
 */
package app.parsing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.registry.LockedCache;
import clock.DateFormatter;
import kotlin.collections.CollectionsKt;
import profile.ProfileKeys;
import location3.SessionRecord;

public abstract class ProfileParser {

    public static final SessionRecord parse(String input, LockedCache lockedCache) {
        JsonElement json = JsonParser.parseString(input);
        JsonObject root = json.getAsJsonObject();

        String key = ProfileKeys.keys("attempt_limit_reached", lockedCache);
        // JsonObject.get returns null for an absent name, so a missing field fails here on
        // getAsJsonArray.
        JsonArray attemptsJson = root.get(key).getAsJsonArray();

        List<Integer> failed = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(attemptsJson, 10));
        for (JsonElement element : attemptsJson) {
            failed.add(Integer.valueOf(element.getAsInt()));
        }

        int numCameras = root.get(ProfileKeys.keys("camera_error", lockedCache)).getAsInt();
        long numFacing = root.get(ProfileKeys.keys("automatic", lockedCache)).getAsLong();

        long now = System.currentTimeMillis();

        // The single value now feeds both the raw millisecond stamp and the formatted date, so the
        // two always agree; the first argument is always 0.
        return new SessionRecord(
                0L, numCameras, failed, numFacing, now, DateFormatter.formatDate(now));
    }
}
