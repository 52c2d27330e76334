/*
 * Supplies the SQL that deletes the interval rows whose abandoned_inline_playback equals one bound
 * value.
 */
package app.db.interval;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByAbandonedInlinePlayback extends SharedSQLiteStatement {
  public DeleteByAbandonedInlinePlayback(RecordsDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    String _query = "DELETE FROM interval WHERE abandoned_inline_playback = ?";
    return _query;
  }
}
