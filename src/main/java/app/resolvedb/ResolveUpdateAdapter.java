/*
 * Rewrites all seven columns of the resolve row that has the record's abandonedInlinePlayback,
 * taking every value from one ResolveRecord; UPDATE OR ABORT makes a constraint clash fail the
 * statement.
 */
package app.resolvedb;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.ResolveRecord;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ResolveUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final ResolveDao dao;

  public ResolveUpdateAdapter(ResolveDao dao, RecordsDb_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `resolve` SET `abandoned_inline_playback` = ?,`adjust` = ?,`allow_reload` = ?,`accesses` = ?,`accessory` = ?,`already_allocated` = ?,`animated_titles` = ? WHERE `abandoned_inline_playback` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    final ResolveRecord entity = (ResolveRecord) o;
    int _argIndex = 1;
    // The id is bound twice, here for the SET and at index 8 for the WHERE; id 42 gives SET
    // abandoned_inline_playback = 42 ... WHERE abandoned_inline_playback = 42, so the key itself
    // never changes and a missing id updates nothing.
    stmt.bindLong(_argIndex, entity.abandonedInlinePlayback);
    _argIndex = 2;
    if (entity.adjust == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.adjust);
    }
    _argIndex = 3;
    stmt.bindLong(_argIndex, entity.allowReload);
    _argIndex = 4;
    stmt.bindLong(_argIndex, entity.accesses);
    _argIndex = 5;
    if (entity.accessory == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, entity.accessory);
    }
    _argIndex = 6;
    final int _tmp;
    // true is written as 1 and false as 0.
    _tmp = entity.alreadyAllocated ? 1 : 0;
    stmt.bindLong(_argIndex, _tmp);
    _argIndex = 7;
    final int _tmp_1;
    _tmp_1 = entity.animatedTitles.code;
    stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 8;
    stmt.bindLong(_argIndex, entity.abandonedInlinePlayback);
  }
}
