/*
 * Supplies the SQL that deletes every row of the mute table and takes no bound values.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class MuteDeleteAll extends SharedSQLiteStatement {
  public MuteDeleteAll(final RecordsDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM mute";
    return _query;
  }
}
