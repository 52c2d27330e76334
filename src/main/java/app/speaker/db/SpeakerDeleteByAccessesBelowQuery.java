/*
 * Shared statement deleting rows with accesses strictly below the bound value;
 * SpeakerDaoImpl.deleteById binds it and returns the count.
 */
package app.speaker.db;

import androidx.room.SharedSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

public final class SpeakerDeleteByAccessesBelowQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE accesses < ?";
    }

    public SpeakerDeleteByAccessesBelowQuery(WiseplayAppDb_Impl database) {
        super(database);
    }
}
