/*
 * Deletes every drawn row whose accessory equals the bound string; rows with a NULL accessory
 * never match the = test.
 */
package app.bravitec;

import com.wiseplay.db.WiseplayAppDb_Impl;
import x0.m_2;

public final class DeleteAccessoryQuery extends m_2 {
    @Override
    public final String d() {
        return "DELETE FROM drawn WHERE accessory = ?";
    }

    public DeleteAccessoryQuery(final WiseplayAppDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
