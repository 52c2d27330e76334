/*
 * The Room database of the record tables. Room.databaseBuilder finds RecordsDb_Impl, which owns
 * the schema and builds one DAO per table on first use.
 */
package db;

import androidx.room.RoomDatabase;

import dao.BaseDao;

public abstract class RecordsDb extends RoomDatabase {
    public abstract BaseDao intervalDao();

    public abstract BaseDao recorderDao();

    public abstract BaseDao muteDao();

    public abstract BaseDao resolveDao();

    public abstract BaseDao speakerDao();

    public abstract BaseDao idempotentDao();

    public abstract BaseDao connectionDao();

    public abstract BaseDao exportedDao();

    public abstract BaseDao alternateDao();

    public abstract BaseDao drawnDao();
}
