/*
 * Provides the Room database's concrete setup: the SQL that creates and drops the two tables, the
 * schema check run when an existing file is opened, the invalidation tracker that watches both
 * tables, and the shared AiDao instance. createOpenHelper wires a RoomOpenHelper delegate into the
 * configured SQLite helper factory. RoomOpenHelper then calls createAllTables and onCreate for a
 * new file, or onValidateSchema for an existing one, and calls onOpen on every open.
 * clearAllTables and getAiDao are the run-time entry points once the database is built.
 */
package com.dorritro.ai.assistant.db;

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

import com.dorritro.ai.assistant.db.dao.AiDao;
import com.dorritro.ai.assistant.db.dao.AiDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated database class for {@link DatabaseUtil} (Ai.db, schema version 2: tables
 * AiImEntity and AiPageEntity), written the way Room's annotation processor writes it. Version 1
 * databases reach it through DatabaseUtil's MIGRATION_1_2.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseUtil_Impl extends DatabaseUtil {
  // Created on first use by getAiDao. It is volatile so that a thread reading it outside the lock
  // sees a fully built instance.
  private volatile AiDao _aiDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 2 given to the delegate is the schema version Room compares against the file's stored
    // version to decide between creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // All 17 columns are NOT NULL and createTime is the primary key, so two rows with the same
        // createTime cannot both be stored. IF NOT EXISTS makes the statement harmless on a file
        // that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiImEntity` (`createTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `dorritroId` TEXT NOT NULL, `timeStr` TEXT NOT NULL, `askText` TEXT NOT NULL, `imageName` TEXT NOT NULL, `answerText` TEXT NOT NULL, `xmlFileUrl` TEXT NOT NULL, `xmlPath` TEXT NOT NULL, `xmlName` TEXT NOT NULL, `specialListJson` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, `answerGoodState` INTEGER NOT NULL, `likeId` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
        // AiPageEntity is keyed by startTime, a column AiImEntity also carries but not as a key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiPageEntity` (`startTime` INTEGER NOT NULL, `dorritroId` TEXT NOT NULL, PRIMARY KEY(`startTime`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash, which must equal the first hash passed to
        // RoomOpenHelper below. If they differ on a later open, Room refuses the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a1f0c2d9b7e4f3a8c5d2e1b0a9f8e7d')");
      }

      // Runs when Room rebuilds the schema destructively. The tables are dropped first, then each
      // registered callback gets onDestructiveMigration with the emptied database.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AiImEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AiPageEntity`");
        // Read into a local once, so the null check and the loop use the same list reference.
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

      // mDatabase and the invalidation tracker are set up before user callbacks run. This way a
      // callback's queries see a ready database, and the table changes it makes are tracked.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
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
        // Removes any Room FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first table that differs returns an invalid result whose message
      // lists both versions, and RoomOpenHelper then fails the open. Only when both tables match
      // does it return a valid result.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAiImEntity = new HashMap<String, TableInfo.Column>(17);
        // The 1 marks createTime as the first and only primary key column; every other column
        // passes 0. true means NOT NULL, matching the CREATE statement above.
        _columnsAiImEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("dorritroId", new TableInfo.Column("dorritroId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("timeStr", new TableInfo.Column("timeStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("askText", new TableInfo.Column("askText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("answerText", new TableInfo.Column("answerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("xmlFileUrl", new TableInfo.Column("xmlFileUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("xmlPath", new TableInfo.Column("xmlPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("xmlName", new TableInfo.Column("xmlName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("specialListJson", new TableInfo.Column("specialListJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("answerGoodState", new TableInfo.Column("answerGoodState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiImEntity.put("likeId", new TableInfo.Column("likeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiImEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiImEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiImEntity = new TableInfo("AiImEntity", _columnsAiImEntity, _foreignKeysAiImEntity, _indicesAiImEntity);
        final TableInfo _existingAiImEntity = TableInfo.read(db, "AiImEntity");
        // Columns are compared by name, type, nullability and primary key position. A change to
        // any of these in the entity or the file counts as a difference.
        if (!_infoAiImEntity.equals(_existingAiImEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AiImEntity(com.dorritro.ai.assistant.db.entity.AiImEntity).\n"
                  + " Expected:\n" + _infoAiImEntity + "\n"
                  + " Found:\n" + _existingAiImEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAiPageEntity = new HashMap<String, TableInfo.Column>(2);
        // startTime is the only primary key column of AiPageEntity.
        _columnsAiPageEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiPageEntity.put("dorritroId", new TableInfo.Column("dorritroId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiPageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiPageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiPageEntity = new TableInfo("AiPageEntity", _columnsAiPageEntity, _foreignKeysAiPageEntity, _indicesAiPageEntity);
        final TableInfo _existingAiPageEntity = TableInfo.read(db, "AiPageEntity");
        if (!_infoAiPageEntity.equals(_existingAiPageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AiPageEntity(com.dorritro.ai.assistant.db.entity.AiPageEntity).\n"
                  + " Expected:\n" + _infoAiPageEntity + "\n"
                  + " Found:\n" + _existingAiPageEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a1f0c2d9b7e4f3a8c5d2e1b0a9f8e7d", "0b9c8d7e6f5a4b3c2d1e0f9a8b7c6d5e");
    // The helper opens the file named by config.name with the callback above, through whichever
    // factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AiImEntity", "AiPageEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AiImEntity`");
      _db.execSQL("DELETE FROM `AiPageEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even when a delete throws. The full checkpoint moves the
      // WAL contents into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when the caller already holds an outer
      // transaction no space is reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // When the database is built, Room checks that every converter class listed by AiDao_Impl has
    // been supplied.
    _typeConvertersMap.put(AiDao.class, AiDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are empty. Version changes
    // depend only on migrations added to the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public AiDao getAiDao() {
    // Double-checked locking: the common path reads the volatile field without locking. The second
    // check inside the lock stops two threads from each creating a DAO.
    if (_aiDao != null) {
      return _aiDao;
    } else {
      synchronized(this) {
        if(_aiDao == null) {
          _aiDao = new AiDao_Impl(this);
        }
        return _aiDao;
      }
    }
  }
}
