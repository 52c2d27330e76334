/*
 * Deletes the interval row whose abandoned_inline_playback equals the given MediaItem's id; d
 * holds the SQL, and g binds only that id and ignores every other field.
 */
package app.db.interval;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import media.MediaItem;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class IntervalDeleteByKey extends EntityDeletionOrUpdateAdapter {
  public IntervalDeleteByKey(RecordsDb_Impl database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    String _query = "DELETE FROM `interval` WHERE `abandoned_inline_playback` = ?";
    return _query;
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    final MediaItem _tmpValue = (MediaItem) value;
    statement.bindLong(1, _tmpValue.id);
  }
}
