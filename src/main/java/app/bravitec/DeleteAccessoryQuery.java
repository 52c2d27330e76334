/*
 * Deletes every drawn row whose accessory equals the bound string; rows with a NULL accessory
 * never match the = test.
 */
package app.bravitec;

import db.RecordsDb_Impl;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAccessoryQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM drawn WHERE accessory = ?";
    }

    public DeleteAccessoryQuery(final RecordsDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
