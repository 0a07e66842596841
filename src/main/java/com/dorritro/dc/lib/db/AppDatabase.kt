/*
 * Room database stored in the file app_event.db, holding the app_dc and app_dc_run tables. Callers
 * reach both DAOs through one shared instance that is created lazily on the first getInstance
 * call.
 */
package com.dorritro.dc.lib.db

import android.content.Context

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorritro.dc.lib.db.entity.AppDC
import com.dorritro.dc.lib.db.entity.AppDCRun

/**
 * Schema version 6. Automatic migrations run 1 to 3, then 3 to 4, 4 to 5 and 5 to 6; none starts
 * at version 2.
 */
@Database(entities = [AppDC::class, AppDCRun::class], version = 6,exportSchema = false,
    autoMigrations = [AutoMigration(from = 1, to = 3), AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5), AutoMigration(from = 5, to = 6)])
abstract class AppDatabase :RoomDatabase(){

    abstract fun appDcDao(): AppDCDao
    abstract fun appDCRunDao():AppDCRunDao

    companion object{

        /**
         * Volatile makes an instance written by one thread visible to others before they enter the
         * synchronized block.
         */
        @Volatile private var INSTANCE: AppDatabase?=null

        /**
         * Double-checked locking: the fast path skips the lock once INSTANCE is set, and the
         * second null check inside the lock stops two threads from each building a database.
         */
        fun getInstance(context: Context): AppDatabase = INSTANCE
            ?: synchronized(this){
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * Uses the application context, so the singleton holds no reference to the caller's
         * context.
         */
        private fun buildDatabase(context: Context) = Room.databaseBuilder(context.applicationContext
            ,AppDatabase::class.java, "app_event.db")
            .build()

    }

}
