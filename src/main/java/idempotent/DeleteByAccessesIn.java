/*
 * Holds the SQL that deletes idempotent rows whose accesses equals the bound value; the IN list
 * has a single placeholder.
 */
package idempotent;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByAccessesIn extends SharedSQLiteStatement {
    public DeleteByAccessesIn(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE accesses IN (?)";
    }
}
