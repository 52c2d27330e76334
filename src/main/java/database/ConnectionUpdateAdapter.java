/*
 * Room update adapter for connections: it overwrites all ten columns of the row found by
 * abandoned_inline_playback with the entity's values. OR ABORT means a constraint violation stops
 * the statement and undoes its changes, instead of skipping or replacing rows.
 */
package database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import kl.CellRecord;

public final class ConnectionUpdateAdapter extends EntityDeletionOrUpdateAdapter<CellRecord> {
    public final ConnectionDao_Impl __socketEngine;

    public ConnectionUpdateAdapter(ConnectionDao_Impl dao, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.__socketEngine = dao;
    }

    @Override
    public final String createQuery() {
        // Unlike the insert statements, there is no nullif here, so an id of 0 is written as 0 and
        // matches only a row stored with that id.
        return "UPDATE OR ABORT `connections` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`accessory` = ?,`colorize_filter` = ?,`impressed` = ?,`accesses` = ?,`already_allocated` = ?,`animated_titles` = ?,`text_to_video` = ? WHERE `abandoned_inline_playback` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, CellRecord entity) {
        supportSQLiteStatement.bindLong(1, entity.id);
        // A null string is bound with bindNull, since bindString rejects null.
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
        // The flag is written as 1 or 0 and the enum through its code, matching the insert
        // adapters so the stored forms agree.
        supportSQLiteStatement.bindLong(8, entity.flag ? 1L : 0L);
        supportSQLiteStatement.bindLong(9, entity.step.code);
        if (entity.operatorName == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, entity.operatorName);
        }
        // The eleventh placeholder is the WHERE key. Binding the same id as position 1 leaves the
        // key unchanged: for example, id 7 sets abandoned_inline_playback = 7 where it is 7.
        supportSQLiteStatement.bindLong(11, entity.id);
    }
}
