/*
 * Shared Room statement deleting the exported rows whose abandoned_inline_playback equals the
 * single bound argument, the same key ExportedDeleteAdapter matches.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteByAbandonedQuery extends SharedSQLiteStatement {
    public DeleteByAbandonedQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported WHERE abandoned_inline_playback = ?";
    }
}
