/*
 * Holds the SQL that deletes the idempotent row whose abandoned_inline_playback equals the single
 * bound parameter.
 */
package idempotent;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteByAbandonedId extends m_2 {
    public DeleteByAbandonedId(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String d() {
        return "DELETE FROM idempotent WHERE abandoned_inline_playback = ?";
    }
}
