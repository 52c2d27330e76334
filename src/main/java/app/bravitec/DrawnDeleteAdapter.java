/*
 * Deletes one drawn row per entity: d() matches on abandoned_inline_playback, and g() binds only
 * that field.
 */
package app.bravitec;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.entity.DrawnEntity;
import com.wiseplay.db.WiseplayAppDb_Impl;
import x0.f_2;

public final class DrawnDeleteAdapter extends f_2 {
    public DrawnDeleteAdapter(final WiseplayAppDb_Impl roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void g(final SupportSQLiteStatement stmt, final Object obj) {
        final DrawnEntity drawn = (DrawnEntity) obj;

        // The DELETE has a single placeholder, so every other field of the entity is ignored.
        stmt.bindLong(1, drawn.abandonedInlinePlayback);
    }

    @Override
    public final String d() {
        return "DELETE FROM `drawn` WHERE `abandoned_inline_playback` = ?";
    }
}
