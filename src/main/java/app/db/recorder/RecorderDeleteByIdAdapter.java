/*
 * Deletes the recorder row whose first column equals the entity's createdAt. Only that one value
 * is bound.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import db.RecordsDb_Impl;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class RecorderDeleteByIdAdapter extends EntityDeletionOrUpdateAdapter {
    public RecorderDeleteByIdAdapter(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `recorder` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for any object that is not a CacheEntry.
        statement.bindLong(1, ((CacheEntry) o).createdAt);
    }
}
