/*
 * Deletes recorder rows whose accesses value is strictly below the bound number. Rows with an
 * equal value are kept.
 */
package app.db.recorder;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class RecorderDeleteOlderQuery extends m_2 {
    public RecorderDeleteOlderQuery(WiseplayAppDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String d() {
        return "DELETE FROM recorder WHERE accesses < ?";
    }
}
