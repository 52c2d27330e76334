/*
 * A reusable Room statement that deletes expand rows whose accesses are below the bound value;
 * binding 5 removes rows with 4 accesses and keeps rows with 5.
 */
package app.db.expand;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteExpandBeforeAccesses extends SharedSQLiteStatement {
    public DeleteExpandBeforeAccesses(RecordsDb_Impl __db) {
        super(__db);
    }
    
    @Override
    public String createQuery() {
        return "DELETE FROM expand WHERE accesses < ?";
    }
}
