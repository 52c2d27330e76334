/*
 * Supplies the SQL that deletes interval rows whose accesses count is strictly below one bound
 * value.
 */
package app.db.interval;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteBelowAccesses extends m_2 {
  public DeleteBelowAccesses(WiseplayAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String d() {
    String _query = "DELETE FROM interval WHERE accesses < ?";
    return _query;
  }
}
