/*
 * A reusable Room statement that deletes expand rows by access count; its single placeholder binds
 * one value, so it acts like an equality match.
 */
package app.db.expand;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteExpandByAccessesIn extends SharedSQLiteStatement {
    public DeleteExpandByAccessesIn(RecordsDb_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM expand WHERE accesses IN (?)";
    }
}
