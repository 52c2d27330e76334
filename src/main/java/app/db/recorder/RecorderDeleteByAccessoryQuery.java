/*
 * Deletes every recorder row whose accessory column equals the bound string, which may match many
 * rows.
 */
package app.db.recorder;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class RecorderDeleteByAccessoryQuery extends m_2 {
    public RecorderDeleteByAccessoryQuery(WiseplayAppDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String d() {
        return "DELETE FROM recorder WHERE accessory = ?";
    }
}
