/*
 * Supplies the SQL that deletes mute rows already flagged as allocated whose accesses count is
 * below one bound value.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class MuteDeleteAllocatedBelowAccesses extends m_2 {
  public MuteDeleteAllocatedBelowAccesses(final WiseplayAppDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM mute WHERE already_allocated = 1 AND accesses < ?";
    return _query;
  }
}
