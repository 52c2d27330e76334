/*
 * Room deletion adapter that removes the exported row whose abandoned_inline_playback equals the
 * given record's. Only that one field is read; the rest of the record plays no part.
 */
package exported;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import records.ExportedRecord;

public final class ExportedDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // A record with no matching row deletes nothing.
        supportSQLiteStatement.bindLong(1, ((ExportedRecord) obj).abandonedInlinePlayback);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `exported` WHERE `abandoned_inline_playback` = ?";
    }

    public ExportedDeleteAdapter(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }
}
