/*
 * Parameterized delete of drawn rows whose abandoned_inline_playback equals the one bound value,
 * run against the given database.
 */
package app.bravitec;

import db.RecordsDb_Impl;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAbandonedDrawnQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM drawn WHERE abandoned_inline_playback = ?";
    }

    public DeleteAbandonedDrawnQuery(final RecordsDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
