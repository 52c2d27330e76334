/*
 * Supplies an insert statement for the mute table that skips any row that would break a
 * constraint, and binds the nine fields of one MeasurementEntry into it in column order.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import measurement.MeasurementEntry;
import androidx.room.EntityInsertionAdapter;

public final class MuteInsertIgnoreAdapter extends EntityInsertionAdapter {
  public MuteInsertIgnoreAdapter(final MuteDaoImpl dao, final RecordsDb_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // nullif writes a bound id of 0 as NULL rather than 0. Every other value is bound as it
    // stands.
    final String _query = "INSERT OR IGNORE INTO `mute` (`abandoned_inline_playback`,`insufficient_storage`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`,`pinch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    // The item arrives typed as Object, so anything that is not a MeasurementEntry fails here with
    // ClassCastException.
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
    // already_allocated stores the flag as 1 or 0; the readers treat any nonzero value as true.
    final int _tmp = entity.active ? 1 : 0;
    statement.bindLong(7, _tmp);
    statement.bindLong(8, entity.payload.code);
    statement.bindLong(9, entity.extras.code);
  }

  public final MuteDaoImpl dao;
}
