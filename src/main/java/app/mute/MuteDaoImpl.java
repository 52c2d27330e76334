/*
 * Reads and writes the mute table and maps each row to and from a MeasurementEntry, with records
 * passed in as MuteRecord or CacheEntry and cast to that type. Single-row and whole-list writes go
 * through the adapter and statement objects built in the constructor. Each write calls
 * database.beginTransaction(), runs the statement, calls database.setTransactionSuccessful() only when the statement returns normally,
 * and calls database.endTransaction() in a finally. Statements that take a list of ids build their SQL on every
 * call, one placeholder per key. Reads bind a one-off query, walk a cursor, and rebuild entries
 * column by column, turning the ints stored in animated_titles and pinch back into Step and
 * LocalStatus through SourceFactory and StyleFactory.
 */
package app.mute;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import java.util.ArrayList;
import java.util.List;

import dao.BaseDao;
import records.MuteRecord;
import measurement.MeasurementEntry;
import app.location2.Step;
import app.status.LocalStatus;
import location3.SourceFactory;
import location3.StyleFactory;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.cache.entry.CacheEntry;

public final class MuteDaoImpl extends BaseDao {
  /**
   * Every adapter and statement receives the same database. The insert, replace and update
   * adapters also receive this DAO.
   */
  public MuteDaoImpl(final RecordsDb_Impl __db) {
    this.database = __db;
    this.insertAdapter = new MuteInsertIgnoreAdapter(this, __db);
    this.replaceAdapter = new MuteInsertReplaceAdapter(this, __db);
    new MuteDeleteByKeyAdapter(__db);
    this.updateAdapter = new MuteUpdateAdapter(this, __db);
    new MuteDeleteByAbandonedInlinePlayback(__db);
    new MuteDeleteByAccessory(__db);
    this.deleteBelowAccessesStatement = new MuteDeleteBelowAccesses(__db);
    new MuteDeleteByAccessesIn(__db);
    new MuteDeleteAll(__db);
    this.deleteAllocatedStatement = new MuteDeleteAllocatedBelowAccesses(__db);
  }

  /**
   * Inserts one record, skipping it on a constraint clash, and returns whatever insertAdapter.j
   * gives for it. The record must be a MeasurementEntry at runtime or the cast throws
   * ClassCastException.
   */
  @Override
  public final long insert(final MuteRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // database.endTransaction() is in the finally, so it runs even when the insert throws. database.setTransactionSuccessful() is
    // reached only when insertAdapter.j returns normally.
    try {
      final long _result = insertAdapter.insertAndReturnId((MeasurementEntry) item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same sequence as insert, but through the replace adapter, so a clashing row is replaced
   * instead of kept.
   */
  @Override
  public final long insertOrReplace(final MuteRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = replaceAdapter.insertAndReturnId((MeasurementEntry) item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets already_allocated to 1 on every row whose abandoned_inline_playback is in the list and
   * returns the count from executeUpdateDelete. Example: for ids [4, 9, 12], the flag binds at
   * slot 1 and the ids at slots 2, 3 and 4.
   */
  @Override
  public final int markAllocated(final ArrayList item) {
    database.assertNotSuspendingTransaction();
    // The number of placeholders follows the list size, so the SQL is assembled and passed to
    // database.g on every call instead of being held as a prebuilt statement.
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("UPDATE mute SET already_allocated = ");
    _sb.append("?");
    _sb.append(" WHERE abandoned_inline_playback in (");
    final int _inputSize = item.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = 1;
    // Slot 1 is the constant flag value 1, so the ids must start at slot 2.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The raw list is iterated as ArrayList<Long>; an element of any other type throws
    // ClassCastException when it is reached.
    for (Long _item : (ArrayList<Long>) item) {
      // A null id binds as NULL. NULL never satisfies an IN test in SQL, so it matches no row and
      // adds nothing to the count.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // All slots are bound before database.beginTransaction(), so a binding failure leaves e, D and j uncalled.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts the whole list through the conflict-ignoring adapter in one insertAdapter.k call and
   * returns its List<Long>.
   */
  @Override
  public final List insertAll(final List item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List<Long> _result = insertAdapter.insertAndReturnIdsList(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the row keyed by the entry's id and returns the affected count. The CacheEntry is cast
   * through Object to MeasurementEntry, so an argument of any other runtime type throws
   * ClassCastException.
   */
  @Override
  public final int update(final MuteRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The running total starts at 0 and receives a single updateAdapter.h result, so the return
      // equals that one value.
      final int _total = 0;
      final int _tmp = updateAdapter.handle((MeasurementEntry) (Object) item);
      final int _tmpTotal = _total + _tmp;
      database.setTransactionSuccessful();
      return _tmpTotal;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes allocated rows whose accesses is strictly below allowReload. Example: two allocated
   * rows at accesses 2 and 5 with allowReload 5 remove only the row at 2; an unallocated row at 1
   * stays.
   */
  @Override
  public final int deleteAllocatedBelowAccesses(final long allowReload) {
    database.assertNotSuspendingTransaction();
    // The statement comes from deleteAllocatedStatement.acquire(). It is passed back through f(_stmt) in
    // the finally, after database.endTransaction(), on both the success and the failure path.
    final SupportSQLiteStatement _stmt = deleteAllocatedStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, allowReload);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAllocatedStatement.release(_stmt);
    }
  }

  /**
   * Same shape as deleteAllocatedBelowAccesses but ignores already_allocated. Because the test is
   * strict, a row whose accesses equals the bound value survives.
   */
  @Override
  public final int deleteBelowAccesses(final long allowReload) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteBelowAccessesStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, allowReload);
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteBelowAccessesStatement.release(_stmt);
    }
  }

  /**
   * Deletes rows whose abandoned_inline_playback is in keys and returns the count removed. There
   * is no flag slot here, so for [7, 8] the ids bind at slots 1 and 2.
   */
  @Override
  public final int deleteByIds(final List keys) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("DELETE FROM mute WHERE abandoned_inline_playback IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // An element that is not a Long throws ClassCastException during iteration. A null binds as
    // NULL and so matches nothing.
    for (Long _item : (List<Long>) keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the row whose allow_reload is closest to showWatermark. Example: rows at 10 and 30
   * with showWatermark 18 give distances 8 and 12, so the row at 10 is returned. The query sets no
   * order among equal distances.
   */
  @Override
  public final MuteRecord findNearest(final long showWatermark) {
    final String _sql = "SELECT * FROM mute ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showWatermark);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once before any row is read. They name the same
      // nine columns the write adapters bind.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final MeasurementEntry _result;
      // An empty table makes moveToFirst false, which is the only path that returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Text columns are checked with isNull so a stored NULL becomes a null field on the entry.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        // Any nonzero stored value reads as true, not only the 1 the adapters write.
        _tmpActive = _tmp != 0;
        final Step _tmpPayload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPayload);
        // The stored int is turned into a Step by SourceFactory.forIndex; it pairs with the
        // payload.value the adapters write into this column.
        _tmpPayload = SourceFactory.forIndex(_tmp_1);
        final LocalStatus _tmpExtras;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExtras);
        _tmpExtras = StyleFactory.forIndex(_tmp_3);
        _result = new MeasurementEntry(_tmpId,_tmpName,_tmpUnit,_tmpStartTime,_tmpEndTime,_tmpSource,_tmpActive,_tmpPayload,_tmpExtras);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor close and _statement.release() are in the finally, so both run even if building the
      // entry throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Calls BaseDao's fetch inside the same e, D, j sequence used by the writes and casts the result
   * to MeasurementEntry. A null result passes through the cast as null.
   */
  @Override
  public final MuteRecord fetch(final String accessory, final int active) {
    database.beginTransaction();
    try {
      final MeasurementEntry _result = (MeasurementEntry) super.fetch(accessory, active);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Like findNearest, but only among rows whose adjust equals the parameter named accesses. A null
   * argument binds NULL, and adjust = NULL is never true in SQL, so that case always returns null.
   */
  @Override
  public final MuteRecord findNearestByAdjust(final String accesses, final long showWatermark) {
    final String _sql = "SELECT * FROM mute WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accesses == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accesses);
    }
    // Slot 2 is the watermark used for the distance ordering.
    _argIndex = 2;
    _statement.bindLong(_argIndex, showWatermark);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final MeasurementEntry _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        final Step _tmpPayload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPayload);
        _tmpPayload = SourceFactory.forIndex(_tmp_1);
        final LocalStatus _tmpExtras;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExtras);
        _tmpExtras = StyleFactory.forIndex(_tmp_3);
        _result = new MeasurementEntry(_tmpId,_tmpName,_tmpUnit,_tmpStartTime,_tmpEndTime,_tmpSource,_tmpActive,_tmpPayload,_tmpExtras);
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
   * Returns the row whose abandoned_inline_playback equals allowReload, or null if there is none.
   * With a single placeholder, the IN test acts as plain equality.
   */
  @Override
  public final MuteRecord findById(final long allowReload) {
    final String _sql = "SELECT * FROM mute WHERE abandoned_inline_playback IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, allowReload);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final MeasurementEntry _result;
      // Only the first row is read. Any further matches are left on the cursor and discarded when
      // it closes.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        final Step _tmpPayload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPayload);
        _tmpPayload = SourceFactory.forIndex(_tmp_1);
        final LocalStatus _tmpExtras;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExtras);
        _tmpExtras = StyleFactory.forIndex(_tmp_3);
        _result = new MeasurementEntry(_tmpId,_tmpName,_tmpUnit,_tmpStartTime,_tmpEndTime,_tmpSource,_tmpActive,_tmpPayload,_tmpExtras);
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
   * Returns up to accesses rows, highest accesses first. A count of 0 gives an empty list, and
   * SQLite treats a negative LIMIT as no limit, so a negative count returns every row.
   */
  @Override
  public final List getTop(final int accesses) {
    final String _sql = "SELECT * FROM mute ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accesses);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      // The list is presized from getCount. moveToNext starts before the first row, so every row
      // is visited and an empty result gives an empty list, never null.
      final List<MeasurementEntry> _result = new ArrayList<MeasurementEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeasurementEntry _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        final Step _tmpPayload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPayload);
        _tmpPayload = SourceFactory.forIndex(_tmp_1);
        final LocalStatus _tmpExtras;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExtras);
        _tmpExtras = StyleFactory.forIndex(_tmp_3);
        _item = new MeasurementEntry(_tmpId,_tmpName,_tmpUnit,_tmpStartTime,_tmpEndTime,_tmpSource,_tmpActive,_tmpPayload,_tmpExtras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to accesses rows whose already_allocated is 0, highest accesses first. Rows marked
   * through markAllocated drop out of this result.
   */
  @Override
  public final List getUnallocated(final int accesses) {
    final String _sql = "SELECT * FROM mute WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 binds the constant 0 for the flag, and slot 2 is the row limit.
    final int _tmp = 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accesses);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final List<MeasurementEntry> _result = new ArrayList<MeasurementEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeasurementEntry _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final boolean _tmpActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_1 != 0;
        final Step _tmpPayload;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPayload);
        _tmpPayload = SourceFactory.forIndex(_tmp_2);
        final LocalStatus _tmpExtras;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExtras);
        _tmpExtras = StyleFactory.forIndex(_tmp_4);
        _item = new MeasurementEntry(_tmpId,_tmpName,_tmpUnit,_tmpStartTime,_tmpEndTime,_tmpSource,_tmpActive,_tmpPayload,_tmpExtras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows matching both adjust and animatedTitles, ordered by accesses descending. A null
   * adjust binds NULL and matches no row.
   */
  @Override
  public final List getTopByAdjust(final int animatedTitles, final String adjust) {
    final String _sql = "SELECT * FROM mute WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (adjust == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adjust);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, animatedTitles);
    _argIndex = 3;
    // The third slot is the LIMIT and is bound to the constant 1, so the list holds at most one
    // entry whatever arguments are passed.
    final int _tmp = 1;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "insufficient_storage");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "pinch");
      final List<MeasurementEntry> _result = new ArrayList<MeasurementEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeasurementEntry _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final boolean _tmpActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_1 != 0;
        final Step _tmpPayload;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPayload);
        _tmpPayload = SourceFactory.forIndex(_tmp_2);
        final LocalStatus _tmpExtras;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExtras);
        _tmpExtras = StyleFactory.forIndex(_tmp_4);
        _item = new MeasurementEntry(_tmpId,_tmpName,_tmpUnit,_tmpStartTime,_tmpEndTime,_tmpSource,_tmpActive,_tmpPayload,_tmpExtras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The database given to the constructor. Every method here calls into it around its statement or
   * query.
   */
  public final RoomDatabase database;

  /**
   * Conflict-ignoring inserter shared by insert and insertAll.
   */
  public final MuteInsertIgnoreAdapter insertAdapter;

  /**
   * Conflict-replacing inserter used by insertOrReplace.
   */
  public final MuteInsertReplaceAdapter replaceAdapter;

  /**
   * Updater used by update; it matches rows on the entry's id.
   */
  public final MuteUpdateAdapter updateAdapter;

  /**
   * Prebuilt delete reused across calls. Each use takes a statement from a() and returns it
   * through f() in a finally.
   */
  public final MuteDeleteBelowAccesses deleteBelowAccessesStatement;

  /**
   * Prebuilt delete for allocated rows, handled with the same a() and f() pattern as
   * deleteBelowAccessesStatement.
   */
  public final MuteDeleteAllocatedBelowAccesses deleteAllocatedStatement;

  /**
   * Created once per DAO instance when its fields are initialised.
   */
  public final SourceFactory animatedTitlesConverter = new SourceFactory();

  /**
   * Created once per DAO instance alongside animatedTitlesConverter.
   */
  public final StyleFactory pinchConverter = new StyleFactory();
}
