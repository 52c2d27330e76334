/*
 * Holds the SQL that removes every row of the idempotent table; it takes no parameters.
 */
package idempotent;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteAllIdempotent extends m_2 {
    public DeleteAllIdempotent(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String d() {
        return "DELETE FROM idempotent";
    }
}
