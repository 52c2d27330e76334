/*
 * Inserts one IdempotentEntity into the idempotent table, and leaves any existing row in place
 * when the insert would break a table constraint. g copies the entity's eight fields into the
 * statement's eight parameters in column order, and d supplies the SQL text. The converters are
 * read from the owning IdempotentDaoImpl each time a row is bound.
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

public final class IdempotentInsertIgnore extends EntityInsertionAdapter {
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
        // already_allocated is stored as 1 or 0; getMostAccessedUnallocated in the DAO relies on 0
        // meaning false.
        supportSQLiteStatement.bindLong(6, (long) (entity.alreadyAllocated ? 1 : 0));
        SourceFactory sourceFactory = this.dao.priorityConverter;
        Step priority = entity.animatedTitles;
        // getClass() only dereferences the converter, so a null converter fails here; a null
        // animatedTitles fails on the next line when code is read.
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
    }

    public IdempotentInsertIgnore(IdempotentDaoImpl idempotentDaoImpl, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.dao = idempotentDaoImpl;
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id is 0 is inserted without an
        // explicit abandoned_inline_playback value.
        return "INSERT OR IGNORE INTO `idempotent` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`,`add_comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }
}
