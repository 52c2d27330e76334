/*
 * Shared statement with one IN placeholder, so binding 5 deletes exactly the rows whose accesses
 * equals 5.
 */
package app.speaker.db;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class SpeakerDeleteByAccessesQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE accesses IN (?)";
    }

    public SpeakerDeleteByAccessesQuery(RecordsDb_Impl database) {
        super(database);
    }
}
