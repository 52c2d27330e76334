/*
 * Reads and writes interval rows as MediaItem objects over a Room database. Writes go either
 * through statement objects built once in the constructor or through SQL assembled on each call
 * for key lists. Each write runs in its own transaction, which commits only when
 * setTransactionSuccessful is reached before endTransaction. Reads bind their arguments, open a
 * cursor and rebuild each row into a MediaItem in the same column-to-field order the statements
 * use when writing, so a field written at a given position comes back from the matching column.
 * Every cursor is closed in a finally block.
 */
package app.db.interval;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import dao.BaseDao;
import app.cache.entry.CacheEntry;
import app.location2.Step;
import media.MediaItem;
import records.MuteRecord;
import location3.SourceFactory;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class IntervalDao extends BaseDao {
  /**
   * Shared with the statement objects, which read it through their dao field while binding. Java
   * runs this initializer before the constructor body, so it is already set when this is passed to
   * them.
   */
  public final SourceFactory typeConverter = new SourceFactory();

  /**
   * Every method runs its statements and transactions on this database.
   */
  public final RoomDatabase __db;

  /**
   * Used by both insert and insertAll, so single and batch inserts share one SQL text
   * and skip conflicting rows alike.
   */
  public final IntervalInsertIgnore insertIgnoreStatement;

  /**
   * Kept for insertOrReplace, where conflicting rows are replaced instead of skipped.
   */
  public final IntervalInsertReplace insertReplaceStatement;

  public final IntervalUpdate updateStatement;

  /**
   * Cached statement reused by every deleteBelowAccesses call; the bound value is set fresh each
   * time.
   */
  public final DeleteBelowAccesses deleteBelowAccessesStatement;

  /**
   * Cached statement reused by every deleteAllocatedBelowAccesses call.
   */
  public final DeleteAllocatedBelowAccesses deleteAllocatedStatement;

  public IntervalDao(RecordsDb_Impl __db) {
    this.__db = __db;
    this.insertIgnoreStatement = new IntervalInsertIgnore(this, __db);
    this.insertReplaceStatement = new IntervalInsertReplace(this, __db);
    // the remaining statements are created but not kept
    new IntervalDeleteByKey(__db);
    this.updateStatement = new IntervalUpdate(this, __db);
    new DeleteByAbandonedInlinePlayback(__db);
    new DeleteByAccessory(__db);
    this.deleteBelowAccessesStatement = new DeleteBelowAccesses(__db);
    new DeleteAccessesIn(__db);
    new DeleteAllIntervals(__db);
    this.deleteAllocatedStatement = new DeleteAllocatedBelowAccesses(__db);
  }

  /**
   * Inserts one item inside a transaction and returns the value j yields. The argument must be a
   * MediaItem or the cast throws ClassCastException; if j throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the insert back.
   */
  @Override
  public final long insert(final MuteRecord item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = insertIgnoreStatement.insertAndReturnId((MediaItem) item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same flow as insert, but conflicting rows are replaced rather than skipped, following
   * the OR REPLACE rule in IntervalInsertReplace.
   */
  @Override
  public final long insertOrReplace(final MuteRecord item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = insertReplaceStatement.insertAndReturnId((MediaItem) item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Passes the whole list to one k call inside a single transaction, so either the batch is
   * committed as a whole or, if the call throws, none of it is.
   */
  @Override
  public final List insertAll(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List _result = insertIgnoreStatement.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited BaseDao.fetch in a transaction that is committed only if it returns
   * normally; unlike the other methods it does not call assertNotSuspendingTransaction. A null
   * result passes the MediaItem cast, while any other MuteRecord type throws ClassCastException.
   */
  @Override
  public final MuteRecord fetch(final String title, final int durationMs) {
    __db.beginTransaction();
    try {
      MediaItem _result = (MediaItem) super.fetch(title, durationMs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the row whose abandoned_inline_playback equals key, or returns null when none matches.
   */
  @Override
  public final MuteRecord findById(final long key) {
    final String _sql = "SELECT * FROM interval WHERE abandoned_inline_playback IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound to the single placeholder inside IN (?), so this matches one key value
    // only.
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfRenamedFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "renamed_from");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final MediaItem _result;
      // moveToFirst returns false on an empty cursor, which is the only path to a null result;
      // only the first row is ever read.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // Columns map back to fields in the write order: abandoned_inline_playback to id, adjust
        // to title, allow_reload to timestamp, renamed_from to artist, param to album, accesses to
        // durationMs, accessory to coverUrl, already_allocated to explicit, animated_titles to
        // source.
        _tmpId = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpTitle;
        // Nullable text columns are checked with isNull first, so a stored NULL comes back as a
        // null field.
        if (_cursor.isNull(_cursorIndexOfAdjust)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfAdjust);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfAllowReload);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfRenamedFrom)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfRenamedFrom);
        }
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfParam)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfParam);
        }
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfAccesses);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfAccessory);
        }
        final boolean _tmpExplicit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        // Any nonzero stored value reads back as true, so 2 becomes true just as 1 does.
        _tmpExplicit = _tmp != 0;
        final Step _tmpSource;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        // The stored integer is turned into a Step by SourceFactory.forIndex; for a row to read
        // back as written, forIndex must map each stored code to the Step it came from.
        _tmpSource = SourceFactory.forIndex(_tmp_1);
        _result = new MediaItem(_tmpId,_tmpTitle,_tmpTimestamp,_tmpArtist,_tmpAlbum,_tmpDurationMs,_tmpCoverUrl,_tmpExplicit,_tmpSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed on every path, including when a read or the MediaItem construction
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs one update inside a transaction and returns the count h yields; _total starts at 0 and
   * takes a single addition. The argument must be a MediaItem.
   */
  @Override
  public final int update(final MuteRecord item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += updateStatement.handle((MediaItem) item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with the given adjust whose allow_reload is closest to allowReload, or null if
   * no row has that adjust. For allowReload 100 and rows at 90 and 115, the distances are 10 and
   * 15, so the row at 90 wins.
   */
  @Override
  public final MuteRecord findNearestByAdjust(final String adjust, final long allowReload) {
    final String _sql = "SELECT * FROM interval WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null adjust is bound as NULL, and adjust = NULL is never true in SQL, so null always
    // yields a null result.
    if (adjust == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adjust);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, allowReload);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfRenamedFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "renamed_from");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final MediaItem _result;
      // If several rows tie on distance, the SQL does not fix their order, so which one comes
      // first here is not determined.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfAdjust)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfAdjust);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfAllowReload);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfRenamedFrom)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfRenamedFrom);
        }
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfParam)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfParam);
        }
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfAccesses);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfAccessory);
        }
        final boolean _tmpExplicit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        _tmpExplicit = _tmp != 0;
        final Step _tmpSource;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpSource = SourceFactory.forIndex(_tmp_1);
        _result = new MediaItem(_tmpId,_tmpTitle,_tmpTimestamp,_tmpArtist,_tmpAlbum,_tmpDurationMs,_tmpCoverUrl,_tmpExplicit,_tmpSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same nearest-match search as findNearestByAdjust but over the whole table, so it returns null
   * only when the table is empty.
   */
  @Override
  public final MuteRecord findNearest(final long allowReload) {
    final String _sql = "SELECT * FROM interval ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, allowReload);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfRenamedFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "renamed_from");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final MediaItem _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfAdjust)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfAdjust);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfAllowReload);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfRenamedFrom)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfRenamedFrom);
        }
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfParam)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfParam);
        }
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfAccesses);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfAccessory);
        }
        final boolean _tmpExplicit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        _tmpExplicit = _tmp != 0;
        final Step _tmpSource;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpSource = SourceFactory.forIndex(_tmp_1);
        _result = new MediaItem(_tmpId,_tmpTitle,_tmpTimestamp,_tmpArtist,_tmpAlbum,_tmpDurationMs,_tmpCoverUrl,_tmpExplicit,_tmpSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose abandoned_inline_playback is in keys and returns the count from
   * executeUpdateDelete. The SQL is assembled and compiled on every call with keys.size() passed
   * in, because the loop below binds one value per key.
   */
  @Override
  public final int deleteByIds(final List keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM interval WHERE abandoned_inline_playback IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys bind from position 1 in list order, so for keys [4, 9] positions 1 and 2 get 4 and 9. A
    // null key binds NULL, which IN never matches, and a non-Long element throws
    // ClassCastException when the loop reads it.
    for (Long _item : (List<Long>) keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction begins; only the execution runs
    // inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes rows whose accesses is strictly below the bound: with accesses 5, rows holding 4 are
   * removed and rows holding 5 stay. Returns the number of rows deleted.
   */
  @Override
  public final int deleteBelowAccesses(final long accesses) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from the cached deleteBelowAccessesStatement and is passed back to it
    // through f in the finally block after endTransaction, whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = deleteBelowAccessesStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accesses);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      deleteBelowAccessesStatement.release(_stmt);
    }
  }

  /**
   * Returns up to count rows, highest accesses first, in a list presized to the cursor's row
   * count. A count of 0 gives an empty list, and since SQLite treats a negative LIMIT as no limit,
   * a negative count returns every row.
   */
  @Override
  public final List getTop(final int count) {
    final String _sql = "SELECT * FROM interval ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfRenamedFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "renamed_from");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      // The cursor starts before its first row, so the loop visits every row once and leaves the
      // list empty when none match.
      final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfAdjust)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfAdjust);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfAllowReload);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfRenamedFrom)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfRenamedFrom);
        }
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfParam)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfParam);
        }
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfAccesses);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfAccessory);
        }
        final boolean _tmpExplicit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        _tmpExplicit = _tmp != 0;
        final Step _tmpSource;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        // Each row's Step is made the same way as in findById, through SourceFactory.forIndex on
        // the stored code.
        _tmpSource = SourceFactory.forIndex(_tmp_1);
        _item = new MediaItem(_tmpId,_tmpTitle,_tmpTimestamp,_tmpArtist,_tmpAlbum,_tmpDurationMs,_tmpCoverUrl,_tmpExplicit,_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getTop but restricted to rows whose already_allocated is 0, so every
   * returned item has explicit false.
   */
  @Override
  public final List getUnallocated(final int count) {
    final String _sql = "SELECT * FROM interval WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final int _tmp;
    // The first placeholder always takes 0, so rows set to 1 by markAllocated or inserted with
    // explicit true are left out.
    _tmp = 0;
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfRenamedFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "renamed_from");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfAdjust)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfAdjust);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfAllowReload);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfRenamedFrom)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfRenamedFrom);
        }
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfParam)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfParam);
        }
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfAccesses);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfAccessory);
        }
        final boolean _tmpExplicit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        // The temporaries are numbered _tmp_1 and _tmp_2 here because _tmp already holds the bound
        // 0.
        _tmpExplicit = _tmp_1 != 0;
        final Step _tmpSource;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpSource = SourceFactory.forIndex(_tmp_2);
        _item = new MediaItem(_tmpId,_tmpTitle,_tmpTimestamp,_tmpArtist,_tmpAlbum,_tmpDurationMs,_tmpCoverUrl,_tmpExplicit,_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows matching both adjust and animatedTitles, highest accesses first. The LIMIT
   * placeholder is always bound to 1, so the list holds at most one item whatever the table
   * contains.
   */
  @Override
  public final List getTopByAdjust(final int animatedTitles, final String adjust) {
    final String _sql = "SELECT * FROM interval WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments bind in SQL order, not parameter order: adjust goes to position 1 and
    // animatedTitles to position 2. A null adjust matches nothing, as in findNearestByAdjust.
    int _argIndex = 1;
    if (adjust == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adjust);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, animatedTitles);
    _argIndex = 3;
    final long _tmp;
    _tmp = 1;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfRenamedFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "renamed_from");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
      final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfAdjust)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfAdjust);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfAllowReload);
        final String _tmpArtist;
        if (_cursor.isNull(_cursorIndexOfRenamedFrom)) {
          _tmpArtist = null;
        } else {
          _tmpArtist = _cursor.getString(_cursorIndexOfRenamedFrom);
        }
        final String _tmpAlbum;
        if (_cursor.isNull(_cursorIndexOfParam)) {
          _tmpAlbum = null;
        } else {
          _tmpAlbum = _cursor.getString(_cursorIndexOfParam);
        }
        final long _tmpDurationMs;
        _tmpDurationMs = _cursor.getLong(_cursorIndexOfAccesses);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfAccessory)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfAccessory);
        }
        final boolean _tmpExplicit;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
        _tmpExplicit = _tmp_1 != 0;
        final Step _tmpSource;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
        _tmpSource = SourceFactory.forIndex(_tmp_2);
        _item = new MediaItem(_tmpId,_tmpTitle,_tmpTimestamp,_tmpArtist,_tmpAlbum,_tmpDurationMs,_tmpCoverUrl,_tmpExplicit,_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets already_allocated to 1 on every row whose abandoned_inline_playback is in keys and
   * returns the affected row count. After this, getUnallocated skips those rows and
   * deleteAllocatedBelowAccesses may remove them.
   */
  @Override
  public final int markAllocated(final ArrayList keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE interval SET already_allocated = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE abandoned_inline_playback in (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final long _tmp;
    _tmp = 1;
    _stmt.bindLong(_argIndex, _tmp);
    // Position 1 holds the value 1, so keys start at position 2: for keys [7, 9] the bound values
    // are 1, 7 and 9. A null key binds NULL and marks nothing.
    _argIndex = 2;
    for (Long _item : (ArrayList<Long>) keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The update runs inside its own transaction; an exception skips setTransactionSuccessful,
      // and endTransaction then rolls it back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes only rows with already_allocated 1 and accesses strictly below maxAccesses. With
   * maxAccesses 3, a row with flag 1 and accesses 2 is removed, while a row with flag 0 and
   * accesses 2, or flag 1 and accesses 3, stays.
   */
  @Override
  public final int deleteAllocatedBelowAccesses(final long maxAccesses) {
    __db.assertNotSuspendingTransaction();
    // Follows the same order as deleteBelowAccesses: the statement is obtained from a, bound,
    // executed in a transaction and passed to f in the finally block.
    final SupportSQLiteStatement _stmt = deleteAllocatedStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, maxAccesses);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs before the statement is passed back, so the hand-back always follows
      // the commit or rollback.
      __db.endTransaction();
      deleteAllocatedStatement.release(_stmt);
    }
  }
}
