/*
 * Reusable Room statement that deletes every connection whose accessory equals the bound string; a
 * bound NULL matches nothing, since "= NULL" is never true in SQL.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

public final class DeleteByAccessoryQuery extends SharedSQLiteStatement {
    public DeleteByAccessoryQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections WHERE accessory = ?";
    }
}
