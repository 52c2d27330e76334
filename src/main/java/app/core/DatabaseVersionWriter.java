/*
 * Writes the database-version entry into the table described by the RowMapper and returns the row
 * id from insert or insertWithOnConflict.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.io.CloseableKt;

public final class DatabaseVersionWriter {
    public final RowMapper<PreferenceEntry> table;

    public DatabaseVersionWriter(RowMapper<PreferenceEntry> table) {
        this.table = table;
    }

    public final long writeVersion(SQLiteDatabase db, String value) {
        PreferenceEntry entry = new PreferenceEntry("database-version", value);
        ContentValues values = table.toContentValues(entry);
        String tableName = table.getTableName();
        // Counts every row in the table to choose between a plain insert and a replacing insert.
        Cursor query = db.query(tableName, null, null, null, null, null, null);
        int rowsCount;
        try {
            rowsCount = query.getCount();
        } catch (Throwable th) {
            // On failure the cursor is still closed, with the original error passed along, before
            // that error is rethrown.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(query, th);
            }
        }
        CloseableKt.closeFinally(query, null);

        if (rowsCount > 0) {
            // CONFLICT_REPLACE: a row clashing on a unique constraint is deleted and the new one
            // inserted.
            return db.insertWithOnConflict(table.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            return db.insert(table.getTableName(), null, values);
        }
    }
}
