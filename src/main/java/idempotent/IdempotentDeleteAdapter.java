/*
 * Deletes one row of the idempotent table by its abandoned_inline_playback value; g binds only
 * that id from the entity.
 */
package idempotent;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

import entity.IdempotentEntity;

import x0.f_2;

public final class IdempotentDeleteAdapter extends f_2 {
    @Override
    public final void g(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        // Every other field may differ from the stored row, because only the id decides which row
        // is removed.
        supportSQLiteStatement.bindLong(1, ((IdempotentEntity) object).abandonedInlinePlayback);
    }

    public IdempotentDeleteAdapter(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        super(wiseplayAppDb_Impl);
    }

    @Override
    public final String d() {
        return "DELETE FROM `idempotent` WHERE `abandoned_inline_playback` = ?";
    }
}
