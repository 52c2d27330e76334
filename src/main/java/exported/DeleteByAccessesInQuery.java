/*
 * The IN list holds a single placeholder, so it takes one bound value and acts like equality:
 * binding 7 removes rows whose accesses is 7.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteByAccessesInQuery extends SharedSQLiteStatement {
    public DeleteByAccessesInQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported WHERE accesses IN (?)";
    }
}
