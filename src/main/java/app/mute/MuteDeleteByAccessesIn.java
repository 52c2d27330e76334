/*
 * Supplies SQL that deletes mute rows whose accesses matches one value, because its IN list holds
 * only one placeholder.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class MuteDeleteByAccessesIn extends SharedSQLiteStatement {
  public MuteDeleteByAccessesIn(final RecordsDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM mute WHERE accesses IN (?)";
    return _query;
  }
}
