/*
 * Supplies the SQL that deletes every row of the mute table and takes no bound values.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class MuteDeleteAll extends m_2 {
  public MuteDeleteAll(final WiseplayAppDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM mute";
    return _query;
  }
}
