/*
 * Shared Room statement deleting allocated exported rows (already_allocated = 1) whose accesses is
 * below the bound value. Binding 5 removes allocated rows with accesses 4 or less.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

public final class DeleteStaleQuery extends SharedSQLiteStatement {
    public DeleteStaleQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported WHERE already_allocated = 1 AND accesses < ?";
    }
}
