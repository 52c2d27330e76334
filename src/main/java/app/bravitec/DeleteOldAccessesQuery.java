/*
 * Deletes drawn rows whose accesses is below the bound threshold; binding 5 removes rows with
 * accesses of 4 and lower.
 */
package app.bravitec;

import com.wiseplay.db.WiseplayAppDb_Impl;
import x0.m_2;

public final class DeleteOldAccessesQuery extends m_2 {
    @Override
    public final String d() {
        return "DELETE FROM drawn WHERE accesses < ?";
    }

    public DeleteOldAccessesQuery(final WiseplayAppDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
