/*
 * Deletes exported rows with accesses strictly below the bound value, whatever their
 * already_allocated flag; binding 3 keeps rows with 3 or more.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteByAccessesBeforeQuery extends SharedSQLiteStatement {
    public DeleteByAccessesBeforeQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported WHERE accesses < ?";
    }
}
