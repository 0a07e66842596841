/*
 * Upgrades version 5 to 6 by adding a text column and an integer column to `app_dc`, defaulting to
 * an empty string and 0 on existing rows.
 */
package com.dorritro.dc.lib.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_5_6_Impl extends Migration {
  public AppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE `app_dc` ADD COLUMN `canal_soft_code` TEXT NOT NULL DEFAULT ''");
    database.execSQL("ALTER TABLE `app_dc` ADD COLUMN `product_model` INTEGER NOT NULL DEFAULT 0");
  }
}
