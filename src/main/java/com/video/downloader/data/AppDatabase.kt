package com.video.downloader.data

import app.media.MediaDao
import db.ServiceLocator
import n2.v_2

abstract class AppDatabase : v_2() {

    companion object {

        /**
         * Volatile so a write from one thread is seen by all others.
         */
        @Volatile
        @JvmField
        var INSTANCE: AppDatabase? = null

        @JvmField
        val locator = ServiceLocator()
    }

    abstract fun getMediaInfoDao(): MediaDao
}
