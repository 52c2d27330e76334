/*
 * Binds a DrawnEntity to a fifteen-column INSERT OR IGNORE on the drawn table: d() supplies the
 * SQL and g() fills placeholders 1 to 15 in column-list order. Nullable string fields bind SQL
 * NULL, and booleans bind 1 or 0.
 */
package app.bravitec;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.DrawnEntity;
import db.RecordsDb_Impl;
import androidx.room.EntityInsertionAdapter;

public final class DrawnInsertIgnoreAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object obj) {
        final DrawnEntity drawn = (DrawnEntity) obj;

        // Placeholder 1 sits inside nullif(?, 0), so an abandonedInlinePlayback of 0 is stored as
        // NULL and any other value is stored unchanged.
        stmt.bindLong(1, drawn.abandonedInlinePlayback);

        if (drawn.marked == null) stmt.bindNull(2);
        else stmt.bindString(2, drawn.marked);

        if (drawn.automated == null) stmt.bindNull(3);
        else stmt.bindString(3, drawn.automated);

        if (drawn.newAge == null) stmt.bindNull(4);
        else stmt.bindString(4, drawn.newAge);

        if (drawn.multiEditClips == null) stmt.bindNull(5);
        else stmt.bindString(5, drawn.multiEditClips);

        if (drawn.actionSetSelection == null) stmt.bindNull(6);
        else stmt.bindString(6, drawn.actionSetSelection);

        if (drawn.apostrophe == null) stmt.bindNull(7);
        else stmt.bindString(7, drawn.apostrophe);

        if (drawn.surfaceSize == null) stmt.bindNull(8);
        else stmt.bindString(8, drawn.surfaceSize);

        stmt.bindLong(9, drawn.cameraMotion);

        if (drawn.expandable == null) stmt.bindNull(10);
        else stmt.bindString(10, drawn.expandable);

        boolean flag = drawn.highest;
        // highest and lockscreen are stored as integers: true binds 1 and false binds 0.
        stmt.bindLong(11, flag ? 1 : 0);

        boolean flag2 = drawn.lockscreen;
        stmt.bindLong(12, flag2 ? 1 : 0);

        stmt.bindLong(13, drawn.accesses);

        if (drawn.accessory == null) stmt.bindNull(14);
        else stmt.bindString(14, drawn.accessory);

        if (drawn.slowMotion == null) stmt.bindNull(15);
        else stmt.bindString(15, drawn.slowMotion);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a constraint instead of failing the
        // statement. Reordering these columns means reordering the binds in g() too.
        return "INSERT OR IGNORE INTO `drawn` (`abandoned_inline_playback`,`marked`,`automated`,`new_age`,`multi_edit_clips`,`action_set_selection`,`apostrophe`,`surface_size`,`camera_motion`,`expandable`,`highest`,`lockscreen`,`accesses`,`accessory`,`slow_motion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public DrawnInsertIgnoreAdapter(final RecordsDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
