package app.db.expand;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteExpandBeforeAccesses extends m_2 {
    public DeleteExpandBeforeAccesses(WiseplayAppDb_Impl __db) {
        super(__db);
    }
    
    @Override
    public String d() {
        return "DELETE FROM expand WHERE accesses < ?";
    }
}
