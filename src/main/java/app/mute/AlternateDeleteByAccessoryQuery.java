/*
 * Supplies SQL that deletes every alternate row whose accessory equals the one bound parameter, so
 * several rows can go at once.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class AlternateDeleteByAccessoryQuery extends m_2 {
  public AlternateDeleteByAccessoryQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
    super(wiseplayAppDb_Impl);
  }

  @Override
  public final String d() {
    return "DELETE FROM alternate WHERE accessory = ?";
  }
}
