/*
 * Shared statement that deletes every row of the exported table, leaving the table itself in
 * place; it takes no arguments.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported";
    }
}
