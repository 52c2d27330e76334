/*
 * Deletes recorder rows whose first column equals the one value that the caller binds to the
 * placeholder.
 */
package app.db.recorder;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class RecorderDeleteByIdQuery extends SharedSQLiteStatement {
    public RecorderDeleteByIdQuery(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder WHERE abandoned_inline_playback = ?";
    }
}
