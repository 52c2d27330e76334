/*
 * Shared Room statement deleting allocated exported rows (already_allocated = 1) whose accesses is
 * below the bound value. Binding 5 removes allocated rows with accesses 4 or less.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteStaleQuery extends SharedSQLiteStatement {
    public DeleteStaleQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported WHERE already_allocated = 1 AND accesses < ?";
    }
}
