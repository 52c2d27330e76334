/*
 * Drops stored results older than the configured keep time from the SDK's results table.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public class DataTrimmer {
    /**
     * Returns how many results were dropped.
     */
    public int trim(DefaultDatabase database, long now, long keepMs) {
        SQLiteDatabase db = database.getWritableDatabase();
        return db.delete(DefaultDatabase.JOB_RESULTS.getTableName(), "time_in_millis < ?",
                new String[]{String.valueOf(now - keepMs)});
    }
}
