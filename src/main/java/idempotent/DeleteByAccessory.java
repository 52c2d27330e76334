/*
 * Holds the SQL that deletes every idempotent row whose accessory equals the bound value; a NULL
 * value matches no row.
 */
package idempotent;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteByAccessory extends m_2 {
    public DeleteByAccessory(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String d() {
        return "DELETE FROM idempotent WHERE accessory = ?";
    }
}
