/*
 * Holds the reusable SQL that removes every resolve row whose accessory equals the one bound
 * argument; d() returns that fixed text.
 */
package app.resolvedb;

import com.wiseplay.db.WiseplayAppDb_Impl;

import room.SharedSQLiteStatement;

public final class ResolveDeleteByAccessory extends SharedSQLiteStatement {
  public ResolveDeleteByAccessory(WiseplayAppDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM resolve WHERE accessory = ?";
    return _query;
  }
}
