/*
 * Maps BroadcastReceiverInfo objects to rows of the broadcast_receivers table and back, and
 * supplies that table's name and schema.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;

public final class BroadcastReceiverDao extends RowMapper<BroadcastReceiverInfo> {
    @Override
    public ContentValues toContentValues(BroadcastReceiverInfo model) {
        ContentValues values = new ContentValues();
        values.put("id", Long.valueOf(model.getId()));
        values.put("name", model.getName());
        return values;
    }

    @Override
    public String getTableName() {
        return "broadcast_receivers";
    }

    @Override
    public BroadcastReceiverInfo fromCursor(Cursor cursor) {
        long id = getLong("id", cursor);
        String receiverName = getString("name", cursor);
        if (receiverName == null) {
            // A null name becomes the empty string, matching the NOT NULL column and keeping the
            // model non-null.
            receiverName = "";
        }
        return new BroadcastReceiverInfo(id, receiverName);
    }

    @Override
    public String getTableSchema() {
        // "if not exists" makes it harmless to run this creation statement more than once.
        return "create table if not exists broadcast_receivers (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL);";
    }
}
