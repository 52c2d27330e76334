/*
 * Reads and writes rows of the idempotent table as IdempotentEntity objects. Each query binds its
 * arguments, resolves column indexes by name and builds entities from the cursor. It turns
 * animated_titles into a Step through SourceFactory.forIndex and add_comment into a list through
 * RetryJson.fromJson. Fixed-SQL writes go through the adapter and statement classes created in the
 * constructor, which read this DAO's converters when binding, while markAllocated and deleteByIds
 * assemble their IN lists on every call. Each write sits between db.beginTransaction() and a db.endTransaction() in finally,
 * and db.setTransactionSuccessful() is reached only after the statement has returned.
 */
package idempotent;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import db.RecordsDb_Impl;

import dao.BaseDao;

import entity.IdempotentEntity;

import app.location2.Step;

import records.MuteRecord;

import app.velbelia.RetryJson;

import location3.SourceFactory;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IdempotentDaoImpl extends BaseDao {
    /**
     * Used by deleteBelowAccesses, which takes a statement from it with a() and hands that
     * statement back with f() after each run.
     */
    public final DeleteAccessesBelow deleteAccessesBelowStatement;
    /**
     * Statement holder for deleteAllocatedBelowAccesses, which uses the same take-and-return pattern with
     * a() and f().
     */
    public final DeleteAllocatedBelowAccesses deleteAllocatedStatement;
    /**
     * Every method works through this object; the constructor assigns it the same database object
     * that it passes to all the statement classes.
     */
    public final RoomDatabase db;
    /**
     * Used by insert and insertAll; because conflicting rows are skipped, those calls never
     * overwrite an existing row.
     */
    public final IdempotentInsertIgnore insertIgnoreAdapter;
    /**
     * Used by insertOrReplace, whose conflict clause replaces the existing row.
     */
    public final IdempotentInsertReplace insertReplaceAdapter;
    /**
     * Shared with the three writing adapters, which read it through their dao field. Field
     * initializers run before the constructor body, so it exists before those adapters are built.
     */
    public final RetryJson listConverter = new RetryJson();
    /**
     * Converts animated_titles in both directions: writers store Step.code and readers call
     * SourceFactory.forIndex.
     */
    public final SourceFactory priorityConverter = new SourceFactory();
    /**
     * Used only by update.
     */
    public final IdempotentUpdateAdapter updateAdapter;

    @Override
    public final MuteRecord findNearest(long reload) {
        // Picks the row whose allow_reload is nearest to reload. With rows at 100 and 130 and
        // reload 120, the distances are 20 and 10, so the 130 row wins; ties fall to whatever
        // order SQLite returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM idempotent ORDER BY ABS(allow_reload - ?) ASC LIMIT 1", 1);
        query.bindLong(1, reload);
        this.db.assertNotSuspendingTransaction();
        // The cursor from here is closed on both the normal path and in the catch, and query.release()
        // follows each close before the method returns or rethrows.
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            // Each index is resolved once by column name before any row is read, then reused for
            // every read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int allocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int titlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_comment");
            IdempotentEntity idempotentEntity = null;
            // On an empty table moveToFirst fails and the method returns null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                // adjust and accessory are nullable, so isNull is checked before reading and NULL
                // becomes a null field.
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                // already_allocated is written as 1 or 0; any nonzero value reads as true.
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                // forIndex reverses the write side, which stores Step.code, so the stored codes
                // and forIndex must agree.
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                // The add_comment JSON is parsed back with RetryJson.fromJson, which also receives
                // null when the column is NULL.
                idempotentEntity = new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments));
            }
            cursor.close();
            query.release();
            return idempotentEntity;
        } catch (Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }
    }

    @Override
    public final MuteRecord findById(long entityId) {
        // IN with one placeholder acts as equality on abandoned_inline_playback; an id with no row
        // yields null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM idempotent WHERE abandoned_inline_playback IN (?)", 1);
        query.bindLong(1, entityId);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int allocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int titlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_comment");
            IdempotentEntity idempotentEntity = null;
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                idempotentEntity = new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments));
            }
            cursor.close();
            query.release();
            return idempotentEntity;
        } catch (Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }
    }

    @Override
    public final MuteRecord findNearestByAdjust(String key, long reload) {
        // Uses the same nearest-allow_reload ordering as findNearest, but only among rows whose
        // adjust equals key.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM idempotent WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1", 2);
        // A null key is bound as NULL, and adjust = NULL is never true in SQL, so a null key
        // always makes this method return null.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        // Parameter 2 is the reload target inside ABS; the adjust filter is at index 1.
        query.bindLong(2, reload);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int allocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int titlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_comment");
            IdempotentEntity idempotentEntity = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                idempotentEntity = new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments));
            }
            cursor.close();
            query.release();
            return idempotentEntity;
        } catch (Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }
    }

    @Override
    public final List getTop(int limit) {
        // Returns up to limit rows, highest accesses first; an empty table gives an empty list,
        // never null. In SQLite a negative limit removes the cap, so every row comes back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM idempotent ORDER BY accesses DESC LIMIT ?", 1);
        query.bindLong(1, (long) limit);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int allocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int titlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_comment");
            // The list is presized to the cursor's row count and filled in cursor order, which
            // keeps the DESC ordering.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                arrayList.add(new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments)));
            }
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }
    }

    @Override
    public final List getTopByAdjust(int titles, String key) {
        // Filters on both adjust and animated_titles, comparing titles with the stored Step code,
        // then orders the matches by accesses.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM idempotent WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?", 3);
        // A null key binds NULL, which matches no row and gives an empty list.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        query.bindLong(2, (long) titles);
        // The LIMIT parameter is bound to 1, so the returned list holds at most one row.
        query.bindLong(3, 1);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int allocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int titlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_comment");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                arrayList.add(new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments)));
            }
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }
    }

    @Override
    public final List getUnallocated(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM idempotent WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?", 2);
        // already_allocated is bound to 0 because the writers store false as 0, so rows flagged by
        // markAllocated (value 1) are left out.
        query.bindLong(1, 0);
        query.bindLong(2, (long) limit);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int adjustIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjust");
            int allowReloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allow_reload");
            int accessesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int accessoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            int allocatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "already_allocated");
            int titlesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animated_titles");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_comment");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                arrayList.add(new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments)));
            }
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable throwable) {
            cursor.close();
            query.release();
            throw throwable;
        }
    }

    /**
     * Returns how many rows were removed: with limit 5, rows with accesses 0 to 4 are deleted and
     * a row with 5 stays.
     */
    @Override
    public final int deleteBelowAccesses(long limit) {
        this.db.assertNotSuspendingTransaction();
        // The statement is taken before db.beginTransaction() and passed back to f() in finally, whether or not
        // the delete throws.
        SupportSQLiteStatement statement = this.deleteAccessesBelowStatement.acquire();
        statement.bindLong(1, limit);
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            // db.setTransactionSuccessful() is reached only when executeUpdateDelete returns normally; db.endTransaction() in finally
            // runs either way.
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            this.deleteAccessesBelowStatement.release(statement);
        }
    }

    /**
     * Works like deleteBelowAccesses but only among rows with already_allocated = 1: with limit 3,
     * an allocated row with 2 accesses is deleted and an unallocated one stays.
     */
    @Override
    public final int deleteAllocatedBelowAccesses(long limit) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllocatedStatement.acquire();
        statement.bindLong(1, limit);
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            // The order in finally is db.endTransaction() first, then the statement goes back to f().
            this.db.endTransaction();
            this.deleteAllocatedStatement.release(statement);
        }
    }

    /**
     * The field initializers for listConverter and priorityConverter have already run, so the
     * adapters given this can use them when they bind.
     */
    public IdempotentDaoImpl(RecordsDb_Impl recordsDb) {
        this.db = recordsDb;
        // The adapters read only the converters from this DAO.
        this.insertIgnoreAdapter = new IdempotentInsertIgnore(this, recordsDb);
        this.insertReplaceAdapter = new IdempotentInsertReplace(this, recordsDb);
        new IdempotentDeleteAdapter(recordsDb);
        this.updateAdapter = new IdempotentUpdateAdapter(this, recordsDb);
        new DeleteByAbandonedId(recordsDb);
        new DeleteByAccessory(recordsDb);
        this.deleteAccessesBelowStatement = new DeleteAccessesBelow(recordsDb);
        new DeleteByAccessesIn(recordsDb);
        new DeleteAllIdempotent(recordsDb);
        this.deleteAllocatedStatement = new DeleteAllocatedBelowAccesses(recordsDb);
    }

    // Flags the rows with the given ids as allocated.
    @Override
    public final int markAllocated(ArrayList arrayList) {
        this.db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        // The flag placeholder comes first, so it is parameter 1 and the ids start at 2.
        builder.append("UPDATE idempotent SET already_allocated = ");
        builder.append("?");
        builder.append(" WHERE abandoned_inline_playback in (");
        // The IN list must hold one placeholder per id: for ids [5, 7] the flag binds at 1 and the
        // ids bind at 2 and 3.
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.db.compileStatement(builder.toString());
        // The flag is always bound to 1, so this method can only set it and never clear it.
        statement.bindLong(1, 1);
        int i = 2;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each element is cast to Long, so a non-Long element throws ClassCastException; a
            // null element binds NULL, which matches no row in IN.
            Long id = (Long) it.next();
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
            i++;
        }
        this.db.beginTransaction();
        try {
            // Returns the number of rows whose flag was set; ids that have no row add nothing to
            // it.
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes the rows whose ids are in list and returns how many were removed. The SQL is rebuilt
     * on each call because the length of the IN list follows list.size().
     */
    @Override
    public final int deleteByIds(List list) {
        this.db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM idempotent WHERE abandoned_inline_playback IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.db.compileStatement(builder.toString());
        // Binding starts at 1 here because, unlike markAllocated, there is no leading value
        // parameter.
        int i = 1;
        for (Long id : (List<Long>) list) {
            // A null id binds NULL, which IN never matches.
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
            i++;
        }
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * The argument is cast through Object, so one that is not an IdempotentEntity throws
     * ClassCastException before any database call.
     */
    @Override
    public final int update(MuteRecord cacheEntry) {
        IdempotentEntity idempotentEntity = (IdempotentEntity) (Object) cacheEntry;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter's result is returned only after db.setTransactionSuccessful(); if h throws, db.endTransaction() still runs
            // and nothing is returned.
            int count = this.updateAdapter.handle(idempotentEntity) + 0;
            this.db.setTransactionSuccessful();
            return count;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Goes through the OR IGNORE adapter, so an entity that clashes with an existing row leaves
     * that row untouched.
     */
    @Override
    public final long insert(MuteRecord muteRecord) {
        IdempotentEntity idempotentEntity = (IdempotentEntity) muteRecord;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long rowId = this.insertIgnoreAdapter.insertAndReturnId(idempotentEntity);
            this.db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Inserts the whole list between a single db.beginTransaction() and db.endTransaction() pair and returns the List that k
     * gives back.
     */
    @Override
    public final List insertAll(List list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            List rowIds = this.insertIgnoreAdapter.insertAndReturnIdsList(list);
            this.db.setTransactionSuccessful();
            return rowIds;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Uses the OR REPLACE adapter, so a clashing row is deleted and replaced by this entity.
     */
    @Override
    public final long insertOrReplace(MuteRecord muteRecord) {
        IdempotentEntity idempotentEntity = (IdempotentEntity) muteRecord;
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long rowId = this.insertReplaceAdapter.insertAndReturnId(idempotentEntity);
            this.db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.db.endTransaction();
        }
    }

    // Runs the inherited lookup inside a transaction.
    @Override
    public final MuteRecord fetch(String key, int type) {
        // The cast requires super.fetch to return an IdempotentEntity or null; anything else throws
        // ClassCastException inside the try, and db.endTransaction() still runs.
        this.db.beginTransaction();
        try {
            IdempotentEntity idempotentEntity = (IdempotentEntity) super.fetch(key, type);
            this.db.setTransactionSuccessful();
            return idempotentEntity;
        } finally {
            this.db.endTransaction();
        }
    }
}
