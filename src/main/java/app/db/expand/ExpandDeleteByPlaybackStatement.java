/*
 * Shared Room statement that deletes every `expand` row whose abandoned_inline_playback equals the
 * value a caller binds at index 1.
 */
package app.db.expand;

import androidx.room.SharedSQLiteStatement;

import db.RecordsDb_Impl;

public final class ExpandDeleteByPlaybackStatement extends SharedSQLiteStatement {
    public ExpandDeleteByPlaybackStatement(RecordsDb_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM expand WHERE abandoned_inline_playback = ?";
    }
}
