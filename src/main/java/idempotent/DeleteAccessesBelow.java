/*
 * Holds the SQL that deletes every idempotent row whose accesses count is strictly less than the
 * bound value.
 */
package idempotent;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAccessesBelow extends SharedSQLiteStatement {
    public DeleteAccessesBelow(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE accesses < ?";
    }
}
