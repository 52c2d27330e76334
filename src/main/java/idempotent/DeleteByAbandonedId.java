/*
 * Holds the SQL that deletes the idempotent row whose abandoned_inline_playback equals the single
 * bound parameter.
 */
package idempotent;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByAbandonedId extends SharedSQLiteStatement {
    public DeleteByAbandonedId(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE abandoned_inline_playback = ?";
    }
}
