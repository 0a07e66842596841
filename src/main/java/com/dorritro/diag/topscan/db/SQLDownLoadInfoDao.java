/*
 * Maps SQLDownLoadInfo objects to rows of the SQLDOWN_LOAD_INFO SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable issue the table's DDL. Both bindValues variants copy an
 * entity's 28 fields into statement parameters 1 to 28. The two readEntity methods pull the same
 * fields back from cursor columns offset+0 to offset+27, and updateKeyAfterInsert writes the
 * generated row id back into the entity. Four orderings must stay in step for any added, removed
 * or reordered field: the Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal plus one) and the cursor offsets (ordinal).
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type is the dbid field stored in the "_id" column. A null key means the entity has
 * not yet been inserted.
 */
public class SQLDownLoadInfoDao extends AbstractDao<SQLDownLoadInfo, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, which repeat it as a
     * literal instead of reading this constant.
     */
    public static final String TABLENAME = "SQLDOWN_LOAD_INFO";

    /**
     * Properties of entity SQLDownLoadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Dbid has the primary-key flag set to true. Each Property's first argument is its
         * ordinal: it equals the cursor offset used in readEntity and is one less than the
         * parameter index used in bindValues.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property TaskID = new Property(2, String.class, "taskID", false, "TASK_ID");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        /**
         * Properties of primitive type (long, int, boolean) map to NOT NULL columns and are always
         * bound. String and Long properties map to nullable columns.
         */
        public final static Property FileSize = new Property(6, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DownloadSize = new Property(7, long.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property DownType = new Property(8, int.class, "downType", false, "DOWN_TYPE");
        public final static Property Sn = new Property(9, String.class, "sn", false, "SN");
        public final static Property Language = new Property(10, String.class, "language", false, "LANGUAGE");
        public final static Property BusinessId = new Property(11, int.class, "businessId", false, "BUSINESS_ID");
        public final static Property Count = new Property(12, int.class, "count", false, "COUNT");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0, because SQLite has no boolean
         * column type.
         */
        public final static Property ErrorEx = new Property(13, boolean.class, "errorEx", false, "ERROR_EX");
        public final static Property PackageType = new Property(14, int.class, "packageType", false, "PACKAGE_TYPE");
        public final static Property Version = new Property(15, String.class, "version", false, "VERSION");
        public final static Property DbVersion = new Property(16, int.class, "dbVersion", false, "DB_VERSION");
        public final static Property SplitType = new Property(17, int.class, "splitType", false, "SPLIT_TYPE");
        public final static Property JsonPackageType = new Property(18, String.class, "jsonPackageType", false, "JSON_PACKAGE_TYPE");
        public final static Property LocalFileSize = new Property(19, long.class, "localFileSize", false, "LOCAL_FILE_SIZE");
        public final static Property AreaSortValue = new Property(20, int.class, "areaSortValue", false, "AREA_SORT_VALUE");
        public final static Property CurrentIndex = new Property(21, int.class, "currentIndex", false, "CURRENT_INDEX");
        public final static Property CurrentFunctionMask = new Property(22, String.class, "currentFunctionMask", false, "CURRENT_FUNCTION_MASK");
        public final static Property SourceFunctionMask = new Property(23, String.class, "sourceFunctionMask", false, "SOURCE_FUNCTION_MASK");
        public final static Property LabFunctionMask = new Property(24, String.class, "labFunctionMask", false, "LAB_FUNCTION_MASK");
        public final static Property LangFunctionMask = new Property(25, String.class, "langFunctionMask", false, "LANG_FUNCTION_MASK");
        public final static Property DownLanguage = new Property(26, String.class, "downLanguage", false, "DOWN_LANGUAGE");
        public final static Property TotalSize = new Property(27, long.class, "totalSize", false, "TOTAL_SIZE");
    }


    /**
     * Builds a DAO without a session, for use where no DaoSession is involved.
     */
    public SQLDownLoadInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO tied to the given DaoSession, as greenDAO sessions do when they create their
     * DAOs.
     */
    public SQLDownLoadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Builds the whole statement in one string and runs it once. With ifNotExists true,
        // calling this on a database that already has the table is a no-op instead of an SQL
        // error. The column order below must follow the Properties ordinals, since reads go by
        // position.
        StringBuilder constraint = new StringBuilder("CREATE TABLE ");
        constraint.append(ifNotExists ? "IF NOT EXISTS " : "").append("\"SQLDOWN_LOAD_INFO\" (");
        // AUTOINCREMENT makes SQLite hand out ids larger than any ever used in the table, so ids
        // of deleted rows are not reused. A null dbid at insert time therefore gets a fresh id.
        constraint.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        constraint.append("\"USER_ID\" TEXT,");
        constraint.append("\"TASK_ID\" TEXT,");
        constraint.append("\"URL\" TEXT,");
        constraint.append("\"FILE_PATH\" TEXT,");
        constraint.append("\"FILE_NAME\" TEXT,");
        // Each NOT NULL column here matches a primitive entity field that bindValues binds on
        // every call, so inserts never violate these constraints.
        constraint.append("\"FILE_SIZE\" INTEGER NOT NULL ,");
        constraint.append("\"DOWNLOAD_SIZE\" INTEGER NOT NULL ,");
        constraint.append("\"DOWN_TYPE\" INTEGER NOT NULL ,");
        constraint.append("\"SN\" TEXT,");
        constraint.append("\"LANGUAGE\" TEXT,");
        constraint.append("\"BUSINESS_ID\" INTEGER NOT NULL ,");
        constraint.append("\"COUNT\" INTEGER NOT NULL ,");
        constraint.append("\"ERROR_EX\" INTEGER NOT NULL ,");
        constraint.append("\"PACKAGE_TYPE\" INTEGER NOT NULL ,");
        constraint.append("\"VERSION\" TEXT,");
        constraint.append("\"DB_VERSION\" INTEGER NOT NULL ,");
        constraint.append("\"SPLIT_TYPE\" INTEGER NOT NULL ,");
        constraint.append("\"JSON_PACKAGE_TYPE\" TEXT,");
        constraint.append("\"LOCAL_FILE_SIZE\" INTEGER NOT NULL ,");
        constraint.append("\"AREA_SORT_VALUE\" INTEGER NOT NULL ,");
        constraint.append("\"CURRENT_INDEX\" INTEGER NOT NULL ,");
        constraint.append("\"CURRENT_FUNCTION_MASK\" TEXT,");
        constraint.append("\"SOURCE_FUNCTION_MASK\" TEXT,");
        constraint.append("\"LAB_FUNCTION_MASK\" TEXT,");
        constraint.append("\"LANG_FUNCTION_MASK\" TEXT,");
        constraint.append("\"DOWN_LANGUAGE\" TEXT,");
        // The last column closes the parenthesis and the statement, so appending a new column
        // means moving ");" to the new final line.
        constraint.append("\"TOTAL_SIZE\" INTEGER NOT NULL );");
        db.execSQL(constraint.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error. Either
        // way all stored download records are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQLDOWN_LOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SQLDownLoadInfo entity) {
        // Clears leftovers from the previous entity bound to a reused statement. Null fields below
        // are skipped rather than bound, so without this a null field would silently inherit the
        // last entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        // A null dbid leaves parameter 1 as NULL, so on insert SQLite generates the id. A non-null
        // dbid is written as given.
        Long dbid = entity.getDbid();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }

        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }

        String taskID = entity.getTaskID();
        if (taskID != null) {
            stmt.bindString(3, taskID);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
        // Primitive fields need no null check and are bound unconditionally to their NOT NULL
        // columns.
        stmt.bindLong(7, entity.getFileSize());
        stmt.bindLong(8, entity.getDownloadSize());
        stmt.bindLong(9, entity.getDownType());

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(10, sn);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(11, language);
        }
        stmt.bindLong(12, entity.getBusinessId());
        stmt.bindLong(13, entity.getCount());
        // true becomes 1L and false becomes 0L. readEntity turns any nonzero value back into true.
        stmt.bindLong(14, entity.getErrorEx() ? 1L: 0L);
        stmt.bindLong(15, entity.getPackageType());

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(16, version);
        }
        stmt.bindLong(17, entity.getDbVersion());
        stmt.bindLong(18, entity.getSplitType());

        // Parameter 19 corresponds to Properties ordinal 18 (JSON_PACKAGE_TYPE). Every bind index
        // here is the ordinal plus one.
        String JsonPackageType = entity.getJsonPackageType();
        if (JsonPackageType != null) {
            stmt.bindString(19, JsonPackageType);
        }
        stmt.bindLong(20, entity.getLocalFileSize());
        stmt.bindLong(21, entity.getAreaSortValue());
        stmt.bindLong(22, entity.getCurrentIndex());

        String CurrentFunctionMask = entity.getCurrentFunctionMask();
        if (CurrentFunctionMask != null) {
            stmt.bindString(23, CurrentFunctionMask);
        }

        String SourceFunctionMask = entity.getSourceFunctionMask();
        if (SourceFunctionMask != null) {
            stmt.bindString(24, SourceFunctionMask);
        }

        String LabFunctionMask = entity.getLabFunctionMask();
        if (LabFunctionMask != null) {
            stmt.bindString(25, LabFunctionMask);
        }

        String LangFunctionMask = entity.getLangFunctionMask();
        if (LangFunctionMask != null) {
            stmt.bindString(26, LangFunctionMask);
        }

        String DownLanguage = entity.getDownLanguage();
        if (DownLanguage != null) {
            stmt.bindString(27, DownLanguage);
        }
        // TOTAL_SIZE is parameter 28, the last of the 28 columns, matching cursor offset offset+27
        // when reading.
        stmt.bindLong(28, entity.getTotalSize());
    }

    /**
     * Same mapping as the DatabaseStatement variant, but for Android's SQLiteStatement. The two
     * bodies must be edited together or the two statement paths will store different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SQLDownLoadInfo entity) {
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }

        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }

        String taskID = entity.getTaskID();
        if (taskID != null) {
            stmt.bindString(3, taskID);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
        stmt.bindLong(7, entity.getFileSize());
        stmt.bindLong(8, entity.getDownloadSize());
        stmt.bindLong(9, entity.getDownType());

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(10, sn);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(11, language);
        }
        stmt.bindLong(12, entity.getBusinessId());
        stmt.bindLong(13, entity.getCount());
        // Same 1/0 boolean encoding as the other variant, so rows written through either path read
        // back identically.
        stmt.bindLong(14, entity.getErrorEx() ? 1L: 0L);
        stmt.bindLong(15, entity.getPackageType());

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(16, version);
        }
        stmt.bindLong(17, entity.getDbVersion());
        stmt.bindLong(18, entity.getSplitType());

        String JsonPackageType = entity.getJsonPackageType();
        if (JsonPackageType != null) {
            stmt.bindString(19, JsonPackageType);
        }
        stmt.bindLong(20, entity.getLocalFileSize());
        stmt.bindLong(21, entity.getAreaSortValue());
        stmt.bindLong(22, entity.getCurrentIndex());

        String CurrentFunctionMask = entity.getCurrentFunctionMask();
        if (CurrentFunctionMask != null) {
            stmt.bindString(23, CurrentFunctionMask);
        }

        String SourceFunctionMask = entity.getSourceFunctionMask();
        if (SourceFunctionMask != null) {
            stmt.bindString(24, SourceFunctionMask);
        }

        String LabFunctionMask = entity.getLabFunctionMask();
        if (LabFunctionMask != null) {
            stmt.bindString(25, LabFunctionMask);
        }

        String LangFunctionMask = entity.getLangFunctionMask();
        if (LangFunctionMask != null) {
            stmt.bindString(26, LangFunctionMask);
        }

        String DownLanguage = entity.getDownLanguage();
        if (DownLanguage != null) {
            stmt.bindString(27, DownLanguage);
        }
        stmt.bindLong(28, entity.getTotalSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; it is 0 for a plain
        // query, larger when other columns come first. A NULL _id yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public SQLDownLoadInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed in constructor order, which must match the column order. For
        // example, with offset 3, dbid is read from column 3, ERROR_EX from column 16 and
        // TOTAL_SIZE from column 30.
        SQLDownLoadInfo entity = new SQLDownLoadInfo( //
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // taskID
            cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // filePath
            cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // fileName
            cursor.getLong(offset + 6), // fileSize
            cursor.getLong(offset + 7), // downloadSize
            cursor.getInt(offset + 8), // downType
            cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9), // sn
            cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10), // language
            cursor.getInt(offset + 11), // businessId
            cursor.getInt(offset + 12), // count
            cursor.getShort(offset + 13) != 0, // errorEx
            cursor.getInt(offset + 14), // packageType
            cursor.isNull(offset + 15) ? null: cursor.getString(offset + 15), // version
            cursor.getInt(offset + 16), // dbVersion
            cursor.getInt(offset + 17), // splitType
            cursor.isNull(offset + 18) ? null: cursor.getString(offset + 18), // JsonPackageType
            cursor.getLong(offset + 19), // localFileSize
            cursor.getInt(offset + 20), // areaSortValue
            cursor.getInt(offset + 21), // currentIndex
            cursor.isNull(offset + 22) ? null: cursor.getString(offset + 22), // CurrentFunctionMask
            cursor.isNull(offset + 23) ? null: cursor.getString(offset + 23), // SourceFunctionMask
            cursor.isNull(offset + 24) ? null: cursor.getString(offset + 24), // LabFunctionMask
            cursor.isNull(offset + 25) ? null: cursor.getString(offset + 25), // LangFunctionMask
            cursor.isNull(offset + 26) ? null: cursor.getString(offset + 26), // DownLanguage
            cursor.getLong(offset + 27) // totalSize
        );
        // A new object is returned on each call. The overload below refills an existing object
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SQLDownLoadInfo entity, int offset) {
        // Overwrites every one of the 28 fields of the given entity in place, using the same
        // offsets as the constructing readEntity. A NULL text column sets the field to null rather
        // than keeping its old value.
        entity.setDbid(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setTaskID(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setFileSize(cursor.getLong(offset + 6));
        entity.setDownloadSize(cursor.getLong(offset + 7));
        entity.setDownType(cursor.getInt(offset + 8));
        entity.setSn(cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9));
        entity.setLanguage(cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10));
        entity.setBusinessId(cursor.getInt(offset + 11));
        entity.setCount(cursor.getInt(offset + 12));
        // Uses the same nonzero-means-true rule as the constructing readEntity, so both read paths
        // agree on ERROR_EX.
        entity.setErrorEx(cursor.getShort(offset + 13) != 0);
        entity.setPackageType(cursor.getInt(offset + 14));
        entity.setVersion(cursor.isNull(offset + 15) ? null: cursor.getString(offset + 15));
        entity.setDbVersion(cursor.getInt(offset + 16));
        entity.setSplitType(cursor.getInt(offset + 17));
        entity.setJsonPackageType(cursor.isNull(offset + 18) ? null: cursor.getString(offset + 18));
        entity.setLocalFileSize(cursor.getLong(offset + 19));
        entity.setAreaSortValue(cursor.getInt(offset + 20));
        entity.setCurrentIndex(cursor.getInt(offset + 21));
        entity.setCurrentFunctionMask(cursor.isNull(offset + 22) ? null: cursor.getString(offset + 22));
        entity.setSourceFunctionMask(cursor.isNull(offset + 23) ? null: cursor.getString(offset + 23));
        entity.setLabFunctionMask(cursor.isNull(offset + 24) ? null: cursor.getString(offset + 24));
        entity.setLangFunctionMask(cursor.isNull(offset + 25) ? null: cursor.getString(offset + 25));
        entity.setDownLanguage(cursor.isNull(offset + 26) ? null: cursor.getString(offset + 26));
        // TOTAL_SIZE at offset+27 is the final column. Any added field must extend both readEntity
        // methods past this point.
        entity.setTotalSize(cursor.getLong(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SQLDownLoadInfo entity, long rowId) {
        // Copies the database-assigned row id into the entity after an insert, so later updates
        // and deletes of the same object find its row. The return value is the same id, boxed as
        // the key.
        entity.setDbid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SQLDownLoadInfo entity) {
        // Tolerates a null entity by returning null. It also returns null for an entity that has
        // never been inserted, since its dbid is still null.
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SQLDownLoadInfo entity) {
        // Unlike getKey this dereferences entity directly, so entity must not be null. It returns
        // false for entities whose dbid is unset, which marks them as not yet stored.
        return entity.getDbid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this type may be updated and that entities
        // can be refreshed in place through the three-argument readEntity.
        return true;
    }
    
}
