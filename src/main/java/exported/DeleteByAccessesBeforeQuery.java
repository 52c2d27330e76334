/*
 * Deletes exported rows with accesses strictly below the bound value, whatever their
 * already_allocated flag; binding 3 keeps rows with 3 or more.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

public final class DeleteByAccessesBeforeQuery extends SharedSQLiteStatement {
    public DeleteByAccessesBeforeQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported WHERE accesses < ?";
    }
}
