/*
 * Supplies the SQL that deletes interval rows whose accesses count is strictly below one bound
 * value.
 */
package app.db.interval;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteBelowAccesses extends SharedSQLiteStatement {
  public DeleteBelowAccesses(RecordsDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    String _query = "DELETE FROM interval WHERE accesses < ?";
    return _query;
  }
}
