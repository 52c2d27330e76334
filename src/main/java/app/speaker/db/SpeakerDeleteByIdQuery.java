/*
 * Shared Room statement that deletes the speaker rows whose first column equals the one bound
 * value.
 */
package app.speaker.db;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class SpeakerDeleteByIdQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM speaker WHERE abandoned_inline_playback = ?";
    }

    public SpeakerDeleteByIdQuery(RecordsDb_Impl database) {
        super(database);
    }
}
