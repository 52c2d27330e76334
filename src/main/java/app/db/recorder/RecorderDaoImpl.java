/*
 * Implements the recorder DAO over BaseDao by pairing the adapter and query objects built in the
 * constructor with one shared database. Writes call database.assertNotSuspendingTransaction(), then wrap the adapter call in
 * e(), D() and j(), with j() in finally so it runs even when the write throws. Reads run a bound
 * statement through DBUtil.b and map each row to a CacheEntry by column name: first column to
 * createdAt, backed to lastAccess, accesses to expiresAt, nonzero top_edge to dirty, accessory to
 * key. Several finders reuse getTop or findNearest inside that same bracket.
 */
package app.db.recorder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import db.RecordsDb_Impl;

import java.util.ArrayList;
import java.util.List;

import dao.BaseDao;

import records.MuteRecord;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class RecorderDaoImpl extends BaseDao {
    /**
     * Typed as RoomDatabase, but it holds the same RecordsDb_Impl that the constructor hands
     * to every adapter, so this DAO and its adapters share one database.
     */
    public final RoomDatabase database;

    public final RecorderInsertIgnoreAdapter insertAdapter;

    public final RecorderInsertReplaceAdapter replaceAdapter;

    public final RecorderUpdateAdapter updateAdapter;

    public final RecorderDeleteOlderQuery deleteOlderQuery;

    public RecorderDaoImpl(RecordsDb_Impl __db) {
        this.database = __db;
        this.insertAdapter = new RecorderInsertIgnoreAdapter(__db);
        this.replaceAdapter = new RecorderInsertReplaceAdapter(__db);
        new RecorderDeleteByIdAdapter(__db);
        this.updateAdapter = new RecorderUpdateAdapter(__db);
        new RecorderDeleteByIdQuery(__db);
        new RecorderDeleteByAccessoryQuery(__db);
        this.deleteOlderQuery = new RecorderDeleteOlderQuery(__db);
        new RecorderDeleteByAccessesInQuery(__db);
        new RecorderDeleteAllQuery(__db);
    }

    @Override
    public final int update(MuteRecord cacheEntry) {
        int result = 0;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // result starts at 0 and takes what h(cacheEntry) returns. D() is reached only if that
            // call returns normally.
            result += updateAdapter.handle(cacheEntry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public final long insert(MuteRecord item) {
        long __insertResult;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A MuteRecord that is not a CacheEntry makes this cast throw before D() is reached,
            // and j() still runs.
            __insertResult = insertAdapter.insertAndReturnId((CacheEntry) item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return __insertResult;
    }

    @Override
    public final int markAllocated(ArrayList items) {
        return 0;
    }

    @Override
    public final long insertOrReplace(MuteRecord entry) {
        long __insertResult;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Follows the same steps as insert but goes through the OR REPLACE adapter. An entry
            // that clashes on a constraint overwrites the stored row instead of being skipped.
            __insertResult = replaceAdapter.insertAndReturnId((CacheEntry) entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return __insertResult;
    }

    @Override
    public final int deleteByIds(List ids) {
        database.assertNotSuspendingTransaction();
        // The SQL text depends on ids.size(), so it is built on each call rather than taken from a
        // prepared query object. StringUtil.a receives that count before the closing bracket is appended.
        StringBuilder stmtStringBuilder = StringUtil.newStringBuilder();
        stmtStringBuilder.append("DELETE FROM recorder WHERE abandoned_inline_playback IN (");
        final int inputSize = ids.size();
        StringUtil.appendPlaceholders(stmtStringBuilder, inputSize);
        stmtStringBuilder.append(")");
        final String stmtString = stmtStringBuilder.toString();
        final SupportSQLiteStatement stmt = database.compileStatement(stmtString);
        int bindIndex = 1;
        // Bind positions start at 1 and follow the list's order, and a null id binds NULL. For ids
        // [5, null, 9], slots 1, 2 and 3 get 5, NULL and 9.
        for (Long id : (List<Long>) ids) {
            if (id == null) {
                stmt.bindNull(bindIndex);
            } else {
                stmt.bindLong(bindIndex, id);
            }
            bindIndex++;
        }
        // All binding happens before e(), so only the execute and D() sit inside the bracket.
        database.beginTransaction();
        try {
            final int deleteResult;
            deleteResult = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return deleteResult;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int deleteAllocatedBelowAccesses(long accesses) {
        return 0;
    }

    @Override
    public final MuteRecord findById(long id) {
        // An IN list with one placeholder compares each row against just the given id.
        final String sql = "SELECT * FROM recorder WHERE abandoned_inline_playback IN (?)";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indices are looked up by name once, before any row is read, so the table's
            // column order does not matter.
            final int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            final int lastAccess = CursorUtil.getColumnIndexOrThrow(cursor, "backed");
            final int closestByKey = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            final int dirty = CursorUtil.getColumnIndexOrThrow(cursor, "top_edge");
            final int accessory = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            final CacheEntry _result;
            // Only the first row is mapped, and a query that matches nothing returns null.
            if (cursor.moveToFirst()) {
                final long _tmpCreatedAt;
                _tmpCreatedAt = cursor.getLong(createdAt);
                final long _tmpLastAccess;
                _tmpLastAccess = cursor.getLong(lastAccess);
                final long _tmpExpiresAt;
                _tmpExpiresAt = cursor.getLong(closestByKey);
                final boolean _tmpDirty;
                final int _tmp;
                _tmp = cursor.getInt(dirty);
                _tmpDirty = _tmp != 0;
                final String _tmpKey;
                // A NULL accessory gives a null key rather than a string.
                if (cursor.isNull(accessory)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = cursor.getString(accessory);
                }
                _result = new CacheEntry(_tmpCreatedAt, _tmpLastAccess, _tmpExpiresAt, _tmpDirty, _tmpKey);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both clean-up calls sit in finally, so they run when mapping throws as well as on a
            // normal return.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final List<CacheEntry> getTopByAdjust(int index, String key) {
        database.beginTransaction();
        try {
            // The result comes from getTop(1), so the list holds at most one row, and it is
            // empty when the table is.
            final List<CacheEntry> _result = getTop(1);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final MuteRecord fetch(String key, int index) {
        database.beginTransaction();
        try {
            // The lookup is delegated to BaseDao.fetch and its result is cast to CacheEntry. A
            // null result passes the cast, and any other type throws before D().
            final CacheEntry _result = (CacheEntry) super.fetch(key, index);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final MuteRecord findNearestByAdjust(String key, long accesses) {
        database.beginTransaction();
        try {
            // The result comes from findNearest: the row nearest by accesses, or null on
            // an empty table.
            final CacheEntry _result = findNearest(accesses);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List<CacheEntry> getUnallocated(int limit) {
        database.beginTransaction();
        try {
            // Runs the same query as getTop inside the e/D/j bracket, so limit is treated the
            // same way.
            final List<CacheEntry> _result = getTop(limit);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List insertAll(List items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every item goes through the insert-or-ignore adapter's k in one bracket. D() is
            // reached only if k returns without an exception.
            final List result = insertAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final CacheEntry findNearest(long closest) {
        // Rows are ranked by distance from the bound value. With accesses 100 and 140 and closest
        // 130, the distances are 30 and 10, so the 140 row is returned. The query fixes no order
        // for ties.
        final String sql = "SELECT * FROM recorder ORDER BY ABS(accesses - ?) ASC LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, closest);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            final int lastAccess = CursorUtil.getColumnIndexOrThrow(cursor, "backed");
            final int closestByKey = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            final int dirty = CursorUtil.getColumnIndexOrThrow(cursor, "top_edge");
            final int accessory = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            final CacheEntry _result;
            if (cursor.moveToFirst()) {
                final long _tmpCreatedAt;
                _tmpCreatedAt = cursor.getLong(createdAt);
                final long _tmpLastAccess;
                _tmpLastAccess = cursor.getLong(lastAccess);
                final long _tmpExpiresAt;
                _tmpExpiresAt = cursor.getLong(closestByKey);
                final boolean _tmpDirty;
                final int _tmp;
                _tmp = cursor.getInt(dirty);
                _tmpDirty = _tmp != 0;
                final String _tmpKey;
                if (cursor.isNull(accessory)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = cursor.getString(accessory);
                }
                _result = new CacheEntry(_tmpCreatedAt, _tmpLastAccess, _tmpExpiresAt, _tmpDirty, _tmpKey);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final int deleteBelowAccesses(long id) {
        database.assertNotSuspendingTransaction();
        // The statement comes from deleteOlderQuery.acquire(), and f(statement) is called after j()
        // inside finally, so it runs whether or not the delete throws.
        SupportSQLiteStatement statement = deleteOlderQuery.acquire();
        statement.bindLong(1, id);
        database.beginTransaction();
        try {
            final int _result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteOlderQuery.release(statement);
        }
    }

    @Override
    public final List<CacheEntry> getTop(int limit) {
        final String sql = "SELECT * FROM recorder LIMIT ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // SQLite treats a negative LIMIT as no limit and LIMIT 0 as no rows, so a limit of -1
        // returns the whole table.
        statement.bindLong(1, limit);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            final int lastAccess = CursorUtil.getColumnIndexOrThrow(cursor, "backed");
            final int closestByKey = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            final int dirty = CursorUtil.getColumnIndexOrThrow(cursor, "top_edge");
            final int accessory = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            // getCount() sizes the list up front, and moveToNext from the cursor's start position
            // visits each row once.
            final List<CacheEntry> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final CacheEntry _item;
                final long _tmpCreatedAt;
                _tmpCreatedAt = cursor.getLong(createdAt);
                final long _tmpLastAccess;
                _tmpLastAccess = cursor.getLong(lastAccess);
                final long _tmpExpiresAt;
                _tmpExpiresAt = cursor.getLong(closestByKey);
                final boolean _tmpDirty;
                final int _tmp;
                _tmp = cursor.getInt(dirty);
                _tmpDirty = _tmp != 0;
                final String _tmpKey;
                if (cursor.isNull(accessory)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = cursor.getString(accessory);
                }
                _item = new CacheEntry(_tmpCreatedAt, _tmpLastAccess, _tmpExpiresAt, _tmpDirty, _tmpKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
