/*
 * Supplies SQL that deletes every alternate row whose accessory equals the one bound parameter, so
 * several rows can go at once.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class AlternateDeleteByAccessoryQuery extends SharedSQLiteStatement {
  public AlternateDeleteByAccessoryQuery(RecordsDb_Impl recordsDb) {
    super(recordsDb);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM alternate WHERE accessory = ?";
  }
}
