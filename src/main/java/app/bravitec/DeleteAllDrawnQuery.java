/*
 * Deletes every row of the drawn table; the statement takes no parameters.
 */
package app.bravitec;

import db.RecordsDb_Impl;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDrawnQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM drawn";
    }

    public DeleteAllDrawnQuery(final RecordsDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
