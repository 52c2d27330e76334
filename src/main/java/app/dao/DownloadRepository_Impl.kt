/*
 * DownloadRepository on the media_entries table of AppDatabase, one row per url; the date is kept
 * in milliseconds and the icon as PNG bytes. observeAll follows the table through Room's
 * invalidation tracker.
 */
package app.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import java.io.ByteArrayOutputStream
import java.util.Date
import video.MediaEntry

class DownloadRepository_Impl(private val db: RoomDatabase) : DownloadRepository {

    /**
     * Reads columns by position, so they must come in the order of SELECT: date, title, icon, url.
     * A null icon blob gives a null bitmap, and so do bytes that decodeByteArray can't read.
     */
    private fun Cursor.toEntry() = MediaEntry(
        Date(getLong(0)),
        getString(1),
        getBlob(2)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) },
        getString(3)
    )

    /**
     * All entries go in one transaction, so a failure part way also rolls back the earlier
     * inserts. With CONFLICT_REPLACE, an entry whose url is already stored overwrites that row,
     * and the last duplicate in entries wins.
     */
    override fun insertAll(vararg entries: MediaEntry) = db.runInTransaction {
        entries.forEach {
            val values = ContentValues().apply {
                put("url", it.url)
                put("date", it.date.time)
                put("title", it.title)
                // A null icon stores SQL NULL. For PNG, which is lossless, the quality argument
                // 100 has no effect.
                put("icon", it.icon?.let { icon ->
                    ByteArrayOutputStream().also { out -> icon.compress(Bitmap.CompressFormat.PNG, 100, out) }.toByteArray()
                })
            }
            db.openHelper.writableDatabase.insert("media_entries", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    /**
     * Returns the first matching row, or null when no row has that url.
     */
    override fun findByUrl(url: String): MediaEntry? =
        db.query("$SELECT WHERE `url` = ?", arrayOf(url)).use { if (it.moveToFirst()) it.toEntry() else null }

    override fun deleteByUrl(url: String) = db.runInTransaction {
        db.openHelper.writableDatabase.delete("media_entries", "`url` = ?", arrayOf(url))
    }

    /**
     * Room runs the query again whenever media_entries is invalidated while the LiveData is
     * observed. The false means the query is not run inside a transaction.
     */
    override fun observeAll(): LiveData<List<MediaEntry>> =
        db.invalidationTracker.createLiveData(arrayOf("media_entries"), false) {
            db.query("$SELECT ORDER BY `date` DESC", null).use {
                // The sequence ends at the first null, which happens only when moveToNext fails,
                // because toEntry never returns null. The result is every row, newest date first.
                generateSequence { if (it.moveToNext()) it.toEntry() else null }.toList()
            }
        }

    private companion object {
        /**
         * The column order here is the one toEntry depends on.
         */
        const val SELECT = "SELECT `date`, `title`, `icon`, `url` FROM `media_entries`"
    }
}
