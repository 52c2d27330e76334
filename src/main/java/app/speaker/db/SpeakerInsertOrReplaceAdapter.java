/*
 * Room insertion adapter that writes one StateRecord into the speaker table and replaces any row
 * it conflicts with; SpeakerDaoImpl.insertOrReplaceSpeaker runs it and returns the new row id.
 */
package app.speaker.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.lifecycle.StateRecord;

public final class SpeakerInsertOrReplaceAdapter extends EntityInsertionAdapter {

    public final SpeakerDaoImpl dao;

    @Override
    public final String createQuery() {
        // OR REPLACE deletes the conflicting row before inserting this one, and nullif(?, 0) turns
        // a timestamp of 0 into NULL in the first column.
        return "INSERT OR REPLACE INTO `speaker` (`abandoned_inline_playback`,`compatible`,`accesses`,`bit`,`surface_size`,`scroll`,`accessory`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        StateRecord state = (StateRecord) item;
        // Binding matches SpeakerInsertAdapter position for position; only the conflict clause in
        // the query differs, so both must change together if a column changes.
        statement.bindLong(1, state.timestamp);
        statement.bindLong(2, state.durationMillis);
        statement.bindLong(3, state.sequence);
        statement.bindLong(4, state.payload.value);
        String scale = state.label;
        // Absent strings are bound with bindNull so they land as SQL NULL.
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
    }

    public SpeakerInsertOrReplaceAdapter(SpeakerDaoImpl dao, RecordsDb_Impl database) {
        super(database);
        this.dao = dao;
    }
}
