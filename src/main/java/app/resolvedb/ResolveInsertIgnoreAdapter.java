/*
 * Binds a ResolveRecord into an INSERT OR IGNORE of all seven resolve columns, so a row that hits
 * a uniqueness or key conflict is skipped rather than stored; g() fills the placeholders that d()
 * declares.
 */
package app.resolvedb;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.ResolveRecord;

import androidx.room.EntityInsertionAdapter;

public final class ResolveInsertIgnoreAdapter extends EntityInsertionAdapter {
  public final ResolveDao dao;

  public ResolveInsertIgnoreAdapter(ResolveDao dao, RecordsDb_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // nullif turns an id of 0 into NULL, so a record whose abandonedInlinePlayback is 0 is
    // inserted without an explicit key value.
    return "INSERT OR IGNORE INTO `resolve` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    final ResolveRecord entity = (ResolveRecord) o;
    int _argIndex = 1;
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
    // Booleans are stored as 1 or 0, the values the dao's already_allocated filters compare
    // against.
    _tmp = entity.alreadyAllocated ? 1 : 0;
    stmt.bindLong(_argIndex, _tmp);
    _argIndex = 7;
    final int _tmp_1;
    _tmp_1 = entity.animatedTitles.code;
    stmt.bindLong(_argIndex, _tmp_1);
  }
}
