/*
 * Room update adapter that rewrites every column of the exported row matching a record's
 * abandoned_inline_playback. bind fills the thirteen SET placeholders in createQuery order. It
 * then binds the same key again as the fourteenth, WHERE argument, so the row keeps its key.
 * Absent values become SQL NULL, the boolean becomes 1 or 0, and the protocol becomes its integer
 * code. The DAO is held only for its converter.
 */
package exported;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.location2.Step;

import records.ExportedRecord;

public final class ExportedUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * The owning DAO, whose sourceFactory is touched before the protocol code is bound.
     */
    public final ExportedDao dao;

    public ExportedUpdateAdapter(ExportedDao exportedDao, RecordsDb_Impl recordsDb) {
        super(recordsDb);
        this.dao = exportedDao;
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ExportedRecord exportedRecord = (ExportedRecord) obj;
        // Unlike the insert statements there is no nullif here, so a key of 0 is written as 0 and
        // also matched as 0.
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
        // Only the protocol's integer code is written; a null animatedTitles throws
        // NullPointerException at this point.
        supportSQLiteStatement.bindLong(13, ingressProtocol.code);
        // Index 14 is the WHERE argument and reads the same field as index 1, so the row is found
        // and rewritten under the same key.
        supportSQLiteStatement.bindLong(14, exportedRecord.abandonedInlinePlayback);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR ABORT makes a constraint conflict undo this statement's changes and fail it, leaving
        // earlier statements in the transaction in place.
        return "UPDATE OR ABORT `exported` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`accessory` = ?,`align` = ?,`coerce` = ?,`encodings` = ?,`file_id` = ?,`folder` = ?,`ticker` = ?,`accesses` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
    }
}
