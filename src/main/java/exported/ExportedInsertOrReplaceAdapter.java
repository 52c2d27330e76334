/*
 * Room insertion adapter that writes an ExportedRecord into the exported table, overwriting any
 * row it collides with. bind fills the thirteen placeholders in createQuery's column order. Absent
 * strings and numbers become SQL NULL, the boolean becomes 1 or 0, and the protocol becomes its
 * integer code. Apart from the conflict clause, the binding is the same as the ignoring insert.
 * The DAO reference serves only the converter touch before the final bind.
 */
package exported;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.location2.Step;

import records.ExportedRecord;

public final class ExportedInsertOrReplaceAdapter extends EntityInsertionAdapter {
    /**
     * The owning DAO, read in bind to reach its sourceFactory converter.
     */
    public final ExportedDao dao;

    public ExportedInsertOrReplaceAdapter(ExportedDao exportedDao, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.dao = exportedDao;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ExportedRecord exportedRecord = (ExportedRecord) obj;
        // nullif(?, 0) in the query turns a key of 0 into NULL, so a record that was never
        // assigned one does not store 0.
        supportSQLiteStatement.bindLong(1, exportedRecord.abandonedInlinePlayback);
        String adjust = exportedRecord.adjust;
        if (adjust == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, adjust);
        }
        supportSQLiteStatement.bindLong(3, exportedRecord.allowReload);
        String accessory = exportedRecord.accessory;
        if (accessory == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, accessory);
        }
        String align = exportedRecord.align;
        if (align == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, align);
        }
        // coerce binds as a long directly, while the Integer fields below are widened to long,
        // since SQLite integers are 64-bit.
        Long coerce = exportedRecord.coerce;
        if (coerce == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindLong(6, coerce.longValue());
        }
        Integer encodings = exportedRecord.encodings;
        if (encodings == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindLong(7, encodings.intValue());
        }
        Integer fileId = exportedRecord.fileId;
        if (fileId == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, fileId.intValue());
        }
        String folder = exportedRecord.folder;
        if (folder == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, folder);
        }
        String ticker = exportedRecord.ticker;
        if (ticker == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, ticker);
        }
        supportSQLiteStatement.bindLong(11, exportedRecord.accesses);
        // The boolean flag is stored as 1 for true and 0 for false.
        supportSQLiteStatement.bindLong(12, exportedRecord.alreadyAllocated ? 1L : 0L);
        ExportedDao exportedDao = this.dao;
        Step ingressProtocol = exportedRecord.animatedTitles;
        // null check on the dao's converter
        exportedDao.sourceFactory.getClass();
        // Stores the protocol's integer code; a null animatedTitles throws NullPointerException
        // here before the statement runs.
        supportSQLiteStatement.bindLong(13, ingressProtocol.code);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE deletes any row that conflicts on a uniqueness constraint, then inserts this
        // one in its place.
        return "INSERT OR REPLACE INTO `exported` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accessory`,`align`,`coerce`,`encodings`,`file_id`,`folder`,`ticker`,`accesses`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
