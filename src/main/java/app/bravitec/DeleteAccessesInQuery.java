/*
 * Deletes drawn rows whose accesses equals the bound value, because the IN list holds exactly one
 * placeholder.
 */
package app.bravitec;

import db.RecordsDb_Impl;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAccessesInQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM drawn WHERE accesses IN (?)";
    }

    public DeleteAccessesInQuery(final RecordsDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
