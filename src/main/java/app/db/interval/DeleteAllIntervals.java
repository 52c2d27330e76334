/*
 * Supplies the SQL that deletes every row of the interval table and takes no bound values.
 */
package app.db.interval;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteAllIntervals extends m_2 {
  public DeleteAllIntervals(WiseplayAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String d() {
    String _query = "DELETE FROM interval";
    return _query;
  }
}
