/*
 * Deletes a resolve row by entity: g() reads only abandonedInlinePlayback from the ResolveRecord
 * and binds it, so every other field of the passed record is ignored.
 */
package app.resolvedb;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wiseplay.db.WiseplayAppDb_Impl;

import entity.ResolveRecord;

import room.EntityDeletionOrUpdateAdapter;

public final class ResolveDeleteByIdAdapter extends EntityDeletionOrUpdateAdapter {
  public ResolveDeleteByIdAdapter(WiseplayAppDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String d() {
    return "DELETE FROM `resolve` WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void g(SupportSQLiteStatement stmt, Object o) {
    int _argIndex = 1;
    stmt.bindLong(_argIndex, ((ResolveRecord) o).abandonedInlinePlayback);
  }
}
