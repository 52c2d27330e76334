/*
 * Room insertion adapter for the connections table: createQuery supplies the statement, and bind
 * fills its ten placeholders from a ConnectionEntity in the same column order as the SQL. With OR
 * IGNORE, a row that would break a key or uniqueness constraint is skipped silently and the
 * existing row is kept.
 */
package database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.ConnectionEntity;

public final class ConnectionInsertIgnoreAdapter extends EntityInsertionAdapter<ConnectionEntity> {
    public final ConnectionDao_Impl __socketEngine;

    public ConnectionInsertIgnoreAdapter(ConnectionDao_Impl dao, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.__socketEngine = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `connections` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accessory`,`colorize_filter`,`impressed`,`accesses`,`already_allocated`,`animated_titles`,`text_to_video`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ConnectionEntity entity) {
        supportSQLiteStatement.bindLong(1, entity.abandonedInlinePlayback);
        // Nullable strings are bound as NULL explicitly, because bindString does not accept null.
        if (entity.adjust == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, entity.adjust);
        }
        supportSQLiteStatement.bindLong(3, entity.allowReload);
        if (entity.accessory == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, entity.accessory);
        }
        if (entity.colorizeFilter == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, entity.colorizeFilter);
        }
        if (entity.impressed == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, entity.impressed);
        }
        supportSQLiteStatement.bindLong(7, entity.accesses);
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        supportSQLiteStatement.bindLong(8, entity.alreadyAllocated ? 1L : 0L);
        // The animatedTitles value is persisted as its code number.
        supportSQLiteStatement.bindLong(9, entity.animatedTitles.code);
        if (entity.textToVideo == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, entity.textToVideo);
        }
    }
}
