/*
 * Room insertion adapter for the connections table: createQuery supplies the statement, and bind
 * fills its ten placeholders from a CellRecord in the same column order as the SQL. With OR
 * IGNORE, a row that would break a key or uniqueness constraint is skipped silently and the
 * existing row is kept.
 */
package database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import kl.CellRecord;

public final class ConnectionInsertIgnoreAdapter extends EntityInsertionAdapter<CellRecord> {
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
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, CellRecord entity) {
        supportSQLiteStatement.bindLong(1, entity.id);
        // Nullable strings are bound as NULL explicitly, because bindString does not accept null.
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
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        supportSQLiteStatement.bindLong(8, entity.flag ? 1L : 0L);
        // The animatedTitles value is persisted as its code number.
        supportSQLiteStatement.bindLong(9, entity.step.code);
        if (entity.operatorName == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, entity.operatorName);
        }
    }
}
