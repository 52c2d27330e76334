/*
 * Binds a ResolveRecord into an INSERT OR REPLACE of all seven resolve columns; on a conflict
 * SQLite removes the clashing row and writes this one, whereas the ignore adapter keeps the old
 * row.
 */
package app.resolvedb;

import androidx.sqlite.db.SupportSQLiteStatement;

import db.RecordsDb_Impl;

import entity.ResolveRecord;

import androidx.room.EntityInsertionAdapter;

public final class ResolveInsertReplaceAdapter extends EntityInsertionAdapter {
  public final ResolveDao dao;

  public ResolveInsertReplaceAdapter(ResolveDao dao, RecordsDb_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // Placeholder order here fixes the bind order in g(): index 1 is the id and 7 is
    // animated_titles, so reordering only one side swaps column values.
    return "INSERT OR REPLACE INTO `resolve` (`abandoned_inline_playback`,`adjust`,`allow_reload`,`accesses`,`accessory`,`already_allocated`,`animated_titles`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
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
    _tmp = entity.alreadyAllocated ? 1 : 0;
    stmt.bindLong(_argIndex, _tmp);
    _argIndex = 7;
    final int _tmp_1;
    // animatedTitles must be non-null, since its index field is read directly; that int is what
    // the dao's readers pass to SourceFactory.forIndex.
    _tmp_1 = entity.animatedTitles.code;
    stmt.bindLong(_argIndex, _tmp_1);
  }
}
