/*
 * Creates and checks the SQLite schema for the data-collection library through Room.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates the
 * two tables app_dc and app_dc_run, and hands it to the SQLite helper factory configured on the
 * builder. When the file is opened, Room calls the delegate: it creates the tables in a new file,
 * or runs the auto-migrations from getAutoMigrations on an older one, then compares the live
 * columns with the expected ones. The invalidation tracker watches the same two tables,
 * clearAllTables empties both, and each DAO getter creates its DAO once, bound to this database.
 */
package com.dorritro.dc.lib.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated database class for {@link AppDatabase} (app_event.db, schema version 6: tables
 * app_dc and app_dc_run), written the way Room's annotation processor writes it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created on the first call to appDcDao; volatile so a thread reading it outside the lock in
  // that getter sees a fully built instance.
  private volatile AppDCDao _appDCDao;

  // Filled the same way by appDCRunDao.
  private volatile AppDCRunDao _appDCRunDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 6 becomes the callback's target version, so SQLite calls create on a new file and
    // upgrade on an older one. The two strings at the end of this call are the identity hashes
    // that RoomOpenHelper compares with the value stored in room_master_table when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Name, type, NOT NULL and primary key must match the TableInfo built in onValidateSchema
        // column for column, or the next open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_dc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `device_sn` TEXT NOT NULL, `event_public_id` TEXT NOT NULL, `event_public_name` TEXT NOT NULL, `event_public_key` TEXT NOT NULL, `event_public_data` TEXT NOT NULL, `event_public_data_base` TEXT NOT NULL, `event_public_data_type` TEXT NOT NULL, `time_start` INTEGER NOT NULL, `time_end` INTEGER NOT NULL, `use_time` INTEGER NOT NULL, `canal_soft_code` TEXT NOT NULL, `product_model` INTEGER NOT NULL, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_dc_run` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp_start` INTEGER NOT NULL, `timestamp_end` INTEGER NOT NULL, `describe` TEXT NOT NULL, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        // The hash written here is the same string as the first hash passed to RoomOpenHelper
        // below, so a file created by this code passes the identity check on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32fb2baf4c9a262f0fd00011257ba46a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when Room has to rebuild the schema without a migration; callbacks hear of the data
        // loss only after both tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `app_dc`");
        db.execSQL("DROP TABLE IF EXISTS `app_dc_run`");
        // May be null when no callbacks were registered, in which case nothing is notified.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Kept before the tracker is set up, so the tracker and every onOpen callback work against
        // this same connection.
        mDatabase = db;
        // Sets up the tracking that lets the invalidation tracker report writes to app_dc and
        // app_dc_run.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's full-text sync triggers before a migration changes the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty: createAllTables defines no triggers or views that would need rebuilding after a
      // migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of app_dc, built one column at a time. The arguments are name, affinity,
        // NOT NULL, primary-key position (1 for id, 0 for the rest), default value (none) and
        // origin. A capacity of 16 matches the 16 columns.
        final HashMap<String, TableInfo.Column> _columnsAppDc = new HashMap<String, TableInfo.Column>(16);
        _columnsAppDc.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("device_sn", new TableInfo.Column("device_sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("event_public_id", new TableInfo.Column("event_public_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("event_public_name", new TableInfo.Column("event_public_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("event_public_key", new TableInfo.Column("event_public_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("event_public_data", new TableInfo.Column("event_public_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("event_public_data_base", new TableInfo.Column("event_public_data_base", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("event_public_data_type", new TableInfo.Column("event_public_data_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("time_start", new TableInfo.Column("time_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("time_end", new TableInfo.Column("time_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("use_time", new TableInfo.Column("use_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("canal_soft_code", new TableInfo.Column("canal_soft_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("product_model", new TableInfo.Column("product_model", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDc.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, because the entity declares neither foreign keys nor indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppDc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppDc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppDc = new TableInfo("app_dc", _columnsAppDc, _foreignKeysAppDc, _indicesAppDc);
        // Reads the table as it is in the file; a missing table gives a TableInfo with no columns,
        // which fails the equals check.
        final TableInfo _existingAppDc = TableInfo.read(db, "app_dc");
        if (!_infoAppDc.equals(_existingAppDc)) {
          // Returning false makes RoomOpenHelper abort the open with this text, which prints the
          // expected and found schema one after the other; app_dc_run is not checked once app_dc
          // has failed.
          return new RoomOpenHelper.ValidationResult(false, "app_dc(com.dorritro.dc.lib.db.entity.AppDC).\n"
                  + " Expected:\n" + _infoAppDc + "\n"
                  + " Found:\n" + _existingAppDc);
        }
        // The same check for app_dc_run, which has six columns.
        final HashMap<String, TableInfo.Column> _columnsAppDcRun = new HashMap<String, TableInfo.Column>(6);
        _columnsAppDcRun.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDcRun.put("timestamp_start", new TableInfo.Column("timestamp_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDcRun.put("timestamp_end", new TableInfo.Column("timestamp_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDcRun.put("describe", new TableInfo.Column("describe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDcRun.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppDcRun.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppDcRun = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppDcRun = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppDcRun = new TableInfo("app_dc_run", _columnsAppDcRun, _foreignKeysAppDcRun, _indicesAppDcRun);
        final TableInfo _existingAppDcRun = TableInfo.read(db, "app_dc_run");
        if (!_infoAppDcRun.equals(_existingAppDcRun)) {
          return new RoomOpenHelper.ValidationResult(false, "app_dc_run(com.dorritro.dc.lib.db.entity.AppDCRun).\n"
                  + " Expected:\n" + _infoAppDcRun + "\n"
                  + " Found:\n" + _existingAppDcRun);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "32fb2baf4c9a262f0fd00011257ba46a", "99f1c29d735a7a7680a2bfe27d72cc53");
    // Opens the file named in the configuration, with RoomOpenHelper as the callback that drives
    // create, upgrade and open; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database builder, so the concrete SQLite helper is chosen there.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no full-text shadow tables and no views, so a write is reported only
    // under its own table's name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_dc", "app_dc_run");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all; if one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_dc`");
      _db.execSQL("DELETE FROM `app_dc_run`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. A full WAL checkpoint writes the log back into the main
      // file, then VACUUM reclaims the freed pages. VACUUM cannot run inside a transaction, so it
      // is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs; Room checks these
    // against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDCDao.class, AppDCDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppDCRunDao.class, AppDCRunDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because none of the listed auto-migrations is built with a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Steps 1→3, 3→4, 4→5 and 5→6. Room chains them, so a file at version 1 runs all four in order
    // to reach 6; no step in this list starts at version 2.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_1_3_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_5_6_Impl());
    return _autoMigrations;
  }

  // Double-checked creation: the unlocked read covers the usual case, and the second check inside
  // the lock keeps two threads from each creating a DAO.
  @Override
  public AppDCDao appDcDao() {
    if (_appDCDao != null) {
      return _appDCDao;
    } else {
      synchronized(this) {
        if(_appDCDao == null) {
          _appDCDao = new AppDCDao_Impl(this);
        }
        return _appDCDao;
      }
    }
  }

  // The same once-only creation as appDcDao, for the DAO of app_dc_run.
  @Override
  public AppDCRunDao appDCRunDao() {
    if (_appDCRunDao != null) {
      return _appDCRunDao;
    } else {
      synchronized(this) {
        if(_appDCRunDao == null) {
          _appDCRunDao = new AppDCRunDao_Impl(this);
        }
        return _appDCRunDao;
      }
    }
  }
}
