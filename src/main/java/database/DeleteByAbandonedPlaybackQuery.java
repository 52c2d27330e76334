/*
 * Reusable Room statement that deletes the connections rows whose abandoned_inline_playback equals
 * the one bound value; the caller binds it before each execution.
 */
package database;

import androidx.room.SharedSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

public final class DeleteByAbandonedPlaybackQuery extends SharedSQLiteStatement {
    public DeleteByAbandonedPlaybackQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM connections WHERE abandoned_inline_playback = ?";
    }
}
