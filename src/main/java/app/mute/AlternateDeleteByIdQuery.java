/*
 * Deletes the alternate row whose abandoned_inline_playback matches the given row's value. g reads
 * only that one field, so the rest of the AlternateRow is ignored.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import app.entities.AlternateRow;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class AlternateDeleteByIdQuery extends EntityDeletionOrUpdateAdapter {
  public AlternateDeleteByIdQuery(RecordsDb_Impl recordsDb) {
    super(recordsDb);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `alternate` WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    supportSQLiteStatement.bindLong(1, ((AlternateRow) obj).abandonedInlinePlayback);
  }
}
