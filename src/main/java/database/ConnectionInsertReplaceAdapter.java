/*
 * Room insertion adapter that writes every column of a ConnectionEntity into connections, binding
 * in the SQL's column order. With OR REPLACE, a row that clashes with an existing one on a key or
 * uniqueness constraint causes the existing row to be deleted and the new one written, so the
 * insert overwrites rather than fails.
 */
package database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.ConnectionEntity;

public final class ConnectionInsertReplaceAdapter extends EntityInsertionAdapter<ConnectionEntity> {
    public final ConnectionDao_Impl __socketEngine;

    public ConnectionInsertReplaceAdapter(ConnectionDao_Impl dao, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.__socketEngine = dao;
    }

    @Override
    public final String createQuery() {
        // A bound 0 for abandoned_inline_playback becomes NULL through nullif, which lets the
        // database pick the id for an entity not yet stored.
        return "INSERT OR REPLACE INTO `connections` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accessory`,`colorize_filter`,`impressed`,`accesses`,`already_allocated`,`animated_titles`,`text_to_video`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ConnectionEntity entity) {
        supportSQLiteStatement.bindLong(1, entity.abandonedInlinePlayback);
        // A null string must go through bindNull, because bindString rejects null.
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
        // Booleans become 1 or 0, and animatedTitles is stored through its code field.
        supportSQLiteStatement.bindLong(8, entity.alreadyAllocated ? 1L : 0L);
        supportSQLiteStatement.bindLong(9, entity.animatedTitles.code);
        if (entity.textToVideo == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, entity.textToVideo);
        }
    }
}
