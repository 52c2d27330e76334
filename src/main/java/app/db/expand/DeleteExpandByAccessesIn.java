package app.db.expand;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteExpandByAccessesIn extends m_2 {
    public DeleteExpandByAccessesIn(WiseplayAppDb_Impl database) {
        super(database);
    }

    @Override
    public String d() {
        return "DELETE FROM expand WHERE accesses IN (?)";
    }
}
