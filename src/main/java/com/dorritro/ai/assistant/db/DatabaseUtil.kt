/*
 * Declares the Room database file "Ai.db", which holds the AiImEntity and AiPageEntity tables at
 * schema version 2. A synchronized singleton builds it once, and callers reach it through
 * getInstance and then getAiDao. The 1→2 migration keeps the rows of existing installs.
 */
package com.dorritro.ai.assistant.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorritro.ai.assistant.db.dao.AiDao
import com.dorritro.ai.assistant.db.entity.AiImEntity
import com.dorritro.ai.assistant.db.entity.AiPageEntity
import kotlin.jvm.JvmStatic

@Database(entities = [AiImEntity::class, AiPageEntity::class], version = 2, exportSchema = false)
abstract class DatabaseUtil : RoomDatabase() {
    companion object {

        /**
         * Adds the five columns that version 2 introduced, with NOT NULL defaults of '' and 0.
         * These match the entity's field defaults, so old rows read as "no XML, no special list,
         * not liked".
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE AiImEntity ADD COLUMN xmlFileUrl TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE AiImEntity ADD COLUMN xmlPath TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE AiImEntity ADD COLUMN xmlName TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE AiImEntity ADD COLUMN specialListJson TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE AiImEntity ADD COLUMN likeId INT NOT NULL DEFAULT 0")
            }
        }

        private var instance: DatabaseUtil? = null
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DatabaseUtil {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    DatabaseUtil::class.java, "Ai.db"
                ).addMigrations(MIGRATION_1_2).build()

            }
            return instance!!
        }
    }


    /**
     * Room generates the implementation of this DAO accessor.
     */
    abstract fun getAiDao(): AiDao
}
