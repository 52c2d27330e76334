/*
 * Abstract Room database that exposes the download, record and video repositories as abstract
 * properties for the concrete database to provide.
 */
package com.ralrenor.database

import androidx.room.RoomDatabase
import app.dao.DownloadRepository
import app.dao.RecordRepository
import app.dao.VideoRepository

abstract class AppDatabase : RoomDatabase() {
    abstract val primaryDao: DownloadRepository
    abstract val secondaryDao: RecordRepository
    abstract val tertiaryDao: VideoRepository
}
