/*
 * Writes one AlternateRow into the alternate table with INSERT OR IGNORE, so a row that breaks a
 * constraint is skipped silently. d gives the SQL, and g binds the row's eight fields in the same
 * order as the column list.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.entities.AlternateRow;

import location3.SourceFactory;

import app.location2.Step;

import androidx.room.EntityInsertionAdapter;

public final class AlternateInsertIgnoreStatement extends EntityInsertionAdapter {
  public final AlternateDatabase database;

  public AlternateInsertIgnoreStatement(AlternateDatabase alternateDatabase, RecordsDb_Impl recordsDb) {
    super(recordsDb);
    this.database = alternateDatabase;
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) stores NULL, not 0, when abandonedInlinePlayback is 0.
    return "INSERT OR IGNORE INTO `alternate` (`abandoned_inline_playback`,`screen_brightness`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    // Indexes 1 to 8 must follow the column list. adjust and accessory bind NULL explicitly when
    // absent, and alreadyAllocated is stored as 1 or 0.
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
    // Throws NullPointerException if sourceFactory is null, before index 8 is bound; a null
    // animatedTitles then fails on step.code the same way.
    sourceFactory.getClass();
    supportSQLiteStatement.bindLong(8, step.code);
  }
}
