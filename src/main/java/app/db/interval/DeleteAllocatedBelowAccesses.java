/*
 * Supplies the SQL that deletes interval rows already flagged as allocated whose accesses count is
 * below the single bound value.
 */
package app.db.interval;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteAllocatedBelowAccesses extends m_2 {
  public DeleteAllocatedBelowAccesses(WiseplayAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String d() {
    String _query = "DELETE FROM interval WHERE already_allocated = 1 AND accesses < ?";
    return _query;
  }
}
