/*
 * Supplies an update that rewrites all nine mute columns for the row whose
 * abandoned_inline_playback matches a MeasurementEntry's id, and binds those values from the
 * entry.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import measurement.MeasurementEntry;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MuteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public MuteUpdateAdapter(final MuteDaoImpl dao, final RecordsDb_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // With OR ABORT, a constraint clash makes SQLite undo this statement's changes and fail it,
    // instead of skipping or replacing the row.
    final String _query = "UPDATE OR ABORT `mute` SET `abandoned_inline_playback` = ?,`insufficient_storage` = ?,`adjust` = ?,`allow_reload` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ?,`pinch` = ? WHERE `abandoned_inline_playback` = ?";
    return _query;
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    final MeasurementEntry entity = (MeasurementEntry) item;
    // The id is bound here with no nullif. It is bound again in slot 10 for the WHERE, so the key
    // column is rewritten with its own value.
    statement.bindLong(1, entity.id);
    if (entity.name == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.name);
    }
    if (entity.unit == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.unit);
    }
    statement.bindLong(4, entity.startTime);
    statement.bindLong(5, entity.endTime);
    if (entity.source == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.source);
    }
    final int _tmp = entity.active ? 1 : 0;
    statement.bindLong(7, _tmp);
    // The stored ints come from payload.code and extras.code, so a null payload or null extras
    // throws NullPointerException.
    statement.bindLong(8, entity.payload.code);
    statement.bindLong(9, entity.extras.code);
    statement.bindLong(10, entity.id);
  }

  public final MuteDaoImpl dao;
}
