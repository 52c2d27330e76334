/*
 * Reusable Room statement that deletes connections whose accesses are strictly below the bound
 * number: binding 5 removes rows with 4 or less and keeps those with 5.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteByAccessesBelowQuery extends SharedSQLiteStatement {
    public DeleteByAccessesBelowQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections WHERE accesses < ?";
    }
}
