/*
 * Reads and writes the resolve table: inserts, replaces and updates go through the adapter objects
 * built in the constructor, deletes use shared statements or SQL built per call, and queries map
 * each cursor row to a ResolveRecord. Every write runs its statement between e() and j() on db,
 * with D() reached only after the statement returns and j() in finally so it runs even on failure.
 * Queries rank by accesses or by distance in allow_reload and return either a list or the first
 * row or null. The stored already_allocated flag (1 or 0) and the animated_titles index tie the
 * writers to the filters and readers.
 */
package app.resolvedb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.location2.Step;


import db.RecordsDb_Impl;

import dao.BaseDao;

import entity.ResolveRecord;

import location3.SourceFactory;

import records.MuteRecord;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class ResolveDao extends BaseDao {
    /**
     * db is shared by every adapter and statement here; the constructor gives all of them this
     * same instance.
     */
    public final RoomDatabase db;

    /**
     * The ignore-on-conflict inserter used by insert and insertAll.
     */
    public final ResolveInsertIgnoreAdapter insertAdapter;

    /**
     * The replacing inserter, used only by insertOrReplace.
     */
    public final ResolveInsertReplaceAdapter replaceAdapter;

    public final ResolveUpdateAdapter updateAdapter;

    /**
     * Kept for deleteBelowAccesses, which binds its one argument afresh on each call.
     */
    public final ResolveDeleteBelowAccesses deleteBelowAccessesAdapter;

    /**
     * Kept for deleteAllocatedBelowAccesses, bound the same way.
     */
    public final ResolveDeleteAllocatedBelow deleteAllocatedBelowAdapter;

    /**
     * converter is set by its field initializer before the constructor body runs, so the adapters
     * built there, which keep this dao, can already reach it.
     */
    public final SourceFactory converter = new SourceFactory();

    public ResolveDao(RecordsDb_Impl __db) {
        this.db = __db;
        // The adapters receive this dao while its constructor is still running; they only store
        // the reference and read converter later, when binding.
        this.insertAdapter = new ResolveInsertIgnoreAdapter(this, __db);
        this.replaceAdapter = new ResolveInsertReplaceAdapter(this, __db);
        // created but not kept
        new ResolveDeleteByIdAdapter(__db);
        this.updateAdapter = new ResolveUpdateAdapter(this, __db);
        new ResolveDeleteById(__db);
        new ResolveDeleteByAccessory(__db);
        this.deleteBelowAccessesAdapter = new ResolveDeleteBelowAccesses(__db);
        new ResolveDeleteByAccessesIn(__db);
        new ResolveDeleteAll(__db);
        this.deleteAllocatedBelowAdapter = new ResolveDeleteAllocatedBelow(__db);
    }

    @Override
    public final long insert(MuteRecord t) {
        // A MuteRecord that is not a ResolveRecord fails here with ClassCastException, before db
        // is touched.
        final ResolveRecord _entity = (ResolveRecord) t;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If the adapter call throws, D() is skipped while j() still runs in finally; the
            // result is returned only after D() has run.
            long _result = this.insertAdapter.insertAndReturnId(_entity);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final List insertAll(List list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The whole list goes through one adapter call inside a single e()/j() pair, rather
            // than one pair per element.
            List _result = this.insertAdapter.insertAndReturnIdsList(list);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final long insertOrReplace(MuteRecord t) {
        final ResolveRecord _entity = (ResolveRecord) t;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same bracket as insert, but through the replace adapter, so a conflicting row is
            // overwritten instead of kept.
            long _result = this.replaceAdapter.insertAndReturnId(_entity);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final int update(MuteRecord row) {
        // the base type is unrelated to the entity class, hence the cast through Object
        final ResolveRecord t = (ResolveRecord) (Object) row;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The record goes through the update adapter, whose WHERE matches on its
            // abandonedInlinePlayback.
            int _result = 0 + this.updateAdapter.handle(t);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final int deleteByIds(List list) {
        this.db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // SQL is built per call because the IN list length depends on the input; the loop below
        // binds one argument per element at indexes 1 to n, so the text must hold exactly n
        // placeholders.
        _stringBuilder.append("DELETE FROM resolve WHERE abandoned_inline_playback IN (");
        // With an empty list nothing is bound, so the statement runs with no ids in its IN list.
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        // A list holding anything but Long fails here with ClassCastException. For [5, null, 9]
        // the loop binds 5 at 1, NULL at 2 and 9 at 3; the NULL matches no row, since an IN test
        // never matches NULL.
        for (Long _item : (List<Long>) list) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // All binding happens before e(), so only execution and D() sit inside the bracket.
        this.db.beginTransaction();
        try {
            // The returned count is the number of rows removed; ids with no row add nothing to it.
            int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final int markAllocated(ArrayList list) {
        this.db.assertNotSuspendingTransaction();
        // Builds SQL per call like deleteByIds, with one extra leading placeholder for the flag.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE resolve SET already_allocated = ");
        // The flag is set through a placeholder bound to 1 below, the value deleteAllocatedBelowAccesses
        // tests for and getUnallocated excludes.
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE abandoned_inline_playback in (");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        // Index 1 is taken by the flag, so ids start at 2: for [7, 8] the arguments are 1, 7, 8.
        _stmt.bindLong(_argIndex, 1);
        _argIndex = 2;
        for (Long _item : (ArrayList<Long>) list) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.db.beginTransaction();
        try {
            // The count includes every matched row, even rows whose flag already held 1.
            int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public final int deleteBelowAccesses(long accesses) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteBelowAccessesAdapter.acquire();
        int _argIndex = 1;
        // For accesses = 3, rows with 0, 1 or 2 accesses are deleted and rows with 3 or more stay.
        _stmt.bindLong(_argIndex, accesses);
        this.db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            // f() receives the statement after j(), on both the success and the failure path.
            this.deleteBelowAccessesAdapter.release(_stmt);
        }
    }

    @Override
    public final int deleteAllocatedBelowAccesses(long accesses) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllocatedBelowAdapter.acquire();
        int _argIndex = 1;
        // Only allocated rows are candidates: with accesses = 3, an allocated row at 2 goes while
        // an unallocated row at 0 stays.
        _stmt.bindLong(_argIndex, accesses);
        this.db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.deleteAllocatedBelowAdapter.release(_stmt);
        }
    }

    @Override
    public final List getTop(int limit) {
        // Rows come back highest accesses first, with no defined order among ties. In SQLite LIMIT
        // 0 gives an empty list and a negative limit gives every row.
        final String _sql = "SELECT * FROM resolve ORDER BY accesses DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // These calls run once per query, outside the row loop, and their results are reused
            // for every row.
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            // The list holds exactly the rows read, possibly none; an empty table returns an empty
            // list, never null.
            final List<MuteRecord> _result = new ArrayList<MuteRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ResolveRecord _item;
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final String _tmpAdjust;
                // adjust and accessory may be NULL and stay null in the record; the numeric
                // columns are read without a NULL check.
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
                _tmpAlreadyAllocated = _tmp != 0;
                final Step _tmpAnimatedTitles;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                // The int read from animated_titles is what the adapters wrote from
                // animatedTitles.index, so SourceFactory.forIndex sees those same values.
                _tmpAnimatedTitles = SourceFactory.forIndex(_tmp_1);
                // Arguments follow the table's column order: abandoned_inline_playback, adjust,
                // allow_reload, accesses, accessory, already_allocated, animated_titles.
                _item = new ResolveRecord(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpAnimatedTitles);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before k() is called on the query, on every path including a
            // failed read.
            _statement.release();
        }
    }

    @Override
    public final List getUnallocated(int limit) {
        // Binding 0 keeps only rows whose flag is 0, so rows set by markAllocated are left out;
        // the busiest remaining rows come first.
        final String _sql = "SELECT * FROM resolve WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, 0);
        _argIndex = 2;
        // The limit takes index 2, after the flag.
        _statement.bindLong(_argIndex, limit);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            // The mapping below matches getTop column for column, so a new column must be added
            // to every query method here and to all three binding adapters.
            final List<MuteRecord> _result = new ArrayList<MuteRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ResolveRecord _item;
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final Step _tmpAnimatedTitles;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                _tmpAnimatedTitles = SourceFactory.forIndex(_tmp_1);
                _item = new ResolveRecord(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpAnimatedTitles);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final List getTopByAdjust(int animatedTitlesKey, String adjustKey) {
        final String _sql = "SELECT * FROM resolve WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Both filters must match exactly; a null adjustKey binds NULL, and adjust = NULL is never
        // true in SQL, so the result is then always empty.
        if (adjustKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, adjustKey);
        }
        _argIndex = 2;
        // The int parameter is compared with the stored animated_titles value, the same number the
        // adapters write from animatedTitles.index.
        _statement.bindLong(_argIndex, animatedTitlesKey);
        _argIndex = 3;
        // the limit is always one row
        _statement.bindLong(_argIndex, 1);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            // At most one element can come back because of the fixed limit, yet the result is
            // still a list.
            final List<MuteRecord> _result = new ArrayList<MuteRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ResolveRecord _item;
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final Step _tmpAnimatedTitles;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                _tmpAnimatedTitles = SourceFactory.forIndex(_tmp_1);
                _item = new ResolveRecord(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpAnimatedTitles);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final MuteRecord findNearest(long allowReloadKey) {
        // Picks the row whose allow_reload is closest to the key: rows at 100 and 130 with key 120
        // give distances 20 and 10, so 130 is returned; equal distances leave the choice to
        // SQLite.
        final String _sql = "SELECT * FROM resolve ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, allowReloadKey);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            final MuteRecord _result;
            // Only the first row is read, and an empty result yields null rather than an
            // exception.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final Step _tmpAnimatedTitles;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                _tmpAnimatedTitles = SourceFactory.forIndex(_tmp_1);
                _result = new ResolveRecord(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpAnimatedTitles);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final MuteRecord findNearestByAdjust(String adjustKey, long allowReloadKey) {
        // Filters by adjust before ranking by distance, so a row closer in allow_reload but with
        // another adjust is never chosen.
        final String _sql = "SELECT * FROM resolve WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null adjustKey binds NULL, and adjust = NULL matches nothing, so the method then
        // returns null.
        if (adjustKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, adjustKey);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, allowReloadKey);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            final MuteRecord _result;
            // Returns null when no row has the given adjust; otherwise the nearest row among those
            // that do.
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final Step _tmpAnimatedTitles;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                _tmpAnimatedTitles = SourceFactory.forIndex(_tmp_1);
                _result = new ResolveRecord(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpAnimatedTitles);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final MuteRecord findById(long abandonedInlinePlaybackKey) {
        // IN with one placeholder tests equality with the bound id; the first matching row is
        // read, or null if there is none.
        final String _sql = "SELECT * FROM resolve WHERE abandoned_inline_playback IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, abandonedInlinePlaybackKey);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfAbandonedInlinePlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "abandoned_inline_playback");
            final int _cursorIndexOfAdjust = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust");
            final int _cursorIndexOfAllowReload = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_reload");
            final int _cursorIndexOfAccesses = CursorUtil.getColumnIndexOrThrow(_cursor, "accesses");
            final int _cursorIndexOfAccessory = CursorUtil.getColumnIndexOrThrow(_cursor, "accessory");
            final int _cursorIndexOfAlreadyAllocated = CursorUtil.getColumnIndexOrThrow(_cursor, "already_allocated");
            final int _cursorIndexOfAnimatedTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "animated_titles");
            final MuteRecord _result;
            if (_cursor.moveToFirst()) {
                final long _tmpAbandonedInlinePlayback;
                _tmpAbandonedInlinePlayback = _cursor.getLong(_cursorIndexOfAbandonedInlinePlayback);
                final String _tmpAdjust;
                if (_cursor.isNull(_cursorIndexOfAdjust)) {
                    _tmpAdjust = null;
                } else {
                    _tmpAdjust = _cursor.getString(_cursorIndexOfAdjust);
                }
                final long _tmpAllowReload;
                _tmpAllowReload = _cursor.getLong(_cursorIndexOfAllowReload);
                final long _tmpAccesses;
                _tmpAccesses = _cursor.getLong(_cursorIndexOfAccesses);
                final String _tmpAccessory;
                if (_cursor.isNull(_cursorIndexOfAccessory)) {
                    _tmpAccessory = null;
                } else {
                    _tmpAccessory = _cursor.getString(_cursorIndexOfAccessory);
                }
                final boolean _tmpAlreadyAllocated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAlreadyAllocated);
                _tmpAlreadyAllocated = _tmp != 0;
                final Step _tmpAnimatedTitles;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedTitles);
                _tmpAnimatedTitles = SourceFactory.forIndex(_tmp_1);
                _result = new ResolveRecord(_tmpAbandonedInlinePlayback, _tmpAdjust, _tmpAllowReload, _tmpAccesses, _tmpAccessory, _tmpAlreadyAllocated, _tmpAnimatedTitles);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final MuteRecord fetch(String accessory, int accesses) {
        // super.fetch runs entirely between e() and j(); D() is reached only when it returns
        // without throwing.
        this.db.beginTransaction();
        try {
            // The cast makes a non-null value of another MuteRecord type throw ClassCastException;
            // null passes through.
            MuteRecord _result = (ResolveRecord) super.fetch(accessory, accesses);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            // j() runs here even when super.fetch or the cast throws.
            this.db.endTransaction();
        }
    }
}
