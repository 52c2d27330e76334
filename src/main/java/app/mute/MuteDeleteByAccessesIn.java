/*
 * Supplies SQL that deletes mute rows whose accesses matches one value, because its IN list holds
 * only one placeholder.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class MuteDeleteByAccessesIn extends m_2 {
  public MuteDeleteByAccessesIn(final WiseplayAppDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM mute WHERE accesses IN (?)";
    return _query;
  }
}
