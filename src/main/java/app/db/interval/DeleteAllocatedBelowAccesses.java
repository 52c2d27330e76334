/*
 * Supplies the SQL that deletes interval rows already flagged as allocated whose accesses count is
 * below the single bound value.
 */
package app.db.interval;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllocatedBelowAccesses extends SharedSQLiteStatement {
  public DeleteAllocatedBelowAccesses(RecordsDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    String _query = "DELETE FROM interval WHERE already_allocated = 1 AND accesses < ?";
    return _query;
  }
}
