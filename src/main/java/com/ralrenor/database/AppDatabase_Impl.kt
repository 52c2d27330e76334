/*
 * Hand-written implementation of AppDatabase in the form Room generates: the open helper creates
 * the tables of the three repositories, and each repository is built once against this database.
 */
package com.ralrenor.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dao.DownloadRepository
import app.dao.DownloadRepository_Impl
import app.dao.RecordRepository
import app.dao.RecordRepository_Impl
import app.dao.VideoRepository
import app.dao.VideoRepository_Impl

class AppDatabase_Impl : AppDatabase() {

    /**
     * Each repository is built on its first request and then reused, so every call returns the
     * same instance. Kotlin's lazy is synchronized by default, so concurrent first calls still
     * build only one.
     */
    private val downloadRepository by lazy { DownloadRepository_Impl(this) }
    private val recordRepository by lazy { RecordRepository_Impl(this) }
    private val videoRepository by lazy { VideoRepository_Impl(this) }

    override fun downloadRepository(): DownloadRepository = downloadRepository

    override fun recordRepository(): RecordRepository = recordRepository

    override fun videoRepository(): VideoRepository = videoRepository

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The same IDENTITY_HASH is passed as both the identity and the legacy hash. Editing
        // SCHEMA without changing it leaves an existing database's stored hash matching, so the
        // change goes unnoticed on devices that already have the tables.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Statements run in array order, and IF NOT EXISTS keeps a table that already
                // exists with its old columns.
                SCHEMA.forEach(db::execSQL)
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops only the names in TABLES. A table added to SCHEMA must also be listed in
                // TABLES, or it survives a drop and is neither cleared nor tracked.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            // Keeps the opened database and starts the invalidation tracker on it, so observed
            // queries on the listed tables get change notifications.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Validation always reports success, so columns that differ from what the repositories
            // expect are not caught on open.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build()
        )
    }

    /**
     * The two empty maps mean no shadow tables and no views; only the names in TABLES are
     * observed.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES)

    override fun clearAllTables() {
        // Throws on the main thread. The deletes share one transaction, so a failure part way
        // leaves all three tables as they were.
        assertNotMainThread()
        runInTransaction {
            TABLES.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = HashMap()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = ArrayList()

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "app-1"
        val TABLES = arrayOf("media_entries", "playback_states", "videos")
        val SCHEMA = arrayOf(
            "CREATE TABLE IF NOT EXISTS `media_entries` (`url` TEXT PRIMARY KEY NOT NULL, `date` INTEGER NOT NULL, `title` TEXT, `icon` BLOB)",
            "CREATE TABLE IF NOT EXISTS `playback_states` (`url` TEXT PRIMARY KEY NOT NULL, `position` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `videos` (`path` TEXT PRIMARY KEY NOT NULL, `duration` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `title` TEXT NOT NULL)",
        )
    }
}
