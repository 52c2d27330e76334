/*
 * Supplies SQL that deletes alternate rows whose abandoned_inline_playback equals the one bound
 * parameter, given as a plain value.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class AlternateDeleteByFlagQuery extends m_2 {
  public AlternateDeleteByFlagQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
    super(wiseplayAppDb_Impl);
  }

  @Override
  public final String d() {
    return "DELETE FROM alternate WHERE abandoned_inline_playback = ?";
  }
}
