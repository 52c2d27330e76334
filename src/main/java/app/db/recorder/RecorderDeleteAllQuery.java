/*
 * Clears the recorder table by deleting every row, and has no placeholder to bind.
 */
package app.db.recorder;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class RecorderDeleteAllQuery extends m_2 {
    public RecorderDeleteAllQuery(WiseplayAppDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String d() {
        return "DELETE FROM recorder";
    }
}
