/*
 * A reusable Room statement that deletes every row of the expand table, with no bound parameters,
 * each time it runs.
 */
package app.db.expand;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllExpand extends SharedSQLiteStatement {
    public DeleteAllExpand(RecordsDb_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM expand";
    }
}
