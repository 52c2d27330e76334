/*
 * Deletes drawn rows whose accesses equals the bound value, because the IN list holds exactly one
 * placeholder.
 */
package app.bravitec;

import com.wiseplay.db.WiseplayAppDb_Impl;
import x0.m_2;

public final class DeleteAccessesInQuery extends m_2 {
    @Override
    public final String d() {
        return "DELETE FROM drawn WHERE accesses IN (?)";
    }

    public DeleteAccessesInQuery(final WiseplayAppDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
