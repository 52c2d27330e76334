/*
 * DAO of the alternate table: rows are AlternateRows, read back from the columns in the
 * statements' order; animated_titles goes through SourceFactory.
 */
package app.mute;

import android.database.Cursor;

import app.entities.AlternateRow;
import dao.TableDao;
import db.RecordsDb_Impl;
import location3.SourceFactory;
import records.MuteRecord;

public final class AlternateDatabase extends TableDao {
    public final SourceFactory sourceFactory = new SourceFactory();

    /**
     * Passes the table name "alternate" to TableDao, then fills the inherited insert, replace,
     * update and delete statement fields, each built on the same database.
     */
    public AlternateDatabase(RecordsDb_Impl db) {
        super(db, "alternate", true);
        insertAdapter = new AlternateInsertIgnoreStatement(this, db);
        replaceAdapter = new AlternateInsertReplaceStatement(this, db);
        updateAdapter = new AlternateUpdateStatement(this, db);
        deleteAllocatedStatement = new AlternateDeleteAccessesQuery(db);
    }

    @Override
    protected MuteRecord read(Cursor c) {
        // Each column is looked up by name, so a column missing from the cursor throws
        // IllegalArgumentException instead of reading a wrong slot; already_allocated is stored as
        // an integer and reads as true for any non-zero value, e.g. 1, and false only for 0.
        return new AlternateRow(c.getLong(c.getColumnIndexOrThrow("abandoned_inline_playback")),
                c.getLong(c.getColumnIndexOrThrow("screen_brightness")),
                c.getString(c.getColumnIndexOrThrow("adjust")),
                c.getLong(c.getColumnIndexOrThrow("allow_reload")),
                c.getLong(c.getColumnIndexOrThrow("accesses")),
                c.getString(c.getColumnIndexOrThrow("accessory")),
                c.getInt(c.getColumnIndexOrThrow("already_allocated")) != 0,
                SourceFactory.forIndex(c.getInt(c.getColumnIndexOrThrow("animated_titles"))));
    }
}
