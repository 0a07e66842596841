/*
 * Maps SNBean objects to the SNBEAN SQLite table for greenDAO. The Properties indexes give each
 * column's position, and the bind and read methods use those same positions, so a row written by
 * bindValues reads back through readEntity. _id is the key: a null dbid leaves it unbound, SQLite
 * assigns an autoincrement value, and updateKeyAfterInsert copies that value back into the entity.
 * The static methods create and drop the table.
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.diag.topscan.bean.SNBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SNBeanDao extends AbstractDao<SNBean, Long> {

    public static final String TABLENAME = "SNBEAN";

    /**
     * Properties of entity SNBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's zero-based position relative to the cursor offset, and
         * statement bind slots are that number plus one.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Sn = new Property(2, String.class, "sn", false, "SN");
        public final static Property EnUrl = new Property(3, String.class, "enUrl", false, "EN_URL");
        public final static Property SnType = new Property(4, int.class, "snType", false, "SN_TYPE");
    }


    public SNBeanDao(DaoConfig config) {
        super(config);
    }

    public SNBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, a repeated call skips an existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"SNBEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbid
                "\"LOGIN_NAME\" TEXT," + // 1: loginName
                "\"SN\" TEXT," + // 2: sn
                "\"EN_URL\" TEXT," + // 3: enUrl
                "\"SN_TYPE\" INTEGER NOT NULL );"; // 4: snType
        db.execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SNBean entity) {
        // Clearing first matters because statements are reused: a field that is now null must go
        // in as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Long dbid = entity.getDbid();
        // A null dbid leaves _id as NULL, so an insert receives a new autoincrement id.
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(3, sn);
        }

        String enUrl = entity.getEnUrl();
        if (enUrl != null) {
            stmt.bindString(4, enUrl);
        }
        // snType is always bound, which matches the NOT NULL column.
        stmt.bindLong(5, entity.getSnType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SNBean entity) {
        stmt.clearBindings();

        Long dbid = entity.getDbid();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(3, sn);
        }

        String enUrl = entity.getEnUrl();
        if (enUrl != null) {
            stmt.bindString(4, enUrl);
        }
        stmt.bindLong(5, entity.getSnType());
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity start partway through a wider cursor row, and a NULL _id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SNBean readEntity(Cursor cursor, int offset) {
        SNBean entity = new SNBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sn
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enUrl
                cursor.getInt(offset + 4) // snType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SNBean entity, int offset) {
        // Fills an existing entity in place with the same column positions as the constructing
        // variant.
        entity.setDbid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSnType(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SNBean entity, long rowId) {
        // The row id from the insert becomes the dbid, so hasKey is true afterwards and later
        // saves update this row.
        entity.setDbid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SNBean entity) {
        if (entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SNBean entity) {
        // An entity counts as keyed once dbid is set, whether by the caller or after an insert.
        return entity.getDbid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on entities of this type.
        return true;
    }

}
