/*
 * Room update adapter that rewrites all seven speaker columns of the row whose first column equals
 * the StateRecord's timestamp; SpeakerDaoImpl holds it as updateAdapter.
 */
package app.speaker.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.lifecycle.StateRecord;

public final class SpeakerUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public final SpeakerDaoImpl dao;

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT aborts the statement on a constraint violation, and because the same
        // timestamp is both the new first column and the WHERE key, that column keeps its value.
        return "UPDATE OR ABORT `speaker` SET `abandoned_inline_playback` = ?,`compatible` = ?,`accesses` = ?,`bit` = ?,`surface_size` = ?,`scroll` = ?,`accessory` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        StateRecord state = (StateRecord) item;
        statement.bindLong(1, state.timestamp);
        statement.bindLong(2, state.durationMillis);
        statement.bindLong(3, state.sequence);
        statement.bindLong(4, state.payload.value);
        String scale = state.label;
        if (scale == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, scale);
        }
        String rotation = state.source;
        if (rotation == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, rotation);
        }
        String detail = state.detail;
        if (detail == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, detail);
        }
        // Position 8 fills the WHERE placeholder; binding the timestamp again means a record with
        // timestamp 42 rewrites the row keyed 42 in place, with no nullif so 0 stays 0.
        statement.bindLong(8, state.timestamp);
    }

    public SpeakerUpdateAdapter(SpeakerDaoImpl dao, RecordsDb_Impl database) {
        super(database);
        this.dao = dao;
    }
}
