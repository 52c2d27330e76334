/*
 * Holds the SQL that deletes rows flagged already_allocated = 1 whose accesses count is below the
 * single bound parameter.
 */
package idempotent;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteAllocatedBelowAccesses extends m_2 {
    public DeleteAllocatedBelowAccesses(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String d() {
        return "DELETE FROM idempotent WHERE already_allocated = 1 AND accesses < ?";
    }
}
