/*
 * The device's connectivity over time, kept in the SDK's database: one row each time the active
 * transport changes (time and transport, -1 for none), rows older than a week dropped.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectivityHistory {
    public static final long KEEP_MS = 7L * 24 * 60 * 60 * 1000;

    public final DefaultDatabase database;

    public ConnectivityHistory(DefaultDatabase database) {
        this.database = database;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS connectivity_history (time INTEGER NOT NULL, transport INTEGER NOT NULL)");
        return db;
    }

    public synchronized void record(long time, int transport) {
        SQLiteDatabase db = db();
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("transport", transport);
        db.insert("connectivity_history", null, values);
        db.delete("connectivity_history", "time < ?", new String[]{String.valueOf(time - KEEP_MS)});
    }

    /**
     * How many changes to each transport were recorded since the given time.
     */
    public synchronized Map<Integer, Integer> countsSince(long time) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        try (Cursor cursor = db().rawQuery(
                "SELECT transport, COUNT(*) FROM connectivity_history WHERE time >= ? GROUP BY transport ORDER BY transport",
                new String[]{String.valueOf(time)})) {
            while (cursor.moveToNext()) {
                counts.put(cursor.getInt(0), cursor.getInt(1));
            }
        }
        return counts;
    }
}
