/*
 * Deletes rows whose accesses equals the bound value. With one placeholder, the IN list holds
 * exactly one item.
 */
package app.db.recorder;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class RecorderDeleteByAccessesInQuery extends SharedSQLiteStatement {
    public RecorderDeleteByAccessesInQuery(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder WHERE accesses IN (?)";
    }
}
