/*
 * Reads and writes StateRecord rows in the speaker table through Room. Reads bind their arguments
 * into a pooled RoomSQLiteQuery, resolve column indexes by name and rebuild each row as a
 * StateRecord, passing abandoned_inline_playback, compatible, accesses, bit, surface_size, scroll
 * and accessory as the seven constructor arguments in that order. Writes go through the adapters
 * and the shared accesses-below statement built in the constructor. Each write asserts it is not
 * inside a suspending transaction and runs between beginTransaction and endTransaction, so an
 * exception before setTransactionSuccessful rolls the work back.
 */
package app.speaker.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.lifecycle.StateRecord;
import app.cache.entry.CacheEntry;
import coroutine.SpeakerConverter;
import dao.BaseDao;
import surface.SpeakerSurface;
import surface.SpeakerSurfaceLarge;
import surface.SpeakerSurfaceSmall;
import records.MuteRecord;

public final class SpeakerDaoImpl extends BaseDao {

    /**
     * Shared by every query and transaction here; the adapters and statements are built against
     * this same instance.
     */
    public final RoomDatabase database;
    public final SpeakerInsertAdapter insertAdapter;
    public final SpeakerInsertOrReplaceAdapter insertOrReplaceAdapter;
    public final SpeakerUpdateAdapter updateAdapter;
    /**
     * Kept so deleteBelowAccesses can acquire the compiled DELETE with accesses below a bound and hand it
     * back with release after each call.
     */
    public final SpeakerDeleteByAccessesBelowQuery deleteOlderThanStatement;
    public final SpeakerConverter converter = new SpeakerConverter();

    @Override
    public final int markAllocated(ArrayList items) {
        return 0;
    }

    /**
     * Returns the row whose accesses value is nearest the argument, or null when the table is
     * empty. With rows at accesses 10 and 20 and an argument of 14, the distances are 4 and 6, so
     * the row at 10 comes back; on a tie the SQL gives no second ordering, so either row may be
     * returned.
     */
    @Override
    public final StateRecord findNearest(long accesses) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM speaker ORDER BY ABS(accesses - ?) ASC LIMIT 1", 1);
        statement.bindLong(1, accesses);
        // Throws if the calling thread is inside a suspending Room transaction, where this
        // blocking read must not run.
        database.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Indexes are looked up by column name, so the mapping does not depend on the column
            // order of SELECT *; a missing column throws IllegalArgumentException.
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int durationMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compatible");
            int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int payloadBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bit");
            int scaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surface_size");
            int rotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scroll");
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            StateRecord result = null;
            // moveToFirst is false for an empty result, so result stays null and null is returned.
            if (cursor.moveToFirst()) {
                long timestamp = cursor.getLong(timestampIndex);
                long durationMillis = cursor.getLong(durationMillisIndex);
                long sequence = cursor.getLong(sequenceIndex);
                int payloadBit = cursor.getInt(payloadBitIndex);
                // The stored bit is an index into the known surfaces
                SpeakerSurface[] payloadBitSet = new SpeakerSurface[]{SpeakerSurfaceSmall.INSTANCE, SpeakerSurfaceLarge.INSTANCE};
                // Reordering the two entries above would change which surface every stored bit
                // reads back as.
                SpeakerSurface payload = CollectionsKt.listOf(payloadBitSet).get(payloadBit);
                // Each nullable text column is checked with isNull first so SQL NULL becomes a
                // Java null in the record.
                String scale = cursor.isNull(scaleIndex) ? null : cursor.getString(scaleIndex);
                String rotation = cursor.isNull(rotationIndex) ? null : cursor.getString(rotationIndex);
                String detail = cursor.isNull(detailIndex) ? null : cursor.getString(detailIndex);
                result = new StateRecord(timestamp, durationMillis, sequence, payload, scale, rotation, detail);
            }
            return result;
        } finally {
            // Both run in finally, even when mapping throws; release hands the RoomSQLiteQuery
            // back to Room's shared pool, so it must not be used afterwards.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final int deleteAllocatedBelowAccesses(long timestampThreshold) {
        return 0;
    }

    /**
     * Field initialisers run before this body, so converter already exists when the adapters,
     * which read dao.converter while binding, are handed this DAO.
     */
    public SpeakerDaoImpl(RecordsDb_Impl database) {
        this.database = database;
        insertAdapter = new SpeakerInsertAdapter(this, database);
        insertOrReplaceAdapter = new SpeakerInsertOrReplaceAdapter(this, database);
        new SpeakerDeleteAdapter(database);
        updateAdapter = new SpeakerUpdateAdapter(this, database);
        new SpeakerDeleteByIdQuery(database);
        new SpeakerDeleteByAccessoryQuery(database);
        deleteOlderThanStatement = new SpeakerDeleteByAccessesBelowQuery(database);
        new SpeakerDeleteByAccessesQuery(database);
        new SpeakerDeleteAllQuery(database);
    }

    @Override
    public final int update(MuteRecord query) {
        StateRecord item = (StateRecord) (Object) query;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int acc = 0;
        try {
            acc += updateAdapter.handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return acc;
    }

    /**
     * Runs the base lookup inside a transaction and casts its result to StateRecord; a result of
     * another type throws ClassCastException before setTransactionSuccessful, so the transaction
     * rolls back.
     */
    @Override
    public final MuteRecord fetch(String key, int alt) {
        database.beginTransaction();
        StateRecord result = null;
        try {
            result = (StateRecord) super.fetch(key, alt);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns up to limit rows in the table's own scan order, each mapped as in findNearest. A
     * limit of 0 gives an empty list, and a negative limit sets no upper bound in SQLite.
     */
    @Override
    public final List getTop(int limit) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM speaker LIMIT ?", 1);
        statement.bindLong(1, limit);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int durationMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compatible");
            int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int payloadBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bit");
            int scaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surface_size");
            int rotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scroll");
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            // getCount sizes the list up front; the loop then starts from the cursor's
            // before-first position and moves once per row.
            ArrayList results = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long timestamp = cursor.getLong(timestampIndex);
                long durationMillis = cursor.getLong(durationMillisIndex);
                long sequence = cursor.getLong(sequenceIndex);
                int payloadBit = cursor.getInt(payloadBitIndex);
                SpeakerSurface payload = CollectionsKt.listOf(new SpeakerSurface[]{ SpeakerSurfaceSmall.INSTANCE, SpeakerSurfaceLarge.INSTANCE })
                        .get(payloadBit);
                String scale = cursor.isNull(scaleIndex) ? null : cursor.getString(scaleIndex);
                String rotation = cursor.isNull(rotationIndex) ? null : cursor.getString(rotationIndex);
                String detail = cursor.isNull(detailIndex) ? null : cursor.getString(detailIndex);
                results.add(new StateRecord(timestamp, durationMillis, sequence, payload, scale, rotation, detail));
            }
            return results;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Casts to StateRecord and returns the id from insertAndReturnId; a conflicting row is deleted
     * and replaced rather than skipped.
     */
    @Override
    public final long insertOrReplace(MuteRecord speaker) {
        StateRecord item = (StateRecord) speaker;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertOrReplaceAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs findNearest on accesses inside a transaction and returns its record, or null for an
     * empty table.
     */
    @Override
    public final MuteRecord findNearestByAdjust(String key, long accesses) {
        database.beginTransaction();
        StateRecord result = null;
        try {
            result = findNearest(accesses);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List getTopByAdjust(int offset, String query) {
        database.beginTransaction();
        List result = null;
        try {
            result = getTop(1);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps getTop in a transaction; if the read throws, endTransaction runs without the
     * success mark.
     */
    @Override
    public final List getUnallocated(int limit) {
        database.beginTransaction();
        List result = null;
        try {
            result = getTop(limit);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Matches the argument against the abandoned_inline_playback column; a one-element IN list
     * behaves like equality, and null is returned when no row matches.
     */
    @Override
    public final MuteRecord findById(long accesses) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM speaker WHERE abandoned_inline_playback IN (?)", 1);
        statement.bindLong(1, accesses);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abandoned_inline_playback");
            int durationMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "compatible");
            int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accesses");
            int payloadBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bit");
            int scaleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surface_size");
            int rotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scroll");
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessory");
            StateRecord result = null;
            if (cursor.moveToFirst()) {
                long timestamp = cursor.getLong(timestampIndex);
                long durationMillis = cursor.getLong(durationMillisIndex);
                long sequence = cursor.getLong(sequenceIndex);
                int payloadBit = cursor.getInt(payloadBitIndex);
                SpeakerSurface[] payloadBitSet = new SpeakerSurface[]{SpeakerSurfaceSmall.INSTANCE, SpeakerSurfaceLarge.INSTANCE};
                SpeakerSurface payload = CollectionsKt.listOf(payloadBitSet).get(payloadBit);
                String scale = cursor.isNull(scaleIndex) ? null : cursor.getString(scaleIndex);
                String rotation = cursor.isNull(rotationIndex) ? null : cursor.getString(rotationIndex);
                String detail = cursor.isNull(detailIndex) ? null : cursor.getString(detailIndex);
                result = new StateRecord(timestamp, durationMillis, sequence, payload, scale, rotation, detail);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Deletes every row whose accesses value is below the argument and returns how many rows went;
     * an argument of 100 removes rows with accesses 0 through 99 and any negative values.
     */
    @Override
    public final int deleteBelowAccesses(long timestampThreshold) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction opens and released in
        // finally, so it is handed back even when execution throws.
        SupportSQLiteStatement statement = deleteOlderThanStatement.acquire();
        statement.bindLong(1, timestampThreshold);
        database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            deleteOlderThanStatement.release(statement);
        }
    }

    /**
     * Inserts the whole list in one transaction with OR IGNORE and returns the ids in input order;
     * an exception partway through rolls back rows already written.
     */
    @Override
    public final List insertAll(List items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List insertedIds = insertAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
            return insertedIds;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Single-record form of insertAll; a conflicting row is left in place rather than
     * replaced.
     */
    @Override
    public final long insert(MuteRecord speaker) {
        StateRecord item = (StateRecord) speaker;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(item);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes rows whose abandoned_inline_playback is in ids and returns the number removed. For
     * three ids the SQL becomes IN (?,?,?), and the ids are bound at positions 1, 2 and 3 in
     * iteration order.
     */
    @Override
    public final int deleteByIds(List ids) {
        database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM speaker WHERE abandoned_inline_playback IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        String sql = builder.toString();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        int index = 1;
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Long element = (Long) iterator.next();
            // A null element binds NULL, which never compares equal in SQL, so it fills a
            // placeholder but deletes nothing.
            if (element == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, element);
            }
            index++;
        }
        // Only execution runs inside the transaction; compiling and binding happen before it.
        database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
