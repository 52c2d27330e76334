/*
 * Maps PreferenceEntry objects to rows of the preferences table (id = key, value) and back.
 * The key is the primary key, so writing a key again replaces its value.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;

public final class PreferencesTable extends RowMapper<PreferenceEntry> {
    @Override
    public PreferenceEntry fromCursor(Cursor cursor) {
        return new PreferenceEntry(getString("id", cursor), getString("value", cursor));
    }

    @Override
    public String getTableName() {
        return "preferences";
    }

    @Override
    public String getTableSchema() {
        return "create table if not exists preferences (id TEXT NOT NULL PRIMARY KEY, value TEXT);";
    }

    @Override
    public ContentValues toContentValues(PreferenceEntry item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("value", item.value);
        return values;
    }
}
