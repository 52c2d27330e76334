/*
 * Deletes the interval row whose abandoned_inline_playback equals the given MediaItem's id; d
 * holds the SQL, and g binds only that id and ignores every other field.
 */
package app.db.interval;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

import media.MediaItem;
import x0.f_2;

public final class IntervalDeleteByKey extends f_2 {
  public IntervalDeleteByKey(WiseplayAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String d() {
    String _query = "DELETE FROM `interval` WHERE `abandoned_inline_playback` = ?";
    return _query;
  }

  @Override
  public final void g(SupportSQLiteStatement statement, Object value) {
    final MediaItem _tmpValue = (MediaItem) value;
    statement.bindLong(1, _tmpValue.id);
  }
}
