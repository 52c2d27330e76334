/*
 * Reusable Room statement with no parameters that deletes every row in connections and leaves the
 * table itself in place.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

public final class DeleteAllConnectionsQuery extends SharedSQLiteStatement {
    public DeleteAllConnectionsQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections";
    }
}
