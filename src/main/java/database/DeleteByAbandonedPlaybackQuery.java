/*
 * Reusable Room statement that deletes the connections rows whose abandoned_inline_playback equals
 * the one bound value; the caller binds it before each execution.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteByAbandonedPlaybackQuery extends SharedSQLiteStatement {
    public DeleteByAbandonedPlaybackQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections WHERE abandoned_inline_playback = ?";
    }
}
