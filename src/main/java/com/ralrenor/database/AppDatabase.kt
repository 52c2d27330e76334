/*
 * Abstract Room database that exposes the download, record and video repositories as abstract
 * functions for the concrete database to provide.
 */
package com.ralrenor.database

import androidx.room.RoomDatabase
import app.dao.DownloadRepository
import app.dao.RecordRepository
import app.dao.VideoRepository

abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadRepository(): DownloadRepository
    abstract fun recordRepository(): RecordRepository
    abstract fun videoRepository(): VideoRepository
}
