/*
 * Binds a DrawnEntity to an UPDATE OR ABORT on drawn that rewrites all fifteen columns of the row
 * whose abandoned_inline_playback equals the entity's. g() fills SET placeholders 1 to 15 in
 * column order, then placeholder 16 for the WHERE clause.
 */
package app.bravitec;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.DrawnEntity;
import db.RecordsDb_Impl;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class DrawnUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object obj) {
        final DrawnEntity drawn = (DrawnEntity) obj;

        // No nullif wraps this placeholder, unlike in the insert SQL, so 0 is written as 0.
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
        stmt.bindLong(11, flag ? 1 : 0);

        boolean flag2 = drawn.lockscreen;
        stmt.bindLong(12, flag2 ? 1 : 0);

        stmt.bindLong(13, drawn.accesses);

        if (drawn.accessory == null) stmt.bindNull(14);
        else stmt.bindString(14, drawn.accessory);

        if (drawn.slowMotion == null) stmt.bindNull(15);
        else stmt.bindString(15, drawn.slowMotion);

        // The same abandonedInlinePlayback is bound again for WHERE, so the SET leaves that column
        // unchanged and rows with any other value are not touched.
        stmt.bindLong(16, drawn.abandonedInlinePlayback);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation undo this statement's changes and report an error.
        return "UPDATE OR ABORT `drawn` SET `abandoned_inline_playback` = ?,`marked` = ?,`automated` = ?,`new_age` = ?,`multi_edit_clips` = ?,`action_set_selection` = ?,`apostrophe` = ?,`surface_size` = ?,`camera_motion` = ?,`expandable` = ?,`highest` = ?,`lockscreen` = ?,`accesses` = ?,`accessory` = ?,`slow_motion` = ? WHERE `abandoned_inline_playback` = ?";
    }

    public DrawnUpdateAdapter(final RecordsDb_Impl roomDatabase) {
        super(roomDatabase);
    }
}
