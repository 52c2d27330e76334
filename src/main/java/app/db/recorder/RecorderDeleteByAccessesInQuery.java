/*
 * Deletes rows whose accesses equals the bound value. With one placeholder, the IN list holds
 * exactly one item.
 */
package app.db.recorder;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class RecorderDeleteByAccessesInQuery extends m_2 {
    public RecorderDeleteByAccessesInQuery(WiseplayAppDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String d() {
        return "DELETE FROM recorder WHERE accesses IN (?)";
    }
}
