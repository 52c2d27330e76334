/*
 * Supplies SQL deleting only rows flagged already_allocated = 1 whose accesses is below the bound
 * value; unallocated rows survive at any count.
 */
package app.resolvedb;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class ResolveDeleteAllocatedBelow extends SharedSQLiteStatement {
  public ResolveDeleteAllocatedBelow(RecordsDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM resolve WHERE already_allocated = 1 AND accesses < ?";
    return _query;
  }
}
