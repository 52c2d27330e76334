/*
 * Supplies the SQL that deletes every mute row whose accessory column equals the single bound
 * value.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class MuteDeleteByAccessory extends m_2 {
  public MuteDeleteByAccessory(final WiseplayAppDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM mute WHERE accessory = ?";
    return _query;
  }
}
