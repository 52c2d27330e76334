/*
 * Supplies a delete keyed on abandoned_inline_playback and binds a MeasurementEntry's id as that
 * key.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

import measurement.MeasurementEntry;
import x0.f_2;

public final class MuteDeleteByKeyAdapter extends f_2 {
  public MuteDeleteByKeyAdapter(final WiseplayAppDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM `mute` WHERE `abandoned_inline_playback` = ?";
    return _query;
  }

  @Override
  public final void g(final SupportSQLiteStatement statement, final Object item) {
    // Only the id is bound; the entity's other fields have no effect on which rows are removed.
    statement.bindLong(1, ((MeasurementEntry) item).id);
  }
}
