/*
 * Supplies SQL deleting resolve rows whose accesses equals its single bound value; the IN list
 * holds exactly one placeholder.
 */
package app.resolvedb;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class ResolveDeleteByAccessesIn extends SharedSQLiteStatement {
  public ResolveDeleteByAccessesIn(RecordsDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM resolve WHERE accesses IN (?)";
    return _query;
  }
}
