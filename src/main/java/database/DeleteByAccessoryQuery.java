/*
 * Reusable Room statement that deletes every connection whose accessory equals the bound string; a
 * bound NULL matches nothing, since "= NULL" is never true in SQL.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteByAccessoryQuery extends SharedSQLiteStatement {
    public DeleteByAccessoryQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections WHERE accessory = ?";
    }
}
