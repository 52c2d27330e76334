/*
 * Shared statement that empties the speaker table; it has no placeholders, so nothing is bound
 * before it runs.
 */
package app.speaker.db;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class SpeakerDeleteAllQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker";
    }

    public SpeakerDeleteAllQuery(RecordsDb_Impl database) {
        super(database);
    }
}
