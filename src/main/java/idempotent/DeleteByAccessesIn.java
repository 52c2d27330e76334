/*
 * Holds the SQL that deletes idempotent rows whose accesses equals the bound value; the IN list
 * has a single placeholder.
 */
package idempotent;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteByAccessesIn extends m_2 {
    public DeleteByAccessesIn(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String d() {
        return "DELETE FROM idempotent WHERE accesses IN (?)";
    }
}
