/*
 * Supplies the SQL that deletes every interval row whose accessory column equals one bound value.
 */
package app.db.interval;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteByAccessory extends m_2 {
  public DeleteByAccessory(WiseplayAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String d() {
    String _query = "DELETE FROM interval WHERE accessory = ?";
    return _query;
  }
}
