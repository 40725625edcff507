/*
 * Room database with a single DAO accessor, built at most once per process through getInstance.
 */
package com.video.downloader.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.media.MediaDao
import db.ServiceLocator

abstract class AppDatabase : RoomDatabase() {

    companion object {

        @Volatile
        @JvmField
        var INSTANCE: AppDatabase? = null

        @JvmField
        val locator = ServiceLocator()

        /**
         * The volatile read skips the lock once the database exists, and the second check inside
         * the lock stops two threads from each building one. Using the application context avoids
         * holding an activity.
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .build().also { INSTANCE = it }
            }
    }

    abstract fun getMediaInfoDao(): MediaDao
}
