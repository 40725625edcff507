/*
 * Room implementation of AppDatabase over the single table media_info. The open helper comes from
 * the configuration's factory with a DatabaseOpenDelegate callback. The DAO is created lazily on
 * first use and then reused. No auto-migrations or type converters are required.
 */
package com.video.downloader.data

import app.media.MediaDao
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import database.DatabaseOpenDelegate

class AppDatabase_Impl : AppDatabase() {

    private val _mediaInfoDao by lazy {
        MediaDao(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // The tracker watches only media_info, with no shadow tables and no views.
        return InvalidationTracker(this, HashMap(0), HashMap(0), "media_info")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, DatabaseOpenDelegate(this, 1, 1), "e787d1f9b094c8dac4cbcef4da01845a", "48dda5172ce90ae08723d601b5af1a6f")
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false))
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return emptyList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap[MediaDao::class.java] = emptyList()
        return _typeConvertersMap
    }

    /**
     * Must not run on the main thread. Deletes every row inside a transaction. Afterwards, even if
     * the delete throws, it runs a full WAL checkpoint and, when no transaction is still open,
     * runs VACUUM to reclaim the freed space.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `media_info`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getMediaInfoDao(): MediaDao {
        return _mediaInfoDao
    }
}
