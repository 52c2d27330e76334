/*
 * Supplies a delete keyed on abandoned_inline_playback and binds a MeasurementEntry's id as that
 * key.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import measurement.MeasurementEntry;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MuteDeleteByKeyAdapter extends EntityDeletionOrUpdateAdapter {
  public MuteDeleteByKeyAdapter(final RecordsDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM `mute` WHERE `abandoned_inline_playback` = ?";
    return _query;
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    // Only the id is bound; the entity's other fields have no effect on which rows are removed.
    statement.bindLong(1, ((MeasurementEntry) item).id);
  }
}
