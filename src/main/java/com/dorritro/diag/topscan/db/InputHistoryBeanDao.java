/*
 * Maps InputHistoryBean objects to rows of the INPUT_HISTORY_BEAN table for the greenDAO base
 * class, which drives the calls. Writes go through bindValues, whose 1-based bind slots follow the
 * column order set in createTable and Properties. Reads go through readKey and readEntity, which
 * use the same order counted from a cursor offset. After an insert, updateKeyAfterInsert stores
 * the new row id in the entity, so later updates and deletes find the row.
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INPUT_HISTORY_BEAN".
*/
public class InputHistoryBeanDao extends AbstractDao<InputHistoryBean, Long> {

    public static final String TABLENAME = "INPUT_HISTORY_BEAN";

    /**
     * Properties of entity InputHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position. Bind index is that position
         * plus 1, and cursor reads use offset plus that position, so reordering needs matching
         * changes in createTable, both bindValues methods and both readEntity methods.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property RTime = new Property(3, Long.class, "rTime", false, "R_TIME");
        /**
         * Backed by a UNIQUE column: inserting a second row with the same non-null value fails,
         * while any number of rows may leave it NULL.
         */
        public final static Property Unique = new Property(4, String.class, "unique", false, "UNIQUE");
        public final static Property Enable = new Property(5, boolean.class, "enable", false, "ENABLE");
    }


    public InputHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public InputHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run without error on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INPUT_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbid
                "\"NAME\" TEXT," + // 1: name
                "\"VALUE\" TEXT," + // 2: value
                "\"R_TIME\" INTEGER," + // 3: rTime
                "\"UNIQUE\" TEXT UNIQUE ," + // 4: unique
                "\"ENABLE\" INTEGER NOT NULL );"); // 5: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INPUT_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InputHistoryBean entity) {
        // Clearing first means a field skipped below because it is null goes in as NULL rather
        // than a value left from the previous entity. A null dbid lets SQLite assign the next
        // AUTOINCREMENT id.
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        } 
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        } 
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        } 
 
        Long rTime = entity.getRTime();
        if (rTime != null) {
            stmt.bindLong(4, rTime);
        } 
 
        String unique = entity.getUnique();
        if (unique != null) {
            stmt.bindString(5, unique);
        } 
        // enable is a primitive boolean, always bound as 1 or 0, which keeps the NOT NULL column
        // filled.
        stmt.bindLong(6, entity.getEnable() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InputHistoryBean entity) {
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        } 
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        } 
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        } 
 
        Long rTime = entity.getRTime();
        if (rTime != null) {
            stmt.bindLong(4, rTime);
        } 
 
        String unique = entity.getUnique();
        if (unique != null) {
            stmt.bindString(5, unique);
        } 
        stmt.bindLong(6, entity.getEnable() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InputHistoryBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same reader
        // works when the columns do not start at 0.
        InputHistoryBean entity = new InputHistoryBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // rTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // unique
            cursor.getShort(offset + 5) != 0 // enable
        );
        return entity;
    }
     
    /**
     * Refills an existing object in place from the row, field by field, in the same column order.
     */
    @Override
    public void readEntity(Cursor cursor, InputHistoryBean entity, int offset) {
        entity.setDbid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUnique(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnable(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InputHistoryBean entity, long rowId) {
        // After this, hasKey returns true for the entity, so a later save updates its row instead
        // of inserting a copy.
        entity.setDbid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InputHistoryBean entity) {
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(InputHistoryBean entity) {
        // A null dbid marks an entity that was never inserted or read back, which the base class
        // treats as new.
        return entity.getDbid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
