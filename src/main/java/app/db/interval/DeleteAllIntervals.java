/*
 * Supplies the SQL that deletes every row of the interval table and takes no bound values.
 */
package app.db.interval;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllIntervals extends SharedSQLiteStatement {
  public DeleteAllIntervals(RecordsDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    String _query = "DELETE FROM interval";
    return _query;
  }
}
