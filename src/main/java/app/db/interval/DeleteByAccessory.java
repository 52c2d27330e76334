/*
 * Supplies the SQL that deletes every interval row whose accessory column equals one bound value.
 */
package app.db.interval;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByAccessory extends SharedSQLiteStatement {
  public DeleteByAccessory(RecordsDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    String _query = "DELETE FROM interval WHERE accessory = ?";
    return _query;
  }
}
