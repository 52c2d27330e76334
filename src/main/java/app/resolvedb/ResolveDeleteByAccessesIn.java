/*
 * Supplies SQL deleting resolve rows whose accesses equals its single bound value; the IN list
 * holds exactly one placeholder.
 */
package app.resolvedb;

import com.wiseplay.db.WiseplayAppDb_Impl;

import room.SharedSQLiteStatement;

public final class ResolveDeleteByAccessesIn extends SharedSQLiteStatement {
  public ResolveDeleteByAccessesIn(WiseplayAppDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM resolve WHERE accesses IN (?)";
    return _query;
  }
}
