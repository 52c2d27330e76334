/*
 * Deletes the recorder row whose first column equals the entity's createdAt. Only that one value
 * is bound.
 */
package app.db.recorder;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.f_2;

public final class RecorderDeleteByIdAdapter extends f_2 {
    public RecorderDeleteByIdAdapter(WiseplayAppDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String d() {
        return "DELETE FROM `recorder` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void g(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for any object that is not a CacheEntry.
        statement.bindLong(1, ((CacheEntry) o).createdAt);
    }
}
