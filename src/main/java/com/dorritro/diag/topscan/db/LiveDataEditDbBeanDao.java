/*
 * Maps LiveDataEditDbBean entities to the LIVE_DATA_EDIT_DB_BEAN SQLite table for greenDAO.
 * createTable and dropTable issue the DDL. The two bindValues overloads write an entity into an
 * insert or update statement, and readKey and readEntity rebuild entities from cursor columns. All
 * of them share the column order fixed in Properties. The Long row id is the key: it is copied
 * into the entity after insert and read back by getKey and hasKey.
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.diag.topscan.bean.LiveDataEditDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LiveDataEditDbBeanDao extends AbstractDao<LiveDataEditDbBean, Long> {

	public static final String TABLENAME = "LIVE_DATA_EDIT_DB_BEAN";

	/**
	 * Properties of entity LiveDataEditDbBean.<br/>
	 * 可通过Properties中的解释进行表字段操作.
	 */
	public static class Properties {
		/**
		 * Each ordinal is both the cursor column offset (offset + ordinal) and, plus one, the bind
		 * parameter index used in bindValues. Reordering an entry here without changing those
		 * methods and the CREATE TABLE would misalign every column.
		 */
		public final static Property Pk = new Property(0, Long.class, "pk", true, "_id");
		public final static Property AppType = new Property(1, int.class, "appType", false, "APP_TYPE");
		public final static Property CacheKey = new Property(2, String.class, "cacheKey", false, "CACHE_KEY");
		public final static Property KeySource = new Property(3, String.class, "keySource", false, "KEY_SOURCE");
		public final static Property CacheType = new Property(4, int.class, "cacheType", false, "CACHE_TYPE");
		public final static Property Payload = new Property(5, String.class, "payload", false, "PAYLOAD");
		public final static Property UpdateTime = new Property(6, double.class, "updateTime", false, "UPDATE_TIME");
		public final static Property UnitGeneration = new Property(7, Long.class, "unitGeneration", false, "UNIT_GENERATION");
	}


	public LiveDataEditDbBeanDao(DaoConfig config) {
		super(config);
	}

	public LiveDataEditDbBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true, both the table and the index statements tolerate existing
		// objects, which is what lets the open helper call this on every open.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"LIVE_DATA_EDIT_DB_BEAN\" (" + //
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pk
				"\"APP_TYPE\" INTEGER NOT NULL ," + // 1: appType
				"\"CACHE_KEY\" TEXT," + // 2: cacheKey
				"\"KEY_SOURCE\" TEXT," + // 3: keySource
				"\"CACHE_TYPE\" INTEGER NOT NULL ," + // 4: cacheType
				"\"PAYLOAD\" TEXT," + // 5: payload
				"\"UPDATE_TIME\" REAL NOT NULL ," + // 6: updateTime
				"\"UNIT_GENERATION\" INTEGER);"); // 7: unitGeneration
		// Unique over (APP_TYPE, CACHE_KEY): inserting a second row with appType 1 and cacheKey
		// "k" fails with a constraint error. Rows with a NULL cacheKey never collide, because
		// SQLite treats NULLs as distinct in unique indexes.
		db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LIVE_DATA_EDIT_DB_BEAN_APP_TYPE_CACHE_KEY ON \"LIVE_DATA_EDIT_DB_BEAN\"" +
				" (\"APP_TYPE\" ASC,\"CACHE_KEY\" ASC);");
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_DATA_EDIT_DB_BEAN\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, LiveDataEditDbBean entity) {
		// Clearing first matters because nullable fields are bound only when non-null. A parameter
		// left unbound after clearing is NULL, so a value from the previous entity cannot carry
		// into this row.
		stmt.clearBindings();
 
		Long pk = entity.getPk();
		// A null pk leaves parameter 1 as NULL, so the AUTOINCREMENT column assigns a new row id
		// on insert.
		if (pk != null) {
			stmt.bindLong(1, pk);
		}
		stmt.bindLong(2, entity.getAppType());

		String cacheKey = entity.getCacheKey();
		if (cacheKey != null) {
			stmt.bindString(3, cacheKey);
		}

		String keySource = entity.getKeySource();
		if (keySource != null) {
			stmt.bindString(4, keySource);
		}
		stmt.bindLong(5, entity.getCacheType());

		String payload = entity.getPayload();
		if (payload != null) {
			stmt.bindString(6, payload);
		}
		stmt.bindDouble(7, entity.getUpdateTime());
 
		Long unitGeneration = entity.getUnitGeneration();
		if (unitGeneration != null) {
			stmt.bindLong(8, unitGeneration);
		}
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, LiveDataEditDbBean entity) {
		// Same bindings and null handling as the DatabaseStatement overload, for the platform
		// SQLiteStatement; the two must be kept in step.
		stmt.clearBindings();
 
		Long pk = entity.getPk();
		if (pk != null) {
			stmt.bindLong(1, pk);
		}
		stmt.bindLong(2, entity.getAppType());
 
		String cacheKey = entity.getCacheKey();
		if (cacheKey != null) {
			stmt.bindString(3, cacheKey);
		}
 
		String keySource = entity.getKeySource();
		if (keySource != null) {
			stmt.bindString(4, keySource);
		}
		stmt.bindLong(5, entity.getCacheType());
 
		String payload = entity.getPayload();
		if (payload != null) {
			stmt.bindString(6, payload);
		}
		stmt.bindDouble(7, entity.getUpdateTime());
 
		Long unitGeneration = entity.getUnitGeneration();
		if (unitGeneration != null) {
			stmt.bindLong(8, unitGeneration);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is column 0 (_id); a NULL there yields a null key rather than a number.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}    

	/** @inheritdoc */
	@Override
	public LiveDataEditDbBean readEntity(Cursor cursor, int offset) {
		// Columns declared NOT NULL (appType, cacheType, updateTime) are read directly. Nullable
		// ones are checked with isNull first, since getLong or getString on NULL would not give
		// back null.
		LiveDataEditDbBean entity = new LiveDataEditDbBean( //
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pk
			cursor.getInt(offset + 1), // appType
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cacheKey
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // keySource
			cursor.getInt(offset + 4), // cacheType
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // payload
			cursor.getDouble(offset + 6), // updateTime
			cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // unitGeneration
		);
		return entity;
	}
	 
	@Override
	public void readEntity(Cursor cursor, LiveDataEditDbBean entity, int offset) {
		// Refills an existing entity in place, using the same offsets as the constructor-based
		// readEntity above.
		entity.setPk(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setAppType(cursor.getInt(offset + 1));
		entity.setCacheKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setKeySource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setCacheType(cursor.getInt(offset + 4));
		entity.setPayload(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setUpdateTime(cursor.getDouble(offset + 6));
		entity.setUnitGeneration(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
	}
	 
	@Override
	protected final Long updateKeyAfterInsert(LiveDataEditDbBean entity, long rowId) {
		// Copies SQLite's row id into pk so the entity carries its key after insert; for example,
		// the first insert into a new table gives pk 1.
		entity.setPk(rowId);
		return rowId;
	}
	
	@Override
	public Long getKey(LiveDataEditDbBean entity) {
		if(entity != null) {
			return entity.getPk();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(LiveDataEditDbBean entity) {
		// True only once pk has been set, for example by updateKeyAfterInsert or readEntity.
		return entity.getPk() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}
	
}
