/*
 * Deletes recorder rows whose accesses value is strictly below the bound number. Rows with an
 * equal value are kept.
 */
package app.db.recorder;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class RecorderDeleteOlderQuery extends SharedSQLiteStatement {
    public RecorderDeleteOlderQuery(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder WHERE accesses < ?";
    }
}
