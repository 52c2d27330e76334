/*
 * Supplies the SQL that deletes the interval rows whose abandoned_inline_playback equals one bound
 * value.
 */
package app.db.interval;

import com.wiseplay.db.WiseplayAppDb_Impl;

import x0.m_2;

public final class DeleteByAbandonedInlinePlayback extends m_2 {
  public DeleteByAbandonedInlinePlayback(WiseplayAppDb_Impl database) {
    super(database);
  }

  @Override
  public final String d() {
    String _query = "DELETE FROM interval WHERE abandoned_inline_playback = ?";
    return _query;
  }
}
