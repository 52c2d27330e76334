/*
 * Room insertion adapter that writes every column of a CellRecord into connections, binding
 * in the SQL's column order. With OR REPLACE, a row that clashes with an existing one on a key or
 * uniqueness constraint causes the existing row to be deleted and the new one written, so the
 * insert overwrites rather than fails.
 */
package database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import kl.CellRecord;

public final class ConnectionInsertReplaceAdapter extends EntityInsertionAdapter<CellRecord> {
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
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, CellRecord entity) {
        supportSQLiteStatement.bindLong(1, entity.id);
        // A null string must go through bindNull, because bindString rejects null.
        if (entity.type == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, entity.type);
        }
        supportSQLiteStatement.bindLong(3, entity.timestamp);
        if (entity.date == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, entity.date);
        }
        if (entity.mcc == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, entity.mcc);
        }
        if (entity.mnc == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, entity.mnc);
        }
        supportSQLiteStatement.bindLong(7, entity.updatedAt);
        // Booleans become 1 or 0, and animatedTitles is stored through its code field.
        supportSQLiteStatement.bindLong(8, entity.flag ? 1L : 0L);
        supportSQLiteStatement.bindLong(9, entity.step.code);
        if (entity.operatorName == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, entity.operatorName);
        }
    }
}
