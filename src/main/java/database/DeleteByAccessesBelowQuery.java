/*
 * Reusable Room statement that deletes connections whose accesses are strictly below the bound
 * number: binding 5 removes rows with 4 or less and keeps those with 5.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

public final class DeleteByAccessesBelowQuery extends SharedSQLiteStatement {
    public DeleteByAccessesBelowQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections WHERE accesses < ?";
    }
}
