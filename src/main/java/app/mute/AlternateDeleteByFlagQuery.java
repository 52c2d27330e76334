/*
 * Supplies SQL that deletes alternate rows whose abandoned_inline_playback equals the one bound
 * parameter, given as a plain value.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class AlternateDeleteByFlagQuery extends SharedSQLiteStatement {
  public AlternateDeleteByFlagQuery(RecordsDb_Impl recordsDb) {
    super(recordsDb);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM alternate WHERE abandoned_inline_playback = ?";
  }
}
