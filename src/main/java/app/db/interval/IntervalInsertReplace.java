/*
 * Writes one MediaItem as an interval row under SQLite's OR REPLACE rule, so a row that conflicts
 * on a constraint is deleted and this one is inserted in its place. d supplies the SQL text, and g
 * binds the item's nine fields in column order, reading the owning dao's converter field.
 */
package app.db.interval;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.location2.Step;
import media.MediaItem;
import location3.SourceFactory;
import androidx.room.EntityInsertionAdapter;

public final class IntervalInsertReplace extends EntityInsertionAdapter {
  public final IntervalDao dao;

  public IntervalInsertReplace(IntervalDao dao, RecordsDb_Impl database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // An id of 0 is written as NULL through nullif, so id 0 stores NULL while id 42 stores 42.
    String _query = "INSERT OR REPLACE INTO `interval` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`renamed_from`,`param`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    final MediaItem _tmpValue = (MediaItem) value;
    // Bind positions 1 to 9 must follow the column list in d; moving one would store that field
    // under another column.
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
    // A null source throws NullPointerException here; otherwise its code is stored as the ninth
    // value.
    _tmp_1 = _tmpSource.code;
    statement.bindLong(9, _tmp_1);
  }
}
