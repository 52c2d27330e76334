/*
 * Clears the recorder table by deleting every row, and has no placeholder to bind.
 */
package app.db.recorder;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class RecorderDeleteAllQuery extends SharedSQLiteStatement {
    public RecorderDeleteAllQuery(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder";
    }
}
