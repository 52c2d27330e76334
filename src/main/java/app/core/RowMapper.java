/*
 * Maps one table's rows between a RowItem type and Cursor or ContentValues, and gives subclasses
 * column readers that tolerate absent columns. fromCursor implementations can use getLong,
 * getString, getInt and getBoolean, which look columns up by name and fall back to 0, null or
 * false when the column is missing.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class RowMapper<RowItem> {
    public abstract RowItem fromCursor(Cursor cursor);

    public abstract String getTableName();

    public abstract String getTableSchema();

    public abstract ContentValues toContentValues(RowItem item);

    /**
     * Sends a column read failure, with the table name, to the crash reporter obtained from
     * ServiceLocator.
     */
    public final void logColumnError(Exception e, String column) {
        StringBuilder sb = new StringBuilder();
        sb.append("Error reading Column: ");
        sb.append(column);
        sb.append(" from table: ");
        sb.append(getTableName());
        sb.append(". Exception: ");
        sb.append(e.getLocalizedMessage());
        ((DefaultCrashReporter) ServiceLocator.INSTANCE.crashReporter()).error(sb.toString(), e);
    }

    public final long getLong(String column, Cursor cursor) {
        // Read failures here and in getString are caught, reported through logColumnError and
        // mapped to the default value, so one bad column does not stop fromCursor.
        try {
            int columnIndex = cursor.getColumnIndex(column);
            if (columnIndex >= 0) {
                return cursor.getLong(columnIndex);
            }
            return 0;
        } catch (Exception e) {
            logColumnError(e, column);
            return 0;
        }
    }

    public final String getString(String column, Cursor cursor) {
        try {
            int columnIndex = cursor.getColumnIndex(column);
            if (columnIndex >= 0) {
                return cursor.getString(columnIndex);
            }
            return null;
        } catch (Exception e) {
            logColumnError(e, column);
            return null;
        }
    }

    public final int getInt(String column, Cursor cursor) {
        // Unlike getLong and getString, exceptions from getInt and getBoolean reach the caller.
        int columnIndex = cursor.getColumnIndex(column);
        if (columnIndex >= 0) {
            return cursor.getInt(columnIndex);
        }
        return 0;
    }

    public final boolean getBoolean(String column, Cursor cursor) {
        int columnIndex = cursor.getColumnIndex(column);
        // Only a stored 1 is true: 0, 2 or -1 all read as false, as does a missing column.
        return columnIndex >= 0 && cursor.getLong(columnIndex) == 1;
    }
}
