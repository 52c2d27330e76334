/*
 * DAO of the exported table: rows are ExportedRecords, read back from the columns in the
 * adapters' order; animated_titles goes through SourceFactory.
 */
package exported;

import android.database.Cursor;

import dao.TableDao;
import db.RecordsDb_Impl;
import location3.SourceFactory;
import records.ExportedRecord;
import records.MuteRecord;

/**
 * Extends TableDao. The constructor fills the insert, replace, update and two delete statements
 * held by the base class, and read turns one cursor row into an ExportedRecord.
 */
public final class ExportedDao extends TableDao {
    public final SourceFactory sourceFactory = new SourceFactory();

    public ExportedDao(RecordsDb_Impl db) {
        super(db, "exported", true);
        // Each adapter and query below is built on the same db handed to the base class; the three
        // adapters also take this DAO.
        insertAdapter = new ExportedInsertAdapter(this, db);
        replaceAdapter = new ExportedInsertOrReplaceAdapter(this, db);
        updateAdapter = new ExportedUpdateAdapter(this, db);
        deleteBelowStatement = new DeleteByAccessesBeforeQuery(db);
        deleteAllocatedStatement = new DeleteStaleQuery(db);
    }

    /**
     * Checks isNull before getLong so a NULL coerce column reaches ExportedRecord as null rather
     * than as a number; getColumnIndexOrThrow throws IllegalArgumentException when the cursor
     * lacks the column.
     */
    private static Long nullableLong(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getLong(index);
    }

    /**
     * Same NULL handling as nullableLong, for the Integer columns encodings and file_id.
     */
    private static Integer nullableInt(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getInt(index);
    }

    @Override
    protected MuteRecord read(Cursor c) {
        // Columns are looked up by name, so their order in the query does not matter, but the
        // arguments must follow ExportedRecord's constructor order, where accesses comes after
        // ticker. already_allocated is read as an int and any nonzero value gives true, so 2
        // becomes true and 0 false. animated_titles is stored as an int that
        // SourceFactory.forIndex turns back into a Step.
        return new ExportedRecord(c.getLong(c.getColumnIndexOrThrow("abandoned_inline_playback")),
                c.getString(c.getColumnIndexOrThrow("adjust")),
                c.getLong(c.getColumnIndexOrThrow("allow_reload")),
                c.getString(c.getColumnIndexOrThrow("accessory")),
                c.getString(c.getColumnIndexOrThrow("align")),
                nullableLong(c, "coerce"),
                nullableInt(c, "encodings"),
                nullableInt(c, "file_id"),
                c.getString(c.getColumnIndexOrThrow("folder")),
                c.getString(c.getColumnIndexOrThrow("ticker")),
                c.getLong(c.getColumnIndexOrThrow("accesses")),
                c.getInt(c.getColumnIndexOrThrow("already_allocated")) != 0,
                SourceFactory.forIndex(c.getInt(c.getColumnIndexOrThrow("animated_titles"))));
    }
}
