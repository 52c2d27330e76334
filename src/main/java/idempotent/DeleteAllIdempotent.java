/*
 * Holds the SQL that removes every row of the idempotent table; it takes no parameters.
 */
package idempotent;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllIdempotent extends SharedSQLiteStatement {
    public DeleteAllIdempotent(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent";
    }
}
