/*
 * BaseDao over one record table, for the tables whose DAO is written from their statements
 * (connections, exported, alternate, drawn): the subclass hands over its adapters and statements
 * and reads a row; every operation runs as in the other record DAOs. A table without the adjust,
 * allow_reload and already_allocated columns answers those operations as the speaker DAO does:
 * nearest by accesses, key ignored, nothing to allocate. Deletes by age use the table's statement,
 * or the same SQL compiled here when the table has none.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import records.MuteRecord;

/**
 * Every write goes through inTransaction, so each insert, update or delete commits alone or is
 * rolled back when it throws, and every read goes through query, which binds its arguments by type
 * and turns each cursor row into a record through the subclass's read. The keyed flag picks
 * between SQL that names adjust, allow_reload and already_allocated and the fallbacks that avoid
 * them. A subclass must fill insertAdapter, replaceAdapter and updateAdapter in its constructor
 * before any write. The two delete statements may stay null.
 */
public abstract class TableDao extends BaseDao {
    public final RoomDatabase database;
    public final String table;
    /**
     * True only for tables that have the adjust, allow_reload and already_allocated columns. When
     * false, no SQL here names those columns.
     */
    public final boolean keyed;
    public EntityInsertionAdapter insertAdapter;
    public EntityInsertionAdapter replaceAdapter;
    public EntityDeletionOrUpdateAdapter updateAdapter;
    public SharedSQLiteStatement deleteBelowStatement;
    public SharedSQLiteStatement deleteAllocatedStatement;

    protected TableDao(RoomDatabase database, String table, boolean keyed) {
        this.database = database;
        this.table = table;
        this.keyed = keyed;
    }

    /**
     * query calls this once per row after moveToNext, so it must read the current row without
     * moving the cursor.
     */
    protected abstract MuteRecord read(Cursor cursor);

    /**
     * The transaction is marked successful only after work returns, so an exception skips that
     * step and endTransaction in the finally rolls the change back. Runtime exceptions pass
     * through unchanged, and checked ones are wrapped in IllegalStateException.
     */
    private <T> T inTransaction(Callable<T> work) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            T result = work.call();
            database.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(MuteRecord item) {
        return inTransaction(() -> insertAdapter.insertAndReturnId(item));
    }

    @Override
    public long insertOrReplace(MuteRecord item) {
        return inTransaction(() -> replaceAdapter.insertAndReturnId(item));
    }

    @Override
    public List insertAll(List items) {
        // All items share one transaction, so a failure on any item also undoes the items inserted
        // before it. The ids come back in list order.
        return inTransaction(() -> insertAdapter.insertAndReturnIdsList(items));
    }

    @Override
    public int update(MuteRecord item) {
        return inTransaction(() -> updateAdapter.handle(item));
    }

    /**
     * Writes one placeholder per id, so three ids give IN (?,?,?), then binds them from index 1,
     * since SQLite parameters are 1-based. A non-null id that is not a Long fails the cast. The
     * statement is compiled outside the transaction and only executed inside it. The result is the
     * count of rows changed.
     */
    private int runWithIds(String sqlStart, List ids) {
        StringBuilder sql = new StringBuilder(sqlStart).append(" WHERE abandoned_inline_playback IN (");
        for (int i = 0; i < ids.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        SupportSQLiteStatement statement = database.compileStatement(sql.append(")").toString());
        int index = 1;
        for (Object id : ids) {
            if (id == null) {
                statement.bindNull(index++);
            } else {
                statement.bindLong(index++, (Long) id);
            }
        }
        return inTransaction(statement::executeUpdateDelete);
    }

    @Override
    public int deleteByIds(List ids) {
        return runWithIds("DELETE FROM " + table, ids);
    }

    @Override
    public int markAllocated(ArrayList ids) {
        // Without an already_allocated column nothing is marked, and 0 is returned.
        return keyed ? runWithIds("UPDATE " + table + " SET already_allocated = 1", ids) : 0;
    }

    /**
     * Releasing in finally hands a pooled statement back even when the delete throws, so later
     * acquires can reuse it. A statement compiled here from sql is used once.
     */
    private int runBelow(SharedSQLiteStatement shared, String sql, long accesses) {
        SupportSQLiteStatement statement = shared != null ? shared.acquire() : database.compileStatement(sql);
        statement.bindLong(1, accesses);
        try {
            return inTransaction(statement::executeUpdateDelete);
        } finally {
            if (shared != null) {
                shared.release(statement);
            }
        }
    }

    @Override
    public int deleteBelowAccesses(long accesses) {
        // The comparison is strict: with a bound of 500, a row at 500 stays and a row at 499 is
        // deleted.
        return runBelow(deleteBelowStatement, "DELETE FROM " + table + " WHERE accesses < ?", accesses);
    }

    @Override
    public int deleteAllocatedBelowAccesses(long accesses) {
        return keyed ? runBelow(deleteAllocatedStatement, "DELETE FROM " + table + " WHERE already_allocated = 1 AND accesses < ?", accesses) : 0;
    }

    /**
     * Binds args to positions 1 to n in order: null as NULL, a String as text, and anything else
     * as a Number through longValue, so an int limit binds as a long. The cursor is closed and the
     * pooled query released in finally, even when read throws.
     */
    private List<MuteRecord> query(String sql, Object... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                query.bindNull(i + 1);
            } else if (args[i] instanceof String) {
                query.bindString(i + 1, (String) args[i]);
            } else {
                query.bindLong(i + 1, ((Number) args[i]).longValue());
            }
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<MuteRecord> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(read(cursor));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static MuteRecord first(List<MuteRecord> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List getTop(int limit) {
        return query("SELECT * FROM " + table + " ORDER BY accesses DESC LIMIT ?", limit);
    }

    @Override
    public List getUnallocated(int limit) {
        return keyed ? query("SELECT * FROM " + table + " WHERE already_allocated = 0 ORDER BY accesses DESC LIMIT ?", limit)
                : getTop(limit);
    }

    @Override
    public List getTopByAdjust(int animatedTitles, String adjust) {
        // Arguments go in adjust first to match the placeholders, though the method takes
        // animatedTitles first. Non-keyed tables ignore both arguments and return the single row
        // with the most accesses.
        return keyed ? query("SELECT * FROM " + table + " WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT 1",
                adjust, animatedTitles) : getTop(1);
    }

    @Override
    public MuteRecord findNearest(long allowReload) {
        // Orders by distance in either direction: with allowReload 100 and rows at 90 and 120, the
        // distances are 10 and 20, so the row at 90 is returned. Non-keyed tables measure against
        // accesses.
        return first(query("SELECT * FROM " + table + " ORDER BY ABS(" + (keyed ? "allow_reload" : "accesses") + " - ?) ASC LIMIT 1",
                allowReload));
    }

    @Override
    public MuteRecord findNearestByAdjust(String adjust, long allowReload) {
        return keyed ? first(query("SELECT * FROM " + table + " WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1",
                adjust, allowReload)) : findNearest(allowReload);
    }

    @Override
    public MuteRecord findById(long id) {
        // A one-value IN list matches only that id, and no match gives null.
        return first(query("SELECT * FROM " + table + " WHERE abandoned_inline_playback IN (?)", id));
    }
}
