/*
 * RecordRepository on the playback_states table of AppDatabase, one row per url.
 */
package app.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import video.PlaybackState

class RecordRepository_Impl(private val db: RoomDatabase) : RecordRepository {

    /**
     * Inserts every state in one transaction. A url already stored has its row replaced, so the
     * last position saved for a url is the one kept.
     */
    override fun insertAll(vararg states: PlaybackState) = db.runInTransaction {
        states.forEach {
            val values = ContentValues().apply {
                put("url", it.url)
                put("position", it.position)
            }
            db.openHelper.writableDatabase.insert("playback_states", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    /**
     * Null when no row has the url. Column 0 is the position and column 1 the url, following the
     * SELECT's order.
     */
    override fun findByUrl(url: String): PlaybackState? =
        db.query("SELECT `position`, `url` FROM `playback_states` WHERE `url` = ?", arrayOf(url)).use {
            if (it.moveToFirst()) PlaybackState(it.getInt(0), it.getString(1)) else null
        }

    /**
     * The id given is compared with the url column, so it must be the url the state was saved
     * under.
     */
    override fun deleteById(id: String) = db.runInTransaction {
        db.openHelper.writableDatabase.delete("playback_states", "`url` = ?", arrayOf(id))
    }
}
