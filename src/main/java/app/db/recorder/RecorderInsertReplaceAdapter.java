/*
 * Binds the same values as the insert-or-ignore adapter, but its SQL uses OR REPLACE. A row that
 * clashes on a unique constraint is deleted and the new one is written in its place.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import db.RecordsDb_Impl;

import androidx.room.EntityInsertionAdapter;

public final class RecorderInsertReplaceAdapter extends EntityInsertionAdapter {
    public RecorderInsertReplaceAdapter(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // As with the other insert, nullif stores a createdAt of 0 as NULL in the first column.
        return "INSERT OR REPLACE INTO `recorder` (`abandoned_inline_playback`,`backed`,`accesses`,`top_edge`,`accessory`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        CacheEntry value = (CacheEntry) o;
        statement.bindLong(1, value.createdAt);
        statement.bindLong(2, value.lastAccess);
        statement.bindLong(3, value.expiresAt);
        statement.bindLong(4, value.dirty ? 1L : 0L);
        if (value.key == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.key);
        }
    }
}
