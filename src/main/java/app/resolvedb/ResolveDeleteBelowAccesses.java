/*
 * Supplies shared SQL deleting resolve rows with accesses strictly below the bound value, so a
 * bound 5 keeps rows with exactly 5.
 */
package app.resolvedb;

import com.wiseplay.db.WiseplayAppDb_Impl;

import room.SharedSQLiteStatement;

public final class ResolveDeleteBelowAccesses extends SharedSQLiteStatement {
  public ResolveDeleteBelowAccesses(WiseplayAppDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM resolve WHERE accesses < ?";
    return _query;
  }
}
