/*
 * Supplies the SQL that deletes mute rows already flagged as allocated whose accesses count is
 * below one bound value.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class MuteDeleteAllocatedBelowAccesses extends SharedSQLiteStatement {
  public MuteDeleteAllocatedBelowAccesses(final RecordsDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM mute WHERE already_allocated = 1 AND accesses < ?";
    return _query;
  }
}
