/*
 * Overwrites every column of the idempotent row whose abandoned_inline_playback equals the
 * entity's id. g binds the eight new values as parameters 1 to 8, then binds the id again as
 * parameter 9 for the WHERE clause. With OR ABORT, a constraint violation stops the statement and
 * undoes its changes.
 */
package idempotent;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.IdempotentEntity;

import app.location2.Step;

import app.velbelia.RetryJson;

import location3.SourceFactory;

import androidx.room.EntityDeletionOrUpdateAdapter;

import java.util.List;

public final class IdempotentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final IdempotentDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        IdempotentEntity entity = (IdempotentEntity) object;
        // The id is bound both here as the new value and at index 9 as the key, so an update never
        // moves a row to another id.
        supportSQLiteStatement.bindLong(1, entity.abandonedInlinePlayback);
        String adjust = entity.adjust;
        if (adjust == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, adjust);
        }
        supportSQLiteStatement.bindLong(3, entity.allowReload);
        supportSQLiteStatement.bindLong(4, entity.accesses);
        String accessory = entity.accessory;
        if (accessory == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, accessory);
        }
        supportSQLiteStatement.bindLong(6, (long) (entity.alreadyAllocated ? 1 : 0));
        SourceFactory sourceFactory = this.dao.priorityConverter;
        Step priority = entity.animatedTitles;
        sourceFactory.getClass();
        supportSQLiteStatement.bindLong(7, (long) priority.code);
        RetryJson retryJson = this.dao.listConverter;
        List addComment = entity.addComment;
        retryJson.getClass();
        String comments = RetryJson.toJson(addComment);
        if (comments == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, comments);
        }
        // Index 9 is the WHERE parameter: for an entity with id 42 the statement touches only the
        // row keyed 42, and no row at all if none has that key.
        supportSQLiteStatement.bindLong(9, entity.abandonedInlinePlayback);
    }

    public IdempotentUpdateAdapter(IdempotentDaoImpl idempotentDaoImpl, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.dao = idempotentDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `idempotent` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ?,`add_comment` = ? WHERE `abandoned_inline_playback` = ?";
    }
}
