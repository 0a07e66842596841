/*
 * Maps VehicleBean objects to rows of one SQLite table through the hooks greenDAO's AbstractDao
 * calls. The four columns keep one order everywhere: Properties ordinals 0 to 3, the CREATE TABLE
 * column list, statement bind slots 1 to 4, and cursor columns offset+0 to offset+3. Adding a
 * field therefore means changing all of them together. A null field is left unbound and stored as
 * NULL, a NULL column reads back as null, and after an insert the row id is written back as dbid.
 */
package com.dorritro.lms.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.lms.sdk.bean.VehicleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VEHICLE_BEAN".
*/
public class VehicleBeanDao extends AbstractDao<VehicleBean, Long> {

    public static final String TABLENAME = "VEHICLE_BEAN";

    /**
     * Properties of entity VehicleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must follow the column order of createTable; dbid is the primary key, stored in
         * the _id column.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
        public final static Property CarSerialNo = new Property(1, String.class, "carSerialNo", false, "CAR_SERIAL_NO");
        public final static Property CarName = new Property(2, String.class, "carName", false, "CAR_NAME");
        public final static Property Vin = new Property(3, String.class, "vin", false, "VIN");
    }


    public VehicleBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VehicleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VEHICLE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbid
                "\"CAR_SERIAL_NO\" TEXT," + // 1: carSerialNo
                "\"CAR_NAME\" TEXT," + // 2: carName
                "\"VIN\" TEXT);"); // 3: vin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VEHICLE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VehicleBean entity) {
        // The statement is reused across entities, so clearing first stops a value from the
        // previous entity staying in a slot this entity leaves null.
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        // A null dbid leaves the key unbound, so the AUTOINCREMENT key picks the new id on insert.
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }
 
        String carSerialNo = entity.getCarSerialNo();
        if (carSerialNo != null) {
            stmt.bindString(2, carSerialNo);
        }
 
        String carName = entity.getCarName();
        if (carName != null) {
            stmt.bindString(3, carName);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(4, vin);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform statement type; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VehicleBean entity) {
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }
 
        String carSerialNo = entity.getCarSerialNo();
        if (carSerialNo != null) {
            stmt.bindString(2, carSerialNo);
        }
 
        String carName = entity.getCarName();
        if (carName != null) {
            stmt.bindString(3, carName);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(4, vin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VehicleBean readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor; with offset 4 the key comes from
        // column 4 and vin from column 7.
        VehicleBean entity = new VehicleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // carSerialNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // vin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VehicleBean entity, int offset) {
        // Refills an existing entity in place, with the same column order and null handling as the
        // constructor path.
        entity.setDbid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCarSerialNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * _id is an INTEGER PRIMARY KEY, so the row id SQLite returns is the key itself, and it is
     * written back into the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(VehicleBean entity, long rowId) {
        entity.setDbid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VehicleBean entity) {
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(VehicleBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getDbid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
