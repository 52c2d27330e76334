/*
 * Room's implementation of VideoRepository over the `videos` table (one row per file path), in
 * the form Room's compiler gives a DAO: statements bound from VideoFile fields, rows read back by
 * column name, and a LiveData that the invalidation tracker refreshes when the table changes.
 */
package app.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import video.VideoFile

class VideoRepository_Impl(private val db: RoomDatabase) : VideoRepository {

    /**
     * Binds the four values in the order of the INSERT's placeholders, starting at index 1. OR
     * REPLACE makes a file whose path is already stored overwrite its row.
     */
    private val insertAdapter = object : EntityInsertionAdapter<VideoFile>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `videos` (`path`,`duration`,`lastModified`,`title`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: VideoFile) {
            statement.bindString(1, entity.path)
            statement.bindLong(2, entity.duration)
            statement.bindLong(3, entity.lastModified)
            statement.bindString(4, entity.title)
        }
    }

    /**
     * SharedSQLiteStatement reuses one compiled DELETE between calls. Each acquire must be paired
     * with release, as removeByPath does in its outer finally.
     */
    private val deleteByPath = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM `videos` WHERE `path` = ?"
    }

    override fun insertAll(vararg entities: VideoFile) {
        // Room's check that this blocking call is not made inside a suspending transaction, where
        // it could deadlock.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // Every entity is inserted in one transaction, so an exception leaves none of them
            // stored.
            insertAdapter.insert(entities)
            db.setTransactionSuccessful()
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise the inserts are
            // rolled back.
            db.endTransaction()
        }
    }

    /**
     * read returns every match. Since there is one row per path, firstOrNull gives that row, or
     * null when there is none.
     */
    override fun findByPath(path: String): VideoFile? =
        read("SELECT * FROM `videos` WHERE `path` = ?", path).firstOrNull()

    override fun removeByPath(path: String) {
        db.assertNotSuspendingTransaction()
        val statement = deleteByPath.acquire()
        // The path is bound before the transaction starts. The outer finally returns the statement
        // even if beginning the transaction or the delete throws.
        statement.bindString(1, path)
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteByPath.release(statement)
        }
    }

    /**
     * Room recomputes getAll whenever the videos table changes while the LiveData is observed. The
     * false means the computation is not wrapped in a transaction.
     */
    override fun observeAll(): LiveData<List<VideoFile>> =
        db.invalidationTracker.createLiveData(arrayOf("videos"), false) { getAll() }

    /**
     * Newest lastModified first; an empty table gives an empty list.
     */
    override fun getAll(): List<VideoFile> = read("SELECT * FROM `videos` ORDER BY `lastModified` DESC")

    override fun countByPath(path: String): Int {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `videos` WHERE `path` = ?", 1)
        statement.bindString(1, path)
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        try {
            // COUNT(*) always yields one row, so the 0 fallback covers only an empty cursor. With
            // one row per path the result is 0 or 1.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun read(sql: String, vararg args: String): List<VideoFile> {
        // The second argument is the number of placeholders. It must match the number of ? in sql,
        // since each arg is bound in order at its 1-based index.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> statement.bindString(index + 1, arg) }
        db.assertNotSuspendingTransaction()
        // The false asks for no cursor copy, and the null means no cancellation signal.
        val cursor = query(db, statement, false, null)
        try {
            // Columns are looked up by name once, so the order of SELECT * doesn't matter. A
            // missing column throws IllegalArgumentException.
            val path = getColumnIndexOrThrow(cursor, "path")
            val duration = getColumnIndexOrThrow(cursor, "duration")
            val lastModified = getColumnIndexOrThrow(cursor, "lastModified")
            val title = getColumnIndexOrThrow(cursor, "title")
            // The cursor's row count is used as the initial capacity, so the list does not grow
            // while rows are added.
            val result = ArrayList<VideoFile>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(
                    VideoFile(
                        duration = cursor.getLong(duration),
                        lastModified = cursor.getLong(lastModified),
                        path = cursor.getString(path),
                        title = cursor.getString(title),
                    )
                )
            }
            return result
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading a row
            // throws.
            cursor.close()
            statement.release()
        }
    }
}
