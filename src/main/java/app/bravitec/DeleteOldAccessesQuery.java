/*
 * Deletes drawn rows whose accesses is below the bound threshold; binding 5 removes rows with
 * accesses of 4 and lower.
 */
package app.bravitec;

import db.RecordsDb_Impl;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOldAccessesQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM drawn WHERE accesses < ?";
    }

    public DeleteOldAccessesQuery(final RecordsDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
