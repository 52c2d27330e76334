/*
 * Holds the SQL that deletes every idempotent row whose accesses count is strictly less than the
 * bound value.
 */
package idempotent;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteAccessesBelow extends m_2 {
    public DeleteAccessesBelow(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String d() {
        return "DELETE FROM idempotent WHERE accesses < ?";
    }
}
