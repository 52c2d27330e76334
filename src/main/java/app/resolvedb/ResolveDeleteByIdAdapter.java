/*
 * Deletes a resolve row by entity: g() reads only abandonedInlinePlayback from the ResolveRecord
 * and binds it, so every other field of the passed record is ignored.
 */
package app.resolvedb;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.ResolveRecord;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ResolveDeleteByIdAdapter extends EntityDeletionOrUpdateAdapter {
  public ResolveDeleteByIdAdapter(RecordsDb_Impl __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `resolve` WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    int _argIndex = 1;
    stmt.bindLong(_argIndex, ((ResolveRecord) o).abandonedInlinePlayback);
  }
}
