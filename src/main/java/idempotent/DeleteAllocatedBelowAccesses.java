/*
 * Holds the SQL that deletes rows flagged already_allocated = 1 whose accesses count is below the
 * single bound parameter.
 */
package idempotent;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllocatedBelowAccesses extends SharedSQLiteStatement {
    public DeleteAllocatedBelowAccesses(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE already_allocated = 1 AND accesses < ?";
    }
}
