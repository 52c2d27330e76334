/*
 * Supplies SQL that deletes alternate rows flagged already_allocated = 1 whose accesses count is
 * below the single bound parameter.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class AlternateDeleteAccessesQuery extends SharedSQLiteStatement {
  public AlternateDeleteAccessesQuery(RecordsDb_Impl recordsDb) {
    super(recordsDb);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM alternate WHERE already_allocated = 1 AND accesses < ?";
  }
}
