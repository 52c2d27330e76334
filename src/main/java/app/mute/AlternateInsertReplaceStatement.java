/*
 * Writes one AlternateRow into alternate with INSERT OR REPLACE: if the row clashes with a unique
 * key, the existing row is deleted and this one is stored. The SQL, binding order and null
 * handling match AlternateInsertIgnoreStatement; only the conflict rule differs.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.entities.AlternateRow;

import location3.SourceFactory;

import app.location2.Step;

import androidx.room.EntityInsertionAdapter;

public final class AlternateInsertReplaceStatement extends EntityInsertionAdapter {
  public final AlternateDatabase database;

  public AlternateInsertReplaceStatement(AlternateDatabase alternateDatabase, RecordsDb_Impl recordsDb) {
    super(recordsDb);
    this.database = alternateDatabase;
  }

  @Override
  public final String createQuery() {
    // A bound 0 in the first column becomes NULL through nullif, so zero is never written there.
    return "INSERT OR REPLACE INTO `alternate` (`abandoned_inline_playback`,`screen_brightness`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    // Indexes 1 to 8 follow the column list. String fields bind NULL when absent, and
    // alreadyAllocated maps to 1 or 0, so true binds 1.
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
    // Fails with NullPointerException on a null sourceFactory before index 8 is bound; step.code
    // then needs a non-null animatedTitles.
    sourceFactory.getClass();
    supportSQLiteStatement.bindLong(8, step.code);
  }
}
