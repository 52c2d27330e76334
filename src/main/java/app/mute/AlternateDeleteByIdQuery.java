/*
 * Deletes the alternate row whose abandoned_inline_playback matches the given row's value. g reads
 * only that one field, so the rest of the AlternateRow is ignored.
 */
package app.mute;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

import app.entities.AlternateRow;

import x0.f_2;

public final class AlternateDeleteByIdQuery extends f_2 {
  public AlternateDeleteByIdQuery(WiseplayAppDb_Impl wiseplayAppDb_Impl) {
    super(wiseplayAppDb_Impl);
  }

  @Override
  public final String d() {
    return "DELETE FROM `alternate` WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void g(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    supportSQLiteStatement.bindLong(1, ((AlternateRow) obj).abandonedInlinePlayback);
  }
}
