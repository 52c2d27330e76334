/*
 * Deletes every recorder row whose accessory column equals the bound string, which may match many
 * rows.
 */
package app.db.recorder;

import db.RecordsDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class RecorderDeleteByAccessoryQuery extends SharedSQLiteStatement {
    public RecorderDeleteByAccessoryQuery(RecordsDb_Impl __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM recorder WHERE accessory = ?";
    }
}
