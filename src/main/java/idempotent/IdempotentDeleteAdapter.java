/*
 * Deletes one row of the idempotent table by its abandoned_inline_playback value; g binds only
 * that id from the entity.
 */
package idempotent;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.IdempotentEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class IdempotentDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        // Every other field may differ from the stored row, because only the id decides which row
        // is removed.
        supportSQLiteStatement.bindLong(1, ((IdempotentEntity) object).abandonedInlinePlayback);
    }

    public IdempotentDeleteAdapter(RecordsDb_Impl recordsDb) {
        super(recordsDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `idempotent` WHERE `abandoned_inline_playback` = ?";
    }
}
