/*
 * Supplies the SQL that deletes interval rows whose accesses equals the one value bound inside IN.
 */
package app.db.interval;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAccessesIn extends SharedSQLiteStatement {
  public DeleteAccessesIn(RecordsDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    String _query = "DELETE FROM interval WHERE accesses IN (?)";
    return _query;
  }
}
