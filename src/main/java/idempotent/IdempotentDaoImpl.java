/*
 * Reads and writes rows of the idempotent table as IdempotentEntity objects. Each query binds its
 * arguments, resolves column indexes by name and builds entities from the cursor. It turns
 * animated_titles into a Step through SourceFactory.forIndex and add_comment into a list through
 * RetryJson.fromJson. Fixed-SQL writes go through the adapter and statement classes created in the
 * constructor, which read this DAO's converters when binding, while markAllocated and deleteByIds
 * assemble their IN lists on every call. Each write sits between db.e() and a db.j() in finally,
 * and db.D() is reached only after the statement has returned.
 */
package idempotent;

import android.database.Cursor;

import androidx.room.i0_2;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entry.CacheEntry;

import com.wiseplay.db.WiseplayAppDb_Impl;

import dao.BaseDao;

import entity.IdempotentEntity;

import app.location2.Step;

import mute.MuteRecord;

import app.velbelia.RetryJson;

import location3.SourceFactory;

import x0.l_2;

import z0.b_2;
import z0.c_2;
import z0.f_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IdempotentDaoImpl extends BaseDao {
    /**
     * Used by deleteAccessesBelow, which takes a statement from it with a() and hands that
     * statement back with f() after each run.
     */
    public final DeleteAccessesBelow deleteAccessesBelowStatement;
    /**
     * Statement holder for deleteAllocatedBelow, which uses the same take-and-return pattern with
     * a() and f().
     */
    public final DeleteAllocatedBelowAccesses deleteAllocatedStatement;
    /**
     * Every method works through this object; the constructor assigns it the same database object
     * that it passes to all the statement classes.
     */
    public final i0_2 db;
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
    public final MuteRecord getClosest(long reload) {
        // Picks the row whose allow_reload is nearest to reload. With rows at 100 and 130 and
        // reload 120, the distances are 20 and 10, so the 130 row wins; ties fall to whatever
        // order SQLite returns.
        l_2 query = l_2.d("SELECT * FROM idempotent ORDER BY ABS(allow_reload - ?) ASC LIMIT 1", 1);
        query.bindLong(1, reload);
        this.db.d();
        // The cursor from here is closed on both the normal path and in the catch, and query.k()
        // follows each close before the method returns or rethrows.
        Cursor cursor = c_2.b(this.db, query, false, null);
        try {
            // Each index is resolved once by column name before any row is read, then reused for
            // every read.
            int idIndex = b_2.e(cursor, "abandoned_inline_playback");
            int adjustIndex = b_2.e(cursor, "adjust");
            int allowReloadIndex = b_2.e(cursor, "allow_reload");
            int accessesIndex = b_2.e(cursor, "accesses");
            int accessoryIndex = b_2.e(cursor, "accessory");
            int allocatedIndex = b_2.e(cursor, "already_allocated");
            int titlesIndex = b_2.e(cursor, "animated_titles");
            int commentIndex = b_2.e(cursor, "add_comment");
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
                this.priorityConverter.getClass();
                // forIndex reverses the write side, which stores Step.code, so the stored codes
                // and forIndex must agree.
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                this.listConverter.getClass();
                // The add_comment JSON is parsed back with RetryJson.fromJson, which also receives
                // null when the column is NULL.
                idempotentEntity = new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments));
            }
            cursor.close();
            query.k();
            return idempotentEntity;
        } catch (Throwable throwable) {
            cursor.close();
            query.k();
            throw throwable;
        }
    }

    @Override
    public final MuteRecord getById(long entityId) {
        // IN with one placeholder acts as equality on abandoned_inline_playback; an id with no row
        // yields null.
        l_2 query = l_2.d("SELECT * FROM idempotent WHERE abandoned_inline_playback IN (?)", 1);
        query.bindLong(1, entityId);
        this.db.d();
        Cursor cursor = c_2.b(this.db, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "abandoned_inline_playback");
            int adjustIndex = b_2.e(cursor, "adjust");
            int allowReloadIndex = b_2.e(cursor, "allow_reload");
            int accessesIndex = b_2.e(cursor, "accesses");
            int accessoryIndex = b_2.e(cursor, "accessory");
            int allocatedIndex = b_2.e(cursor, "already_allocated");
            int titlesIndex = b_2.e(cursor, "animated_titles");
            int commentIndex = b_2.e(cursor, "add_comment");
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
                this.priorityConverter.getClass();
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                this.listConverter.getClass();
                idempotentEntity = new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments));
            }
            cursor.close();
            query.k();
            return idempotentEntity;
        } catch (Throwable throwable) {
            cursor.close();
            query.k();
            throw throwable;
        }
    }

    @Override
    public final MuteRecord getClosestByAdjust(String key, long reload) {
        // Uses the same nearest-allow_reload ordering as getClosest, but only among rows whose
        // adjust equals key.
        l_2 query = l_2.d("SELECT * FROM idempotent WHERE adjust = ? ORDER BY ABS(allow_reload - ?) ASC LIMIT 1", 2);
        // A null key is bound as NULL, and adjust = NULL is never true in SQL, so a null key
        // always makes this method return null.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        // Parameter 2 is the reload target inside ABS; the adjust filter is at index 1.
        query.bindLong(2, reload);
        this.db.d();
        Cursor cursor = c_2.b(this.db, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "abandoned_inline_playback");
            int adjustIndex = b_2.e(cursor, "adjust");
            int allowReloadIndex = b_2.e(cursor, "allow_reload");
            int accessesIndex = b_2.e(cursor, "accesses");
            int accessoryIndex = b_2.e(cursor, "accessory");
            int allocatedIndex = b_2.e(cursor, "already_allocated");
            int titlesIndex = b_2.e(cursor, "animated_titles");
            int commentIndex = b_2.e(cursor, "add_comment");
            IdempotentEntity idempotentEntity = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                this.priorityConverter.getClass();
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                this.listConverter.getClass();
                idempotentEntity = new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments));
            }
            cursor.close();
            query.k();
            return idempotentEntity;
        } catch (Throwable throwable) {
            cursor.close();
            query.k();
            throw throwable;
        }
    }

    @Override
    public final List getMostAccessed(int limit) {
        // Returns up to limit rows, highest accesses first; an empty table gives an empty list,
        // never null. In SQLite a negative limit removes the cap, so every row comes back.
        l_2 query = l_2.d("SELECT * FROM idempotent ORDER BY accesses DESC LIMIT ?", 1);
        query.bindLong(1, (long) limit);
        this.db.d();
        Cursor cursor = c_2.b(this.db, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "abandoned_inline_playback");
            int adjustIndex = b_2.e(cursor, "adjust");
            int allowReloadIndex = b_2.e(cursor, "allow_reload");
            int accessesIndex = b_2.e(cursor, "accesses");
            int accessoryIndex = b_2.e(cursor, "accessory");
            int allocatedIndex = b_2.e(cursor, "already_allocated");
            int titlesIndex = b_2.e(cursor, "animated_titles");
            int commentIndex = b_2.e(cursor, "add_comment");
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
                this.priorityConverter.getClass();
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                this.listConverter.getClass();
                arrayList.add(new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments)));
            }
            cursor.close();
            query.k();
            return arrayList;
        } catch (Throwable throwable) {
            cursor.close();
            query.k();
            throw throwable;
        }
    }

    @Override
    public final List getMostAccessedByAdjust(int titles, String key) {
        // Filters on both adjust and animated_titles, comparing titles with the stored Step code,
        // then orders the matches by accesses.
        l_2 query = l_2.d("SELECT * FROM idempotent WHERE adjust = ? AND animated_titles = ? ORDER BY accesses DESC LIMIT ?", 3);
        // A null key binds NULL, which matches no row and gives an empty list.
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        query.bindLong(2, (long) titles);
        // The LIMIT parameter is bound to 1, so the returned list holds at most one row.
        query.bindLong(3, 1);
        this.db.d();
        Cursor cursor = c_2.b(this.db, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "abandoned_inline_playback");
            int adjustIndex = b_2.e(cursor, "adjust");
            int allowReloadIndex = b_2.e(cursor, "allow_reload");
            int accessesIndex = b_2.e(cursor, "accesses");
            int accessoryIndex = b_2.e(cursor, "accessory");
            int allocatedIndex = b_2.e(cursor, "already_allocated");
            int titlesIndex = b_2.e(cursor, "animated_titles");
            int commentIndex = b_2.e(cursor, "add_comment");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                this.priorityConverter.getClass();
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                this.listConverter.getClass();
                arrayList.add(new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments)));
            }
            cursor.close();
            query.k();
            return arrayList;
        } catch (Throwable throwable) {
            cursor.close();
            query.k();
            throw throwable;
        }
    }

    @Override
    public final List getMostAccessedUnallocated(int limit) {
        l_2 query = l_2.d("SELECT * FROM idempotent WHERE already_allocated = ? ORDER BY accesses DESC LIMIT ?", 2);
        // already_allocated is bound to 0 because the writers store false as 0, so rows flagged by
        // markAllocated (value 1) are left out.
        query.bindLong(1, 0);
        query.bindLong(2, (long) limit);
        this.db.d();
        Cursor cursor = c_2.b(this.db, query, false, null);
        try {
            int idIndex = b_2.e(cursor, "abandoned_inline_playback");
            int adjustIndex = b_2.e(cursor, "adjust");
            int allowReloadIndex = b_2.e(cursor, "allow_reload");
            int accessesIndex = b_2.e(cursor, "accesses");
            int accessoryIndex = b_2.e(cursor, "accessory");
            int allocatedIndex = b_2.e(cursor, "already_allocated");
            int titlesIndex = b_2.e(cursor, "animated_titles");
            int commentIndex = b_2.e(cursor, "add_comment");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String adjust = cursor.isNull(adjustIndex) ? null : cursor.getString(adjustIndex);
                long allowReload = cursor.getLong(allowReloadIndex);
                long accesses = cursor.getLong(accessesIndex);
                String accessory = cursor.isNull(accessoryIndex) ? null : cursor.getString(accessoryIndex);
                boolean allocated = cursor.getInt(allocatedIndex) != 0;
                int titlesCode = cursor.getInt(titlesIndex);
                this.priorityConverter.getClass();
                Step priority = SourceFactory.forIndex(titlesCode);
                String comments = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                this.listConverter.getClass();
                arrayList.add(new IdempotentEntity(id, adjust, allowReload, accesses, accessory, allocated, priority, RetryJson.fromJson(comments)));
            }
            cursor.close();
            query.k();
            return arrayList;
        } catch (Throwable throwable) {
            cursor.close();
            query.k();
            throw throwable;
        }
    }

    /**
     * Returns how many rows were removed: with limit 5, rows with accesses 0 to 4 are deleted and
     * a row with 5 stays.
     */
    @Override
    public final int deleteAccessesBelow(long limit) {
        this.db.d();
        // The statement is taken before db.e() and passed back to f() in finally, whether or not
        // the delete throws.
        SupportSQLiteStatement statement = this.deleteAccessesBelowStatement.a();
        statement.bindLong(1, limit);
        this.db.e();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            // db.D() is reached only when executeUpdateDelete returns normally; db.j() in finally
            // runs either way.
            this.db.D();
            return executeUpdateDelete;
        } finally {
            this.db.j();
            this.deleteAccessesBelowStatement.f(statement);
        }
    }

    /**
     * Works like deleteAccessesBelow but only among rows with already_allocated = 1: with limit 3,
     * an allocated row with 2 accesses is deleted and an unallocated one stays.
     */
    @Override
    public final int deleteAllocatedBelow(long limit) {
        this.db.d();
        SupportSQLiteStatement statement = this.deleteAllocatedStatement.a();
        statement.bindLong(1, limit);
        this.db.e();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.D();
            return executeUpdateDelete;
        } finally {
            // The order in finally is db.j() first, then the statement goes back to f().
            this.db.j();
            this.deleteAllocatedStatement.f(statement);
        }
    }

    /**
     * The field initializers for listConverter and priorityConverter have already run, so the
     * adapters given this can use them when they bind.
     */
    public IdempotentDaoImpl(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
        this.db = wiseplayAppDb_Impl;
        // The adapters read only the converters from this DAO.
        this.insertIgnoreAdapter = new IdempotentInsertIgnore(this, wiseplayAppDb_Impl);
        this.insertReplaceAdapter = new IdempotentInsertReplace(this, wiseplayAppDb_Impl);
        new IdempotentDeleteAdapter(wiseplayAppDb_Impl);
        this.updateAdapter = new IdempotentUpdateAdapter(this, wiseplayAppDb_Impl);
        new DeleteByAbandonedId(wiseplayAppDb_Impl);
        new DeleteByAccessory(wiseplayAppDb_Impl);
        this.deleteAccessesBelowStatement = new DeleteAccessesBelow(wiseplayAppDb_Impl);
        new DeleteByAccessesIn(wiseplayAppDb_Impl);
        new DeleteAllIdempotent(wiseplayAppDb_Impl);
        this.deleteAllocatedStatement = new DeleteAllocatedBelowAccesses(wiseplayAppDb_Impl);
    }

    // Flags the rows with the given ids as allocated.
    @Override
    public final int markAllocated(ArrayList arrayList) {
        this.db.d();
        StringBuilder builder = f_2.b();
        // The flag placeholder comes first, so it is parameter 1 and the ids start at 2.
        builder.append("UPDATE idempotent SET already_allocated = ");
        builder.append("?");
        builder.append(" WHERE abandoned_inline_playback in (");
        // The IN list must hold one placeholder per id: for ids [5, 7] the flag binds at 1 and the
        // ids bind at 2 and 3.
        f_2.a(builder, arrayList.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.db.g(builder.toString());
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
        this.db.e();
        try {
            // Returns the number of rows whose flag was set; ids that have no row add nothing to
            // it.
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.D();
            return executeUpdateDelete;
        } finally {
            this.db.j();
        }
    }

    /**
     * Deletes the rows whose ids are in list and returns how many were removed. The SQL is rebuilt
     * on each call because the length of the IN list follows list.size().
     */
    @Override
    public final int deleteByIds(List list) {
        this.db.d();
        StringBuilder builder = f_2.b();
        builder.append("DELETE FROM idempotent WHERE abandoned_inline_playback IN (");
        f_2.a(builder, list.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.db.g(builder.toString());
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
        this.db.e();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.db.D();
            return executeUpdateDelete;
        } finally {
            this.db.j();
        }
    }

    /**
     * The argument is cast through Object, so one that is not an IdempotentEntity throws
     * ClassCastException before any database call.
     */
    @Override
    public final int update(CacheEntry cacheEntry) {
        IdempotentEntity idempotentEntity = (IdempotentEntity) (Object) cacheEntry;
        this.db.d();
        this.db.e();
        try {
            // The adapter's result is returned only after db.D(); if h throws, db.j() still runs
            // and nothing is returned.
            int count = this.updateAdapter.h(idempotentEntity) + 0;
            this.db.D();
            return count;
        } finally {
            this.db.j();
        }
    }

    /**
     * Goes through the OR IGNORE adapter, so an entity that clashes with an existing row leaves
     * that row untouched.
     */
    @Override
    public final long insert(MuteRecord muteRecord) {
        IdempotentEntity idempotentEntity = (IdempotentEntity) muteRecord;
        this.db.d();
        this.db.e();
        try {
            long rowId = this.insertIgnoreAdapter.j(idempotentEntity);
            this.db.D();
            return rowId;
        } finally {
            this.db.j();
        }
    }

    /**
     * Inserts the whole list between a single db.e() and db.j() pair and returns the List that k
     * gives back.
     */
    @Override
    public final List insertAll(List list) {
        this.db.d();
        this.db.e();
        try {
            List rowIds = this.insertIgnoreAdapter.k(list);
            this.db.D();
            return rowIds;
        } finally {
            this.db.j();
        }
    }

    /**
     * Uses the OR REPLACE adapter, so a clashing row is deleted and replaced by this entity.
     */
    @Override
    public final long insertOrReplace(MuteRecord muteRecord) {
        IdempotentEntity idempotentEntity = (IdempotentEntity) muteRecord;
        this.db.d();
        this.db.e();
        try {
            long rowId = this.insertReplaceAdapter.j(idempotentEntity);
            this.db.D();
            return rowId;
        } finally {
            this.db.j();
        }
    }

    // Runs the inherited lookup inside a transaction.
    @Override
    public final MuteRecord find(String key, int type) {
        // The cast requires super.find to return an IdempotentEntity or null; anything else throws
        // ClassCastException inside the try, and db.j() still runs.
        this.db.e();
        try {
            IdempotentEntity idempotentEntity = (IdempotentEntity) super.find(key, type);
            this.db.D();
            return idempotentEntity;
        } finally {
            this.db.j();
        }
    }
}
