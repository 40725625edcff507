package com.video.downloader.data

import app.media.MediaDao
import database.DatabaseOpenDelegate
import n2.b_2
import n2.k_2
import n2.y_2
import s2.d_2
import s2.f_2

class AppDatabase_Impl : AppDatabase() {

    private val mediaInfoDao by lazy {
        MediaDao(this)
    }

    /**
     * Tracks a single table, "media_info", with no shadow tables or views.
     */
    override fun d(): k_2 {
        return k_2(this, HashMap(0), HashMap(0), "media_info")
    }

    /**
     * Open delegate is created with version 1 on both sides; the two hash strings are passed
     * through as given.
     */
    override fun e(config: b_2): f_2 {
        val _openCallback = y_2(config, DatabaseOpenDelegate(this, 1, 1), "e787d1f9b094c8dac4cbcef4da01845a", "48dda5172ce90ae08723d601b5af1a6f")
        return config.c.w(d_2(config.a, config.b, _openCallback, false, false))
    }

    /**
     * No auto-migrations are declared.
     */
    override fun f(autoMigrationSpecs: LinkedHashMap<Class<out p2.b_2>, p2.b_2>): List<p2.b_2> {
        return emptyList()
    }

    override fun h(): Set<Class<out Any>> {
        return HashSet()
    }

    /**
     * The DAO is registered with an empty converter list.
     */
    override fun i(): MutableMap<Class<out Any>, List<Class<out Any>>> {
        val _typeConvertersMap: MutableMap<Class<out Any>, List<Class<out Any>>> = HashMap()
        _typeConvertersMap[MediaDao::class.java] = emptyList()
        return _typeConvertersMap
    }

    /**
     * Returns the same lazily built DAO on every call.
     */
    override fun getMediaInfoDao(): MediaDao {
        return mediaInfoDao
    }
}
