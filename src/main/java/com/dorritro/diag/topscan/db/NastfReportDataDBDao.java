/*
 * Maps NastfReportDataDB entities to the NASTF_REPORT_DATA_DB table for greenDAO, keyed by the
 * text requestId rather than a row id. Table DDL, statement binding and cursor reading all follow
 * the column order fixed in Properties, where the key sits at position 1 after account. Because
 * the key comes from the entity, SQLite assigns nothing on insert. updateKeyAfterInsert just hands
 * back requestId, and getKey and hasKey read the same field.
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.diag.topscan.bean.nastf.NastfReportDataDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NastfReportDataDBDao extends AbstractDao<NastfReportDataDB, String> {

	public static final String TABLENAME = "NASTF_REPORT_DATA_DB";

	/**
	 * Properties of entity NastfReportDataDB.<br/>
	 * 可通过Properties中的解释进行表字段操作.
	 */
	public static class Properties {
		/**
		 * The primary key is the second entry (ordinal 1). readKey's offset + 1 and bind index 2
		 * depend on that position, so moving entries here requires matching changes in the methods
		 * below and in the CREATE TABLE.
		 */
		public final static Property Account = new Property(0, String.class, "account", false, "ACCOUNT");
		public final static Property RequestId = new Property(1, String.class, "requestId", true, "REQUEST_ID");
		public final static Property TransactionType = new Property(2, Integer.class, "transactionType", false, "TRANSACTION_TYPE");
		public final static Property Vin = new Property(3, String.class, "vin", false, "VIN");
		public final static Property SoftCode = new Property(4, String.class, "softCode", false, "SOFT_CODE");
		public final static Property Passcode = new Property(5, String.class, "passcode", false, "PASSCODE");
		public final static Property DorritroId = new Property(6, String.class, "dorritroId", false, "DORRITRO_ID");
		public final static Property HasUpload = new Property(7, boolean.class, "hasUpload", false, "HAS_UPLOAD");
		public final static Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
	}


	public NastfReportDataDBDao(DaoConfig config) {
		super(config);
	}

	public NastfReportDataDBDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// REQUEST_ID is a TEXT primary key, so a second insert with the same requestId fails with
		// a constraint error. HAS_UPLOAD stores the boolean as INTEGER 0 or 1.
		db.execSQL("CREATE TABLE " + constraint + "\"NASTF_REPORT_DATA_DB\" (" + //
				"\"ACCOUNT\" TEXT NOT NULL ," + // 0: account
				"\"REQUEST_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: requestId
				"\"TRANSACTION_TYPE\" INTEGER NOT NULL ," + // 2: transactionType
				"\"VIN\" TEXT," + // 3: vin
				"\"SOFT_CODE\" TEXT," + // 4: softCode
				"\"PASSCODE\" TEXT," + // 5: passcode
				"\"DORRITRO_ID\" TEXT," + // 6: dorritroId
				"\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 7: hasUpload
				"\"CREATE_TIME\" INTEGER);"); // 8: createTime
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NASTF_REPORT_DATA_DB\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, NastfReportDataDB entity) {
		// Clearing resets every parameter to NULL, so optional fields skipped below cannot keep
		// the previous entity's values.
		stmt.clearBindings();
		// Account is bound without a null check, matching its NOT NULL column, so callers must set
		// it before insert.
		stmt.bindString(1, entity.getAccount());
 
		String requestId = entity.getRequestId();
		// A null requestId leaves parameter 2 as NULL. A TEXT key gets no generated value, so the
		// insert is rejected by the column's NOT NULL constraint.
		if (requestId != null) {
			stmt.bindString(2, requestId);
		}
		stmt.bindLong(3, entity.getTransactionType());
 
		String vin = entity.getVin();
		if (vin != null) {
			stmt.bindString(4, vin);
		}
 
		String softCode = entity.getSoftCode();
		if (softCode != null) {
			stmt.bindString(5, softCode);
		}
 
		String passcode = entity.getPasscode();
		if (passcode != null) {
			stmt.bindString(6, passcode);
		}
 
		String dorritroId = entity.getDorritroId();
		if (dorritroId != null) {
			stmt.bindString(7, dorritroId);
		}
		// The boolean is encoded as 1 for true and 0 for false; readEntity decodes any non-zero
		// value as true.
		stmt.bindLong(8, entity.getHasUpload() ? 1L: 0L);
 
		Long createTime = entity.getCreateTime();
		if (createTime != null) {
			stmt.bindLong(9, createTime);
		}
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, NastfReportDataDB entity) {
		// Mirrors the DatabaseStatement overload for the platform SQLiteStatement, with the same
		// indexes and null handling.
		stmt.clearBindings();
		stmt.bindString(1, entity.getAccount());
 
		String requestId = entity.getRequestId();
		if (requestId != null) {
			stmt.bindString(2, requestId);
		}
		stmt.bindLong(3, entity.getTransactionType());
 
		String vin = entity.getVin();
		if (vin != null) {
			stmt.bindString(4, vin);
		}
 
		String softCode = entity.getSoftCode();
		if (softCode != null) {
			stmt.bindString(5, softCode);
		}
 
		String passcode = entity.getPasscode();
		if (passcode != null) {
			stmt.bindString(6, passcode);
		}
 
		String dorritroId = entity.getDorritroId();
		if (dorritroId != null) {
			stmt.bindString(7, dorritroId);
		}
		stmt.bindLong(8, entity.getHasUpload() ? 1L: 0L);
 
		Long createTime = entity.getCreateTime();
		if (createTime != null) {
			stmt.bindLong(9, createTime);
		}
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is read from offset + 1, not offset + 0, because account occupies the first
		// column.
		return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
	}    

	/** @inheritdoc */
	@Override
	public NastfReportDataDB readEntity(Cursor cursor, int offset) {
		// account and transactionType are read without isNull checks, relying on their NOT NULL
		// columns. hasUpload is read as a short and compared with 0.
		NastfReportDataDB entity = new NastfReportDataDB( //
			cursor.getString(offset + 0), // account
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // requestId
			Integer.valueOf(cursor.getInt(offset + 2)), // transactionType
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vin
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // softCode
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // passcode
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dorritroId
			cursor.getShort(offset + 7) != 0, // hasUpload
			cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // createTime
		);
		return entity;
	}
	 
	@Override
	public void readEntity(Cursor cursor, NastfReportDataDB entity, int offset) {
		// Overwrites every field of the existing entity, including its requestId key, with the
		// same offsets as the constructor form above.
		entity.setAccount(cursor.getString(offset + 0));
		entity.setRequestId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setTransactionType(cursor.getInt(offset + 2));
		entity.setVin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setSoftCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setPasscode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setDorritroId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setHasUpload(cursor.getShort(offset + 7) != 0);
		entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
	}
	 
	@Override
	protected final String updateKeyAfterInsert(NastfReportDataDB entity, long rowId) {
		// The SQLite rowId is ignored: the table's key is the caller-supplied requestId, so
		// nothing is copied back into the entity.
		return entity.getRequestId();
	}
	
	@Override
	public String getKey(NastfReportDataDB entity) {
		if(entity != null) {
			return entity.getRequestId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(NastfReportDataDB entity) {
		// An entity counts as keyed only when requestId is set; no other field affects this.
		return entity.getRequestId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}
	
}
