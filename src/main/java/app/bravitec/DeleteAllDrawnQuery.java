/*
 * Deletes every row of the drawn table; the statement takes no parameters.
 */
package app.bravitec;

import com.wiseplay.db.WiseplayAppDb_Impl;
import x0.m_2;

public final class DeleteAllDrawnQuery extends m_2 {
    @Override
    public final String d() {
        return "DELETE FROM drawn";
    }

    public DeleteAllDrawnQuery(final WiseplayAppDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
