/*
 * Supplies parameterless SQL that removes every row of the resolve table each time it is executed.
 */
package app.resolvedb;

import com.wiseplay.db.WiseplayAppDb_Impl;

import room.SharedSQLiteStatement;

public final class ResolveDeleteAll extends SharedSQLiteStatement {
  public ResolveDeleteAll(WiseplayAppDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM resolve";
    return _query;
  }
}
