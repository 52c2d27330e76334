/*
 * Room deletion adapter that removes the connections row whose abandoned_inline_playback equals
 * the entity's. Only that one field is bound, so the entity's other fields need not match the
 * stored row, and nothing is deleted when no row has that id.
 */
package database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import kl.CellRecord;

public final class ConnectionDeleteAdapter extends EntityDeletionOrUpdateAdapter<CellRecord> {
    public ConnectionDeleteAdapter(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `connections` WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, CellRecord entity) {
        supportSQLiteStatement.bindLong(1, entity.id);
    }
}
