/*
 * Moves the database from schema version 1 straight to 3 by adding three columns to `app_dc`. The
 * NOT NULL defaults give existing rows 0 or an empty string.
 */
package com.dorritro.dc.lib.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_1_3_Impl extends Migration {
  public AppDatabase_AutoMigration_1_3_Impl() {
    super(1, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `app_dc` ADD COLUMN `time_start` INTEGER NOT NULL DEFAULT 0");
    database.execSQL("ALTER TABLE `app_dc` ADD COLUMN `event_public_data_type` TEXT NOT NULL DEFAULT ''");
    database.execSQL("ALTER TABLE `app_dc` ADD COLUMN `time_end` INTEGER NOT NULL DEFAULT 0");
  }
}
