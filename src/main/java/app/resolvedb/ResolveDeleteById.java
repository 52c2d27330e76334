/*
 * Supplies SQL deleting resolve rows whose abandoned_inline_playback equals the one bound
 * argument; a value with no match deletes nothing.
 */
package app.resolvedb;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class ResolveDeleteById extends SharedSQLiteStatement {
  public ResolveDeleteById(RecordsDb_Impl __db_1) {
    super(__db_1);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM resolve WHERE abandoned_inline_playback = ?";
    return _query;
  }
}
