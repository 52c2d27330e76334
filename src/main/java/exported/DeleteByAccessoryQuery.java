/*
 * Deletes every exported row whose accessory equals the bound string; binding NULL matches
 * nothing, since "= NULL" is never true in SQL.
 */
package exported;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class DeleteByAccessoryQuery extends SharedSQLiteStatement {
    public DeleteByAccessoryQuery(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM exported WHERE accessory = ?";
    }
}
