/*
 * Deletes one drawn row per entity: d() matches on abandoned_inline_playback, and g() binds only
 * that field.
 */
package app.bravitec;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.DrawnEntity;
import db.RecordsDb_Impl;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class DrawnDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public DrawnDeleteAdapter(final RecordsDb_Impl roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object obj) {
        final DrawnEntity drawn = (DrawnEntity) obj;

        // The DELETE has a single placeholder, so every other field of the entity is ignored.
        stmt.bindLong(1, drawn.abandonedInlinePlayback);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `drawn` WHERE `abandoned_inline_playback` = ?";
    }
}
