/*
 * Implements the recorder DAO over BaseDao by pairing the adapter and query objects built in the
 * constructor with one shared database. Writes call database.d(), then wrap the adapter call in
 * e(), D() and j(), with j() in finally so it runs even when the write throws. Reads run a bound
 * statement through c_2.b and map each row to a CacheEntry by column name: first column to
 * createdAt, backed to lastAccess, accesses to expiresAt, nonzero top_edge to dirty, accessory to
 * key. Several finders reuse selectLimit or findClosestByAccesses inside that same bracket.
 */
package app.db.recorder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import com.wiseplay.db.WiseplayAppDb_Impl;

import java.util.ArrayList;
import java.util.List;

import dao.BaseDao;

import entity.MuteRecord;

import x0.l_2;

import z0.b_2;
import z0.c_2;
import z0.f_2;

public final class RecorderDaoImpl extends BaseDao {
    /**
     * Typed as RoomDatabase, but it holds the same WiseplayAppDb_Impl that the constructor hands
     * to every adapter, so this DAO and its adapters share one database.
     */
    public final RoomDatabase database;

    public final RecorderInsertIgnoreAdapter insertAdapter;

    public final RecorderInsertReplaceAdapter replaceAdapter;

    public final RecorderUpdateAdapter updateAdapter;

    public final RecorderDeleteOlderQuery deleteOlderQuery;

    public RecorderDaoImpl(WiseplayAppDb_Impl __db) {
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
    public final int update(CacheEntry cacheEntry) {
        int result = 0;
        database.d();
        database.e();
        try {
            // result starts at 0 and takes what h(cacheEntry) returns. D() is reached only if that
            // call returns normally.
            result += updateAdapter.h(cacheEntry);
            database.D();
        } finally {
            database.j();
        }
        return result;
    }

    @Override
    public final long insert(MuteRecord item) {
        long __insertResult;
        database.d();
        database.e();
        try {
            // A MuteRecord that is not a CacheEntry makes this cast throw before D() is reached,
            // and j() still runs.
            __insertResult = insertAdapter.j((CacheEntry) item);
            database.D();
        } finally {
            database.j();
        }
        return __insertResult;
    }

    @Override
    public final int updateAll(ArrayList items) {
        return 0;
    }

    @Override
    public final long replace(MuteRecord entry) {
        long __insertResult;
        database.d();
        database.e();
        try {
            // Follows the same steps as insert but goes through the OR REPLACE adapter. An entry
            // that clashes on a constraint overwrites the stored row instead of being skipped.
            __insertResult = replaceAdapter.j((CacheEntry) entry);
            database.D();
        } finally {
            database.j();
        }
        return __insertResult;
    }

    @Override
    public final int deleteByIds(List ids) {
        database.d();
        // The SQL text depends on ids.size(), so it is built on each call rather than taken from a
        // prepared query object. f_2.a receives that count before the closing bracket is appended.
        StringBuilder stmtStringBuilder = f_2.b();
        stmtStringBuilder.append("DELETE FROM recorder WHERE abandoned_inline_playback IN (");
        final int inputSize = ids.size();
        f_2.a(stmtStringBuilder, inputSize);
        stmtStringBuilder.append(")");
        final String stmtString = stmtStringBuilder.toString();
        final SupportSQLiteStatement stmt = database.g(stmtString);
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
        database.e();
        try {
            final int deleteResult;
            deleteResult = stmt.executeUpdateDelete();
            database.D();
            return deleteResult;
        } finally {
            database.j();
        }
    }

    @Override
    public final int deleteOlder(long accesses) {
        return 0;
    }

    @Override
    public final MuteRecord findById(long id) {
        // An IN list with one placeholder compares each row against just the given id.
        final String sql = "SELECT * FROM recorder WHERE abandoned_inline_playback IN (?)";
        final l_2 statement = l_2.d(sql, 1);
        statement.bindLong(1, id);
        database.d();
        final Cursor cursor = c_2.b(database, statement, false, null);
        try {
            // Column indices are looked up by name once, before any row is read, so the table's
            // column order does not matter.
            final int createdAt = b_2.e(cursor, "abandoned_inline_playback");
            final int lastAccess = b_2.e(cursor, "backed");
            final int closestByKey = b_2.e(cursor, "accesses");
            final int dirty = b_2.e(cursor, "top_edge");
            final int accessory = b_2.e(cursor, "accessory");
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
            statement.k();
        }
    }

    @Override
    public final List<CacheEntry> findFirstList(int index, String key) {
        database.e();
        try {
            // The result comes from selectLimit(1), so the list holds at most one row, and it is
            // empty when the table is.
            final List<CacheEntry> _result = selectLimit(1);
            database.D();
            return _result;
        } finally {
            database.j();
        }
    }

    @Override
    public final MuteRecord findByKey(String key, int index) {
        database.e();
        try {
            // The lookup is delegated to BaseDao.findByKey and its result is cast to CacheEntry. A
            // null result passes the cast, and any other type throws before D().
            final CacheEntry _result = (CacheEntry) super.findByKey(key, index);
            database.D();
            return _result;
        } finally {
            database.j();
        }
    }

    @Override
    public final MuteRecord findClosest(String key, long accesses) {
        database.e();
        try {
            // The result comes from findClosestByAccesses: the row nearest by accesses, or null on
            // an empty table.
            final CacheEntry _result = findClosestByAccesses(accesses);
            database.D();
            return _result;
        } finally {
            database.j();
        }
    }

    @Override
    public final List<CacheEntry> listLimit(int limit) {
        database.e();
        try {
            // Runs the same query as selectLimit inside the e/D/j bracket, so limit is treated the
            // same way.
            final List<CacheEntry> _result = selectLimit(limit);
            database.D();
            return _result;
        } finally {
            database.j();
        }
    }

    @Override
    public final List insertAll(List items) {
        database.d();
        database.e();
        try {
            // Every item goes through the insert-or-ignore adapter's k in one bracket. D() is
            // reached only if k returns without an exception.
            final List result = insertAdapter.k(items);
            database.D();
            return result;
        } finally {
            database.j();
        }
    }

    @Override
    public final CacheEntry findClosestByAccesses(long closest) {
        // Rows are ranked by distance from the bound value. With accesses 100 and 140 and closest
        // 130, the distances are 30 and 10, so the 140 row is returned. The query fixes no order
        // for ties.
        final String sql = "SELECT * FROM recorder ORDER BY ABS(accesses - ?) ASC LIMIT 1";
        final l_2 statement = l_2.d(sql, 1);
        statement.bindLong(1, closest);
        database.d();
        final Cursor cursor = c_2.b(database, statement, false, null);
        try {
            final int createdAt = b_2.e(cursor, "abandoned_inline_playback");
            final int lastAccess = b_2.e(cursor, "backed");
            final int closestByKey = b_2.e(cursor, "accesses");
            final int dirty = b_2.e(cursor, "top_edge");
            final int accessory = b_2.e(cursor, "accessory");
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
            statement.k();
        }
    }

    @Override
    public final int deleteById(long id) {
        database.d();
        // The statement comes from deleteOlderQuery.a(), and f(statement) is called after j()
        // inside finally, so it runs whether or not the delete throws.
        SupportSQLiteStatement statement = deleteOlderQuery.a();
        statement.bindLong(1, id);
        database.e();
        try {
            final int _result = statement.executeUpdateDelete();
            database.D();
            return _result;
        } finally {
            database.j();
            deleteOlderQuery.f(statement);
        }
    }

    @Override
    public final List<CacheEntry> selectLimit(int limit) {
        final String sql = "SELECT * FROM recorder LIMIT ?";
        final l_2 statement = l_2.d(sql, 1);
        // SQLite treats a negative LIMIT as no limit and LIMIT 0 as no rows, so a limit of -1
        // returns the whole table.
        statement.bindLong(1, limit);
        database.d();
        final Cursor cursor = c_2.b(database, statement, false, null);
        try {
            final int createdAt = b_2.e(cursor, "abandoned_inline_playback");
            final int lastAccess = b_2.e(cursor, "backed");
            final int closestByKey = b_2.e(cursor, "accesses");
            final int dirty = b_2.e(cursor, "top_edge");
            final int accessory = b_2.e(cursor, "accessory");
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
            statement.k();
        }
    }
}
