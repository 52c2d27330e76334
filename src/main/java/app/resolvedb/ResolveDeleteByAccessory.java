/*
 * Holds the reusable SQL that removes every resolve row whose accessory equals the one bound
 * argument; d() returns that fixed text.
 */
package app.resolvedb;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class ResolveDeleteByAccessory extends SharedSQLiteStatement {
  public ResolveDeleteByAccessory(RecordsDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM resolve WHERE accessory = ?";
    return _query;
  }
}
