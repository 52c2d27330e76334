/*
 * Supplies the SQL that deletes interval rows whose accesses equals the one value bound inside IN.
 */
package app.db.interval;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteAccessesIn extends m_2 {
  public DeleteAccessesIn(WiseplayAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String d() {
    String _query = "DELETE FROM interval WHERE accesses IN (?)";
    return _query;
  }
}
