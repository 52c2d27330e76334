/*
 * Supplies an insert statement for the mute table that replaces a clashing row instead of skipping
 * it, and binds a MeasurementEntry column for column the same way as the ignore variant.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import measurement.MeasurementEntry;
import androidx.room.EntityInsertionAdapter;

public final class MuteInsertReplaceAdapter extends EntityInsertionAdapter {
  public MuteInsertReplaceAdapter(final MuteDaoImpl dao, final RecordsDb_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // On a unique or primary key clash, SQLite's OR REPLACE deletes the existing row before
    // inserting this one. As with the ignore variant, nullif sends an id of 0 as NULL.
    final String _query = "INSERT OR REPLACE INTO `mute` (`abandoned_inline_playback`,`insufficient_storage`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`,`pinch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    // The cast throws ClassCastException for any item that is not a MeasurementEntry.
    final MeasurementEntry entity = (MeasurementEntry) item;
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
    // payload and extras are stored through their value fields, so both must be non-null or
    // binding throws NullPointerException.
    statement.bindLong(8, entity.payload.code);
    statement.bindLong(9, entity.extras.code);
  }

  public final MuteDaoImpl dao;
}
