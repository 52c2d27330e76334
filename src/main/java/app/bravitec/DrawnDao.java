/*
 * DAO of the drawn table: rows are DrawnEntities, read back from the columns in the adapters'
 * order. The table has no adjust, allow_reload or already_allocated column.
 */
package app.bravitec;

import android.database.Cursor;

import app.entity.DrawnEntity;
import dao.TableDao;
import db.RecordsDb_Impl;
import records.MuteRecord;

/**
 * Maps rows of the drawn table for TableDao. The constructor supplies the base with this table's
 * insert-ignore, insert-replace, update and delete-below statements, and read turns one cursor row
 * back into a DrawnEntity.
 */
public final class DrawnDao extends TableDao {
    public DrawnDao(RecordsDb_Impl db) {
        super(db, "drawn", false);
        // All three adapters are built over the same db instance that super receives, so they act
        // on the database the base class serves.
        insertAdapter = new DrawnInsertIgnoreAdapter(db);
        replaceAdapter = new DrawnInsertReplaceAdapter(db);
        updateAdapter = new DrawnUpdateAdapter(db);
        deleteBelowStatement = new DeleteOldAccessesQuery(db);
    }

    @Override
    protected MuteRecord read(Cursor c) {
        // Columns are found by name, so a column missing from the query throws
        // IllegalArgumentException. The arguments are positional and must follow DrawnEntity's
        // constructor order. highest and lockscreen are stored as integers: 0 reads as false, and
        // any other value, such as 1 or 2, reads as true.
        return new DrawnEntity(c.getLong(c.getColumnIndexOrThrow("abandoned_inline_playback")),
                c.getString(c.getColumnIndexOrThrow("marked")),
                c.getString(c.getColumnIndexOrThrow("automated")),
                c.getString(c.getColumnIndexOrThrow("new_age")),
                c.getString(c.getColumnIndexOrThrow("multi_edit_clips")),
                c.getString(c.getColumnIndexOrThrow("action_set_selection")),
                c.getString(c.getColumnIndexOrThrow("apostrophe")),
                c.getString(c.getColumnIndexOrThrow("surface_size")),
                c.getLong(c.getColumnIndexOrThrow("camera_motion")),
                c.getString(c.getColumnIndexOrThrow("expandable")),
                c.getInt(c.getColumnIndexOrThrow("highest")) != 0,
                c.getInt(c.getColumnIndexOrThrow("lockscreen")) != 0,
                c.getLong(c.getColumnIndexOrThrow("accesses")),
                c.getString(c.getColumnIndexOrThrow("accessory")),
                c.getString(c.getColumnIndexOrThrow("slow_motion")));
    }
}
