/*
 * Supplies the SQL that deletes mute rows whose abandoned_inline_playback, the column an entity's
 * id is written to, equals one bound value.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class MuteDeleteByAbandonedInlinePlayback extends SharedSQLiteStatement {
  public MuteDeleteByAbandonedInlinePlayback(final RecordsDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM mute WHERE abandoned_inline_playback = ?";
    return _query;
  }
}
