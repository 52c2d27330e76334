/*
 * Room insertion adapter that writes an ExportedRecord into the exported table with INSERT OR
 * IGNORE. bind copies the record's fields into the thirteen placeholders in the exact column order
 * of createQuery. Nullable strings and numbers become SQL NULL, and the boolean becomes 0 or 1.
 * The enum-like protocol is stored as its integer code. The owning ExportedDao is kept only to
 * reach its converter before that last bind.
 */
package exported;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.location2.Step;

import records.ExportedRecord;

public final class ExportedInsertAdapter extends EntityInsertionAdapter {
    /**
     * The DAO that owns this adapter; its sourceFactory is touched before the protocol code is
     * bound.
     */
    public final ExportedDao dao;

    public ExportedInsertAdapter(ExportedDao exportedDao, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.dao = exportedDao;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ExportedRecord exportedRecord = (ExportedRecord) obj;
        // The query wraps this placeholder in nullif(?, 0), so a record holding 0 inserts NULL in
        // this column rather than 0.
        supportSQLiteStatement.bindLong(1, exportedRecord.abandonedInlinePlayback);
        String adjust = exportedRecord.adjust;
        // Every nullable field follows the same pattern: null binds SQL NULL, and any other value
        // binds as text or an integer.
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
        // SQLite has no boolean type, so the flag is stored as 1 or 0; DeleteStaleQuery selects on
        // the 1.
        supportSQLiteStatement.bindLong(12, exportedRecord.alreadyAllocated ? 1L : 0L);
        ExportedDao exportedDao = this.dao;
        Step ingressProtocol = exportedRecord.animatedTitles;
        // null check on the dao's converter
        exportedDao.sourceFactory.getClass();
        // Only the protocol's integer code is stored; a null animatedTitles makes this line throw
        // NullPointerException.
        supportSQLiteStatement.bindLong(13, ingressProtocol.code);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR IGNORE drops a row that breaks a uniqueness constraint and keeps the existing one;
        // placeholder positions must match the bind indices.
        return "INSERT OR IGNORE INTO `exported` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accessory`,`align`,`coerce`,`encodings`,`file_id`,`folder`,`ticker`,`accesses`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
