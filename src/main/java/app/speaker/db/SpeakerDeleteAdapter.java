/*
 * Room deletion adapter that removes the speaker row whose first column equals a StateRecord's
 * timestamp, binding only that one value.
 */
package app.speaker.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.lifecycle.StateRecord;

public final class SpeakerDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        statement.bindLong(1, ((StateRecord) item).timestamp);
    }

    public SpeakerDeleteAdapter(RecordsDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // No nullif is applied here, so a timestamp of 0 matches only a stored 0 and never a NULL
        // value in that column.
        return "DELETE FROM `speaker` WHERE `abandoned_inline_playback` = ?";
    }
}
