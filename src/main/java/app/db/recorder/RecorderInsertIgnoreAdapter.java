/*
 * Supplies the insert-or-ignore SQL for the recorder table and binds a CacheEntry into it. A row
 * that breaks a constraint is skipped rather than raising an error.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import db.RecordsDb_Impl;

import androidx.room.EntityInsertionAdapter;

public final class RecorderInsertIgnoreAdapter extends EntityInsertionAdapter {
    public RecorderInsertIgnoreAdapter(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // nullif turns a createdAt of 0 into NULL in the first column. The other four placeholders
        // follow the column list in order.
        return "INSERT OR IGNORE INTO `recorder` (`abandoned_inline_playback`,`backed`,`accesses`,`top_edge`,`accessory`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        CacheEntry value = (CacheEntry) o;
        statement.bindLong(1, value.createdAt);
        statement.bindLong(2, value.lastAccess);
        statement.bindLong(3, value.expiresAt);
        // dirty is stored as 1 or 0, and findById and the other readers turn any nonzero value
        // back into true.
        statement.bindLong(4, value.dirty ? 1L : 0L);
        if (value.key == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.key);
        }
    }
}
