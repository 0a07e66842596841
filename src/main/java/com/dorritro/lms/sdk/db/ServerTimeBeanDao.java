/*
 * Maps ServerTimeBean objects to rows of a four-column SQLite table through hooks that greenDAO's
 * generic code calls. Properties, the CREATE TABLE text, the bind indexes and the cursor offsets
 * all use one column order: dbid, lastServerTime, lastRefreshTokenTime, phoneRunTime. A change to
 * one of them must be made in all of them. Writes bind each non-null field by position, reads turn
 * NULL columns back into null fields, and an insert copies the new row id into dbid.
 */
package com.dorritro.lms.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.lms.sdk.bean.ServerTimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SERVER_TIME_BEAN".
*/
public class ServerTimeBeanDao extends AbstractDao<ServerTimeBean, Long> {

    public static final String TABLENAME = "SERVER_TIME_BEAN";

    /**
     * Properties of entity ServerTimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position and matches the cursor offsets below. The
         * true flag marks dbid as the primary key, which is stored in the _id column.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
        public final static Property LastServerTime = new Property(1, Long.class, "lastServerTime", false, "LAST_SERVER_TIME");
        public final static Property LastRefreshTokenTime = new Property(2, Long.class, "lastRefreshTokenTime", false, "LAST_REFRESH_TOKEN_TIME");
        public final static Property PhoneRunTime = new Property(3, Long.class, "phoneRunTime", false, "PHONE_RUN_TIME");
    }


    public ServerTimeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ServerTimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_TIME_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbid
                "\"LAST_SERVER_TIME\" INTEGER," + // 1: lastServerTime
                "\"LAST_REFRESH_TOKEN_TIME\" INTEGER," + // 2: lastRefreshTokenTime
                "\"PHONE_RUN_TIME\" INTEGER);"); // 3: phoneRunTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_TIME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerTimeBean entity) {
        // Clearing comes first because greenDAO reuses statements. Any parameter not bound below
        // then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        // A null dbid leaves _id NULL, so on insert SQLite's AUTOINCREMENT picks the next id. Bind
        // positions are 1-based, one above each column's cursor offset.
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }
 
        Long lastServerTime = entity.getLastServerTime();
        if (lastServerTime != null) {
            stmt.bindLong(2, lastServerTime);
        }
 
        Long lastRefreshTokenTime = entity.getLastRefreshTokenTime();
        if (lastRefreshTokenTime != null) {
            stmt.bindLong(3, lastRefreshTokenTime);
        }
 
        Long phoneRunTime = entity.getPhoneRunTime();
        if (phoneRunTime != null) {
            stmt.bindLong(4, phoneRunTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerTimeBean entity) {
        // Binds exactly as the Database overload above does, for the raw Android statement type;
        // the two overloads must stay in step.
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }
 
        Long lastServerTime = entity.getLastServerTime();
        if (lastServerTime != null) {
            stmt.bindLong(2, lastServerTime);
        }
 
        Long lastRefreshTokenTime = entity.getLastRefreshTokenTime();
        if (lastRefreshTokenTime != null) {
            stmt.bindLong(3, lastRefreshTokenTime);
        }
 
        Long phoneRunTime = entity.getPhoneRunTime();
        if (phoneRunTime != null) {
            stmt.bindLong(4, phoneRunTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset + 0 is _id. A
        // NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ServerTimeBean readEntity(Cursor cursor, int offset) {
        ServerTimeBean entity = new ServerTimeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lastServerTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lastRefreshTokenTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // phoneRunTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ServerTimeBean entity, int offset) {
        // Fills an existing object in place, for example when an entity already held by the
        // identity scope is refreshed.
        entity.setDbid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLastServerTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLastRefreshTokenTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPhoneRunTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ServerTimeBean entity, long rowId) {
        // Runs after an insert so that the caller's object carries the id SQLite assigned; for
        // example, a row id of 5 sets dbid to 5.
        entity.setDbid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ServerTimeBean entity) {
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ServerTimeBean entity) {
        // A null dbid means the entity has no row yet, as before its first insert. The entity
        // itself must not be null here.
        return entity.getDbid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh rows of this table.
        return true;
    }
    
}
