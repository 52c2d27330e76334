/*
 * Reusable Room statement whose IN list holds a single placeholder, so it deletes only the rows
 * whose accesses equal that one bound value.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteByAccessesInQuery extends SharedSQLiteStatement {
    public DeleteByAccessesInQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections WHERE accesses IN (?)";
    }
}
