/*
 * Upgrades version 4 to 5 by creating the `app_dc_run` table that the run DAO reads and writes. IF
 * NOT EXISTS leaves an existing table untouched, and `create_time` is the only column without a
 * default.
 */
package com.dorritro.dc.lib.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `app_dc_run` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp_start` INTEGER NOT NULL DEFAULT 0, `timestamp_end` INTEGER NOT NULL DEFAULT 0, `describe` TEXT NOT NULL DEFAULT '', `status` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL)");
  }
}
