/*
 * Rewrites a whole alternate row from an AlternateRow, finding the stored row by
 * abandoned_inline_playback. d gives UPDATE OR ABORT SQL with nine parameters and g binds them; a
 * constraint violation aborts the statement and undoes its changes.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.entities.AlternateRow;

import location3.SourceFactory;

import app.location2.Step;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class AlternateUpdateStatement extends EntityDeletionOrUpdateAdapter {
  public final AlternateDatabase database;

  public AlternateUpdateStatement(AlternateDatabase alternateDatabase, RecordsDb_Impl recordsDb) {
    super(recordsDb);
    this.database = alternateDatabase;
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `alternate` SET `abandoned_inline_playback` = ?,`screen_brightness` = ?,`adjust` = ?,`allow_reload` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    // Indexes 1 to 8 carry the new values in column order, with NULL for a missing adjust or
    // accessory and 1 or 0 for alreadyAllocated.
    AlternateRow alternateRow = (AlternateRow) obj;
    supportSQLiteStatement.bindLong(1, alternateRow.abandonedInlinePlayback);
    supportSQLiteStatement.bindLong(2, alternateRow.screenBrightness);
    if (alternateRow.adjust == null) {
      supportSQLiteStatement.bindNull(3);
    } else {
      supportSQLiteStatement.bindString(3, alternateRow.adjust);
    }
    supportSQLiteStatement.bindLong(4, alternateRow.allowReload);
    supportSQLiteStatement.bindLong(5, alternateRow.accesses);
    if (alternateRow.accessory == null) {
      supportSQLiteStatement.bindNull(6);
    } else {
      supportSQLiteStatement.bindString(6, alternateRow.accessory);
    }
    supportSQLiteStatement.bindLong(7, alternateRow.alreadyAllocated ? 1L : 0L);
    SourceFactory sourceFactory = this.database.sourceFactory;
    Step step = alternateRow.animatedTitles;
    // Throws NullPointerException when sourceFactory is null, before index 8 is bound.
    sourceFactory.getClass();
    supportSQLiteStatement.bindLong(8, step.code);
    // The WHERE key reuses abandonedInlinePlayback, so the row keeps its key: a row with value 5
    // binds 5 at both index 1 and index 9.
    supportSQLiteStatement.bindLong(9, alternateRow.abandonedInlinePlayback);
  }
}
