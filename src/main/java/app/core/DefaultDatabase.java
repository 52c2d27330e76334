/*
 * The SDK's SQLite database: one table for each row mapper in TABLES, created from the mapper's
 * schema, and the database version kept in the preferences table.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the SDK database file at version 1 and builds its schema from the TABLES list. onCreate
 * runs each mapper's schema in list order, then records the version through the preferences table.
 * onUpgrade drops every listed table and calls onCreate again.
 */
public final class DefaultDatabase extends SQLiteOpenHelper {
    public static final String NAME = "sdk_database.db";
    public static final int VERSION = 1;

    public static final JobResultsTable JOB_RESULTS = new JobResultsTable();
    public static final PreferencesTable PREFERENCES = new PreferencesTable();
    public static final BroadcastReceiverDao BROADCAST_RECEIVERS = new BroadcastReceiverDao();

    public static final List<RowMapper<?>> TABLES = Arrays.asList(JOB_RESULTS, PREFERENCES, BROADCAST_RECEIVERS);

    public DefaultDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (RowMapper<?> table : TABLES) {
            db.execSQL(table.getTableSchema());
        }
        // The version is written only after the loop, because it goes into the preferences table
        // that the loop creates.
        new DatabaseVersionWriter(PREFERENCES).writeVersion(db, String.valueOf(VERSION));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change wipes all rows of the listed tables. Tables made outside TABLES, such
        // as connectivity_history, are not dropped here.
        for (RowMapper<?> table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
        }
        onCreate(db);
    }

    /**
     * Exact, case-sensitive match on the table name; null when no listed mapper has that name.
     */
    public RowMapper<?> tableNamed(String name) {
        for (RowMapper<?> table : TABLES) {
            if (table.getTableName().equals(name)) {
                return table;
            }
        }
        return null;
    }
}
