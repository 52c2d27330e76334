/*
 * Supplies the SQL that deletes every mute row whose accesses count is strictly below the bound
 * value.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class MuteDeleteBelowAccesses extends SharedSQLiteStatement {
  public MuteDeleteBelowAccesses(final RecordsDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM mute WHERE accesses < ?";
    return _query;
  }
}
