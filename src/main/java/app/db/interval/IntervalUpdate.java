/*
 * Rewrites every column of the interval row whose abandoned_inline_playback matches a MediaItem's
 * id, under SQLite's OR ABORT rule, so a constraint failure ends the statement and undoes its own
 * changes. g binds the same nine values as the insert statements, then the id once more for the
 * WHERE clause.
 */
package app.db.interval;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.location2.Step;
import media.MediaItem;
import location3.SourceFactory;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class IntervalUpdate extends EntityDeletionOrUpdateAdapter {
  public final IntervalDao dao;

  public IntervalUpdate(IntervalDao dao, RecordsDb_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    String _query = "UPDATE OR ABORT `interval` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`renamed_from` = ?,`param` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
    return _query;
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    final MediaItem _tmpValue = (MediaItem) value;
    // Position 1 sets the key column and position 10 selects the row; both take the same id, so
    // the key never changes.
    statement.bindLong(1, _tmpValue.id);
    if (_tmpValue.title == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmpValue.title);
    }
    statement.bindLong(3, _tmpValue.timestamp);
    if (_tmpValue.artist == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmpValue.artist);
    }
    if (_tmpValue.album == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmpValue.album);
    }
    statement.bindLong(6, _tmpValue.durationMs);
    if (_tmpValue.coverUrl == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmpValue.coverUrl);
    }
    final int _tmp = _tmpValue.explicit ? 1 : 0;
    statement.bindLong(8, _tmp);
    final SourceFactory _tmpTypeConverter = dao.typeConverter;
    final Step _tmpSource = _tmpValue.source;
    _tmpTypeConverter.getClass();
    final int _tmp_1;
    // A null source throws NullPointerException before position 10 is bound.
    _tmp_1 = _tmpSource.code;
    statement.bindLong(9, _tmp_1);
    statement.bindLong(10, _tmpValue.id);
  }
}
