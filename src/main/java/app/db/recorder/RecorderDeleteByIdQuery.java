/*
 * Deletes recorder rows whose first column equals the one value that the caller binds to the
 * placeholder.
 */
package app.db.recorder;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class RecorderDeleteByIdQuery extends m_2 {
    public RecorderDeleteByIdQuery(WiseplayAppDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String d() {
        return "DELETE FROM recorder WHERE abandoned_inline_playback = ?";
    }
}
