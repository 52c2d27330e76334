/*
 * Room insertion adapter that writes one StateRecord as a row of the speaker table and skips the
 * insert when the row conflicts with an existing one; SpeakerDaoImpl uses it for insertSpeaker and
 * insertSpeakers.
 */
package app.speaker.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.lifecycle.StateRecord;

public final class SpeakerInsertAdapter extends EntityInsertionAdapter {

    public final SpeakerDaoImpl dao;

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores a timestamp of 0 as NULL in the first column; OR IGNORE leaves a
        // conflicting existing row unchanged without raising an error.
        return "INSERT OR IGNORE INTO `speaker` (`abandoned_inline_playback`,`compatible`,`accesses`,`bit`,`surface_size`,`scroll`,`accessory`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        StateRecord state = (StateRecord) item;
        // Bind positions 1 to 7 must follow the column list in the query: timestamp,
        // durationMillis, sequence, payload value, then the three strings.
        statement.bindLong(1, state.timestamp);
        statement.bindLong(2, state.durationMillis);
        statement.bindLong(3, state.sequence);
        statement.bindLong(4, state.payload.value);
        String scale = state.label;
        // Each string column is bound with bindNull when absent, so a null label, source or detail
        // is stored as SQL NULL.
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

    public SpeakerInsertAdapter(SpeakerDaoImpl dao, RecordsDb_Impl database) {
        super(database);
        this.dao = dao;
    }
}
