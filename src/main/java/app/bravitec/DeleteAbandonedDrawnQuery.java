/*
 * Parameterized delete of drawn rows whose abandoned_inline_playback equals the one bound value,
 * run against the given database.
 */
package app.bravitec;

import com.wiseplay.db.WiseplayAppDb_Impl;
import x0.m_2;

public final class DeleteAbandonedDrawnQuery extends m_2 {
    @Override
    public final String d() {
        return "DELETE FROM drawn WHERE abandoned_inline_playback = ?";
    }

    public DeleteAbandonedDrawnQuery(final WiseplayAppDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
