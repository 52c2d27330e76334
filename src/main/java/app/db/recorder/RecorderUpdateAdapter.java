/*
 * Rewrites every column of the recorder row matched by createdAt. OR ABORT makes a constraint
 * clash stop the statement and undo its changes.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import db.RecordsDb_Impl;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class RecorderUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public RecorderUpdateAdapter(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `recorder` SET `abandoned_inline_playback` = ?,`backed` = ?,`accesses` = ?,`top_edge` = ?,`accessory` = ? WHERE `abandoned_inline_playback` = ?";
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
        // Slot 6 feeds the WHERE clause with the same createdAt as slot 1. The key column
        // therefore keeps its value, and the lookup uses the entry's own key.
        statement.bindLong(6, value.createdAt);
    }
}
