/*
 * Shared Room statement deleting every speaker row whose accessory equals the bound string; NULL
 * accessories never match.
 */
package app.speaker.db;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class SpeakerDeleteByAccessoryQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE accessory = ?";
    }

    public SpeakerDeleteByAccessoryQuery(RecordsDb_Impl database) {
        super(database);
    }
}
