/*
 * Supplies shared SQL deleting resolve rows with accesses strictly below the bound value, so a
 * bound 5 keeps rows with exactly 5.
 */
package app.resolvedb;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class ResolveDeleteBelowAccesses extends SharedSQLiteStatement {
  public ResolveDeleteBelowAccesses(RecordsDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM resolve WHERE accesses < ?";
    return _query;
  }
}
