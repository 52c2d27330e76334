/*
 * Supplies the SQL that deletes every mute row whose accessory column equals the single bound
 * value.
 */
package app.mute;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class MuteDeleteByAccessory extends SharedSQLiteStatement {
  public MuteDeleteByAccessory(final RecordsDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM mute WHERE accessory = ?";
    return _query;
  }
}
