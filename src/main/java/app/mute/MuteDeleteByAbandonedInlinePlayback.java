/*
 * Supplies the SQL that deletes mute rows whose abandoned_inline_playback, the column an entity's
 * id is written to, equals one bound value.
 */
package app.mute;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class MuteDeleteByAbandonedInlinePlayback extends m_2 {
  public MuteDeleteByAbandonedInlinePlayback(final WiseplayAppDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String d() {
    final String _query = "DELETE FROM mute WHERE abandoned_inline_playback = ?";
    return _query;
  }
}
