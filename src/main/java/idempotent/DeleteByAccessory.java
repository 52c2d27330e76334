/*
 * Holds the SQL that deletes every idempotent row whose accessory equals the bound value; a NULL
 * value matches no row.
 */
package idempotent;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByAccessory extends SharedSQLiteStatement {
    public DeleteByAccessory(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM idempotent WHERE accessory = ?";
    }
}
