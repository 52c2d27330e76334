/*
 * Shared statement deleting rows with accesses strictly below the bound value;
 * SpeakerDaoImpl.deleteById binds it and returns the count.
 */
package app.speaker.db;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class SpeakerDeleteByAccessesBelowQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE accesses < ?";
    }

    public SpeakerDeleteByAccessesBelowQuery(RecordsDb_Impl database) {
        super(database);
    }
}
