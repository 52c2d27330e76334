/*
 * Reusable Room statement with no parameters that deletes every row in connections and leaves the
 * table itself in place.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteAllConnectionsQuery extends SharedSQLiteStatement {
    public DeleteAllConnectionsQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections";
    }
}
