/*
 * Writes one IdempotentEntity into the idempotent table; when a row clashes on a constraint,
 * SQLite deletes that row and stores this one instead. g binds the same eight values in the same
 * order as IdempotentInsertIgnore, and only the conflict clause in d differs, so the two classes
 * must change together.
 */
package idempotent;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.IdempotentEntity;

import app.location2.Step;

import app.velbelia.RetryJson;

import location3.SourceFactory;

import androidx.room.EntityInsertionAdapter;

import java.util.List;

public final class IdempotentInsertReplace extends EntityInsertionAdapter {
    public final IdempotentDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        IdempotentEntity entity = (IdempotentEntity) object;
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
        // Step is stored by its code and read back with SourceFactory.forIndex in the DAO, so
        // every code written here must be one that forIndex accepts.
        supportSQLiteStatement.bindLong(7, (long) priority.code);
        RetryJson retryJson = this.dao.listConverter;
        List addComment = entity.addComment;
        retryJson.getClass();
        // add_comment holds the list as JSON text from RetryJson.toJson; a null result is stored
        // as SQL NULL and later passed to RetryJson.fromJson on read.
        String comments = RetryJson.toJson(addComment);
        if (comments == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, comments);
        }
    }

    public IdempotentInsertReplace(IdempotentDaoImpl idempotentDaoImpl, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.dao = idempotentDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `idempotent` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`,`add_comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }
}
