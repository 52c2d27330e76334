/*
 * Shared statement that deletes every row of the exported table, leaving the table itself in
 * place; it takes no arguments.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported";
    }
}
