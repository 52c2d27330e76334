/*
 * Supplies the SQL that deletes every mute row whose accesses count is strictly below the bound
 * value.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class MuteDeleteBelowAccesses extends m_2 {
  public MuteDeleteBelowAccesses(final WiseplayAppDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM mute WHERE accesses < ?";
    return _query;
  }
}
