/*
 * Upgrades version 3 to 4 by adding one text column to `app_dc`, filled with an empty string on
 * existing rows.
 */
package com.dorritro.dc.lib.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `app_dc` ADD COLUMN `event_public_data_base` TEXT NOT NULL DEFAULT ''");
  }
}
