/*
 * Deletes the `expand` row whose key column equals a given ExpandEntity's abandonedInlinePlayback,
 * which is bound to the single placeholder.
 */
package app.db.expand;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import model.ExpandEntity;

public final class ExpandDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ExpandDeleteAdapter(RecordsDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `expand` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // Every other field is ignored, so any entity carrying the right key removes that row.
        stmt.bindLong(1, ((ExpandEntity) entity).abandonedInlinePlayback);
    }
}
