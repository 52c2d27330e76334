/*
 * Supplies parameterless SQL that removes every row of the resolve table each time it is executed.
 */
package app.resolvedb;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class ResolveDeleteAll extends SharedSQLiteStatement {
  public ResolveDeleteAll(RecordsDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM resolve";
    return _query;
  }
}
