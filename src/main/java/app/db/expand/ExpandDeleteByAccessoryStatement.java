/*
 * Shared Room statement that deletes `expand` rows by accessory; since SQL `=` never matches NULL,
 * rows whose accessory is null are never removed by it.
 */
package app.db.expand;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class ExpandDeleteByAccessoryStatement extends SharedSQLiteStatement {
    public ExpandDeleteByAccessoryStatement(RecordsDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM expand WHERE accessory = ?";
    }
}
