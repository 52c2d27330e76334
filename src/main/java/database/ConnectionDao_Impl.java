/*
 * DAO of the connections table: rows are the CellRecords of the serving network, built from and
 * read back to the columns in the adapters' order; animated_titles goes through SourceFactory.
 */
package database;

import android.database.Cursor;

import dao.TableDao;
import db.RecordsDb_Impl;
import kl.CellRecord;
import location3.SourceFactory;
import records.MuteRecord;

/**
 * The constructor supplies the adapters and the below-accesses statement that TableDao needs, and
 * read turns one cursor row back into a CellRecord. All SQL comes from TableDao with keyed set, so
 * the queries on adjust, allow_reload and already_allocated apply to this table.
 */
public final class ConnectionDao_Impl extends TableDao {
    public final SourceFactory sourceFactory = new SourceFactory();

    public ConnectionDao_Impl(RecordsDb_Impl db) {
        super(db, "connections", true);
        insertAdapter = new ConnectionInsertIgnoreAdapter(this, db);
        replaceAdapter = new ConnectionInsertReplaceAdapter(this, db);
        updateAdapter = new ConnectionUpdateAdapter(this, db);
        // No deleteAllocatedStatement is set, so deleteAllocatedBelowAccesses compiles its SQL in
        // TableDao on each call.
        deleteBelowStatement = new DeleteByAccessesBelowQuery(db);
    }

    @Override
    protected MuteRecord read(Cursor c) {
        // Columns are looked up by name, so the cursor's column order does not matter, and a
        // missing column throws. Any nonzero already_allocated reads as true.
        return new CellRecord(c.getLong(c.getColumnIndexOrThrow("abandoned_inline_playback")),
                c.getString(c.getColumnIndexOrThrow("adjust")),
                c.getLong(c.getColumnIndexOrThrow("allow_reload")),
                c.getString(c.getColumnIndexOrThrow("accessory")),
                c.getString(c.getColumnIndexOrThrow("colorize_filter")),
                c.getString(c.getColumnIndexOrThrow("impressed")),
                c.getLong(c.getColumnIndexOrThrow("accesses")),
                c.getInt(c.getColumnIndexOrThrow("already_allocated")) != 0,
                SourceFactory.forIndex(c.getInt(c.getColumnIndexOrThrow("animated_titles"))),
                c.getString(c.getColumnIndexOrThrow("text_to_video")));
    }
}
