/*
 * Supplies SQL that deletes alternate rows flagged already_allocated = 1 whose accesses count is
 * below the single bound parameter.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class AlternateDeleteAccessesQuery extends m_2 {
  public AlternateDeleteAccessesQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
    super(wiseplayAppDb_Impl);
  }

  @Override
  public final String d() {
    return "DELETE FROM alternate WHERE already_allocated = 1 AND accesses < ?";
  }
}
