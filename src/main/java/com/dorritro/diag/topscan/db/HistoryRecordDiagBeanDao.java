/*
 * Maps HistoryRecordDiagBean objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a Long. The Properties ordinals, the column order in createTable, the bind indexes in
 * both bindValues overloads and the cursor offsets in both readEntity methods all follow the same
 * 38-column order, so each depends on the others. On write, greenDAO calls bindValues to fill a
 * statement, then updateKeyAfterInsert to copy the new row id back into record_time. On read,
 * readKey and readEntity pull values from a cursor starting at a caller-given column offset. The
 * key lives in record_time, stored in the "_id" column declared INTEGER PRIMARY KEY, which SQLite
 * treats as the row id.
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_RECORD_DIAG_BEAN".
 */
public class HistoryRecordDiagBeanDao extends AbstractDao<HistoryRecordDiagBean, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable, which do not read this
     * constant; renaming the table means changing all three.
     */
    public static final String TABLENAME = "HISTORY_RECORD_DIAG_BEAN";

    /**
     * Properties of entity HistoryRecordDiagBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * This is the only property with the primary-key flag set, and its column is "_id" rather
         * than a name derived from the property. Queries that filter or sort on record_time
         * therefore run against the row id.
         */
        public final static Property Record_time = new Property(0, Long.class, "record_time", true, "_id");
        /**
         * Ordinals match the zero-based cursor offsets used in readEntity, so DISPLAY_TIME is read
         * at offset + 1 and bound at index 2.
         */
        public final static Property Display_time = new Property(1, Long.class, "display_time", false, "DISPLAY_TIME");
        public final static Property Sn = new Property(2, String.class, "sn", false, "SN");
        public final static Property Vin = new Property(3, String.class, "vin", false, "VIN");
        /**
         * Typed int.class rather than a wrapper, which matches the NOT NULL column in createTable
         * and the unconditional bind and read of this field below.
         */
        public final static Property DownType = new Property(4, int.class, "downType", false, "DOWN_TYPE");
        public final static Property Maintain = new Property(5, String.class, "maintain", false, "MAINTAIN");
        public final static Property LoginName = new Property(6, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property DorritroId = new Property(7, String.class, "dorritroId", false, "DORRITRO_ID");
        public final static Property Language = new Property(8, String.class, "language", false, "LANGUAGE");
        public final static Property StrRecord = new Property(9, String.class, "strRecord", false, "STR_RECORD");
        public final static Property MStDtcReportItemEx = new Property(10, String.class, "mStDtcReportItemEx", false, "M_ST_DTC_REPORT_ITEM_EX");
        public final static Property MVehicleInfoBean = new Property(11, String.class, "mVehicleInfoBean", false, "M_VEHICLE_INFO_BEAN");
        public final static Property MMileage = new Property(12, String.class, "mMileage", false, "M_MILEAGE");
        public final static Property MMilOnMileage = new Property(13, String.class, "mMilOnMileage", false, "M_MIL_ON_MILEAGE");
        public final static Property DiagnosePath = new Property(14, String.class, "diagnosePath", false, "DIAGNOSE_PATH");
        public final static Property ReportPath = new Property(15, String.class, "reportPath", false, "REPORT_PATH");
        public final static Property AppVersionName = new Property(16, String.class, "appVersionName", false, "APP_VERSION_NAME");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        public final static Property ImageListJson = new Property(18, String.class, "imageListJson", false, "IMAGE_LIST_JSON");
        public final static Property DescribeInfoBeanJson = new Property(19, String.class, "describeInfoBeanJson", false, "DESCRIBE_INFO_BEAN_JSON");
        public final static Property ReportName = new Property(20, String.class, "reportName", false, "REPORT_NAME");
        public final static Property MMileageUnit = new Property(21, String.class, "mMileageUnit", false, "M_MILEAGE_UNIT");
        public final static Property AttributeStr = new Property(22, String.class, "attributeStr", false, "ATTRIBUTE_STR");
        public final static Property Car_make = new Property(23, String.class, "car_make", false, "CAR_MAKE");
        public final static Property Car_model = new Property(24, String.class, "car_model", false, "CAR_MODEL");
        public final static Property Car_year = new Property(25, String.class, "car_year", false, "CAR_YEAR");
        public final static Property Car_info = new Property(26, String.class, "car_info", false, "CAR_INFO");
        public final static Property Car_subtype = new Property(27, String.class, "car_subtype", false, "CAR_SUBTYPE");
        public final static Property HidMapJson = new Property(28, String.class, "hidMapJson", false, "HID_MAP_JSON");
        /**
         * Integer.class makes this a nullable column, unlike the primitive int properties at
         * ordinals 4 and 30; a null total is stored as SQL NULL and read back as null.
         */
        public final static Property Total = new Property(29, Integer.class, "total", false, "TOTAL");
        /**
         * The second of the two primitive, NOT NULL properties; appLanguageId is always bound and
         * always read, with no null check.
         */
        public final static Property AppLanguageId = new Property(30, int.class, "appLanguageId", false, "APP_LANGUAGE_ID");
        public final static Property Appunikey = new Property(31, String.class, "appunikey", false, "APPUNIKEY");
        public final static Property Report = new Property(32, String.class, "report", false, "REPORT");
        public final static Property CarSoftwareCode = new Property(33, String.class, "carSoftwareCode", false, "CAR_SOFTWARE_CODE");
        /**
         * A Long wrapper, so this INTEGER column accepts NULL and round-trips as null, just as
         * display_time does.
         */
        public final static Property DiagShowSecondaryTypeEx = new Property(34, Long.class, "diagShowSecondaryTypeEx", false, "DIAG_SHOW_SECONDARY_TYPE_EX");
        public final static Property Uid = new Property(35, Integer.class, "uid", false, "UID");
        public final static Property UploadStatus = new Property(36, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
        /**
         * Ordinal 37 is the last one, so the table has 38 columns and the highest bind index in
         * bindValues is 38.
         */
        public final static Property DeleteFlag = new Property(37, Integer.class, "deleteFlag", false, "DELETE_FLAG");
    }


    /**
     * Builds the DAO with no DaoSession; greenDAO then has no session reference to hand this DAO.
     */
    public HistoryRecordDiagBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form a DaoSession uses, so the DAO keeps a reference to the session that created it.
     */
    public HistoryRecordDiagBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only DOWN_TYPE and APP_LANGUAGE_ID are NOT NULL, matching the two primitive int fields.
        // Every other column accepts NULL, because its Java field is a wrapper or a String that
        // may be null. The "_id" column, declared INTEGER PRIMARY KEY, gets a row id from SQLite
        // when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_RECORD_DIAG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: record_time
                "\"DISPLAY_TIME\" INTEGER," + // 1: display_time
                "\"SN\" TEXT," + // 2: sn
                "\"VIN\" TEXT," + // 3: vin
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 4: downType
                "\"MAINTAIN\" TEXT," + // 5: maintain
                "\"LOGIN_NAME\" TEXT," + // 6: loginName
                "\"DORRITRO_ID\" TEXT," + // 7: dorritroId
                "\"LANGUAGE\" TEXT," + // 8: language
                "\"STR_RECORD\" TEXT," + // 9: strRecord
                "\"M_ST_DTC_REPORT_ITEM_EX\" TEXT," + // 10: mStDtcReportItemEx
                "\"M_VEHICLE_INFO_BEAN\" TEXT," + // 11: mVehicleInfoBean
                "\"M_MILEAGE\" TEXT," + // 12: mMileage
                "\"M_MIL_ON_MILEAGE\" TEXT," + // 13: mMilOnMileage
                "\"DIAGNOSE_PATH\" TEXT," + // 14: diagnosePath
                "\"REPORT_PATH\" TEXT," + // 15: reportPath
                "\"APP_VERSION_NAME\" TEXT," + // 16: appVersionName
                "\"REMARK\" TEXT," + // 17: remark
                "\"IMAGE_LIST_JSON\" TEXT," + // 18: imageListJson
                "\"DESCRIBE_INFO_BEAN_JSON\" TEXT," + // 19: describeInfoBeanJson
                "\"REPORT_NAME\" TEXT," + // 20: reportName
                "\"M_MILEAGE_UNIT\" TEXT," + // 21: mMileageUnit
                "\"ATTRIBUTE_STR\" TEXT," + // 22: attributeStr
                "\"CAR_MAKE\" TEXT," + // 23: car_make
                "\"CAR_MODEL\" TEXT," + // 24: car_model
                "\"CAR_YEAR\" TEXT," + // 25: car_year
                "\"CAR_INFO\" TEXT," + // 26: car_info
                "\"CAR_SUBTYPE\" TEXT," + // 27: car_subtype
                "\"HID_MAP_JSON\" TEXT," + // 28: hidMapJson
                "\"TOTAL\" INTEGER," + // 29: total
                "\"APP_LANGUAGE_ID\" INTEGER NOT NULL ," + // 30: appLanguageId
                "\"APPUNIKEY\" TEXT," + // 31: appunikey
                "\"REPORT\" TEXT," + // 32: report
                "\"CAR_SOFTWARE_CODE\" TEXT," + // 33: carSoftwareCode
                "\"DIAG_SHOW_SECONDARY_TYPE_EX\" INTEGER," + // 34: diagShowSecondaryTypeEx
                "\"UID\" INTEGER," + // 35: uid
                "\"UPLOAD_STATUS\" INTEGER," + // 36: uploadStatus
                "\"DELETE_FLAG\" INTEGER);"); // 37: deleteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true,
        // the quoted name gives DROP TABLE IF EXISTS "HISTORY_RECORD_DIAG_BEAN".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_RECORD_DIAG_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's database-neutral statement wrapper with one entity's fields. The same
     * statement object can be reused for many entities, which is why bindings are cleared first.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryRecordDiagBean entity) {
        // Resets every parameter to NULL before binding. Each null field below is skipped rather
        // than bound, so without this reset a skipped index would keep the value left by the
        // previous entity bound to the same statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each field binds at its Property ordinal plus one:
        // record_time (ordinal 0) at 1, sn (ordinal 2) at 3, deleteFlag (ordinal 37) at 38.
        // Adding or reordering a column means changing Properties, createTable, both bindValues
        // methods and both readEntity methods together.
        Long record_time = entity.getRecord_time();
        // A null key leaves index 1 as NULL. On insert, SQLite then picks the row id itself, and
        // updateKeyAfterInsert copies it back into the entity.
        if (record_time != null) {
            stmt.bindLong(1, record_time);
        }
 
        // Java Long unboxes into bindLong; display_time 1234 binds the integer 1234 at index 2,
        // while null leaves index 2 as NULL.
        Long display_time = entity.getDisplay_time();
        if (display_time != null) {
            stmt.bindLong(2, display_time);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(3, sn);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(4, vin);
        }
        // No null check is needed because getDownType returns a primitive. A default of 0 is
        // written as 0, never as NULL, which keeps the NOT NULL constraint satisfied.
        stmt.bindLong(5, entity.getDownType());
 
        // String fields from here follow one rule: bindString when non-null, otherwise leave the
        // cleared NULL in place, so an empty string is stored as text while null is stored as
        // NULL.
        String maintain = entity.getMaintain();
        if (maintain != null) {
            stmt.bindString(6, maintain);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(7, loginName);
        }
 
        String dorritroId = entity.getDorritroId();
        if (dorritroId != null) {
            stmt.bindString(8, dorritroId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(9, language);
        }
 
        String strRecord = entity.getStrRecord();
        if (strRecord != null) {
            stmt.bindString(10, strRecord);
        }
 
        // Index 11 matches ordinal 10 (M_ST_DTC_REPORT_ITEM_EX); the getter name keeps the
        // capitalised M prefix of the Property name.
        String mStDtcReportItemEx = entity.getMStDtcReportItemEx();
        if (mStDtcReportItemEx != null) {
            stmt.bindString(11, mStDtcReportItemEx);
        }
 
        String mVehicleInfoBean = entity.getMVehicleInfoBean();
        if (mVehicleInfoBean != null) {
            stmt.bindString(12, mVehicleInfoBean);
        }
 
        String mMileage = entity.getMMileage();
        if (mMileage != null) {
            stmt.bindString(13, mMileage);
        }
 
        String mMilOnMileage = entity.getMMilOnMileage();
        if (mMilOnMileage != null) {
            stmt.bindString(14, mMilOnMileage);
        }
 
        String diagnosePath = entity.getDiagnosePath();
        if (diagnosePath != null) {
            stmt.bindString(15, diagnosePath);
        }
 
        String reportPath = entity.getReportPath();
        if (reportPath != null) {
            stmt.bindString(16, reportPath);
        }
 
        String appVersionName = entity.getAppVersionName();
        if (appVersionName != null) {
            stmt.bindString(17, appVersionName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        // The JSON-named fields are stored as plain TEXT; this DAO never parses them, so their
        // content is whatever the entity holds.
        String imageListJson = entity.getImageListJson();
        if (imageListJson != null) {
            stmt.bindString(19, imageListJson);
        }
 
        String describeInfoBeanJson = entity.getDescribeInfoBeanJson();
        if (describeInfoBeanJson != null) {
            stmt.bindString(20, describeInfoBeanJson);
        }
 
        String reportName = entity.getReportName();
        if (reportName != null) {
            stmt.bindString(21, reportName);
        }
 
        String mMileageUnit = entity.getMMileageUnit();
        if (mMileageUnit != null) {
            stmt.bindString(22, mMileageUnit);
        }
 
        String attributeStr = entity.getAttributeStr();
        if (attributeStr != null) {
            stmt.bindString(23, attributeStr);
        }
 
        String car_make = entity.getCar_make();
        if (car_make != null) {
            stmt.bindString(24, car_make);
        }
 
        String car_model = entity.getCar_model();
        if (car_model != null) {
            stmt.bindString(25, car_model);
        }
 
        String car_year = entity.getCar_year();
        if (car_year != null) {
            stmt.bindString(26, car_year);
        }
 
        String car_info = entity.getCar_info();
        if (car_info != null) {
            stmt.bindString(27, car_info);
        }
 
        String car_subtype = entity.getCar_subtype();
        if (car_subtype != null) {
            stmt.bindString(28, car_subtype);
        }
 
        String hidMapJson = entity.getHidMapJson();
        if (hidMapJson != null) {
            stmt.bindString(29, hidMapJson);
        }
 
        // The Integer is widened to long for bindLong; total 7 binds as 7 at index 30, and null
        // leaves NULL.
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(30, total);
        }
        // Bound unconditionally like downType, because the field is a primitive int backing a NOT
        // NULL column.
        stmt.bindLong(31, entity.getAppLanguageId());
 
        String appunikey = entity.getAppunikey();
        if (appunikey != null) {
            stmt.bindString(32, appunikey);
        }
 
        String report = entity.getReport();
        if (report != null) {
            stmt.bindString(33, report);
        }
 
        String carSoftwareCode = entity.getCarSoftwareCode();
        if (carSoftwareCode != null) {
            stmt.bindString(34, carSoftwareCode);
        }
 
        // The only Long besides the two time fields; a null value leaves index 35 as NULL.
        Long diagShowSecondaryTypeEx = entity.getDiagShowSecondaryTypeEx();
        if (diagShowSecondaryTypeEx != null) {
            stmt.bindLong(35, diagShowSecondaryTypeEx);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(36, uid);
        }
 
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(37, uploadStatus);
        }
 
        // Index 38 is the last parameter, matching the 38th column, DELETE_FLAG, in createTable.
        Integer deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindLong(38, deleteFlag);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's own SQLiteStatement. Both
     * must bind identical values at identical indexes, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryRecordDiagBean entity) {
        // Needed here for the same reason as in the other overload: a reused statement would
        // otherwise keep earlier values at every index skipped for null.
        stmt.clearBindings();
 
        Long record_time = entity.getRecord_time();
        // Null leaves "_id" as NULL so SQLite assigns the row id; a set value, say 42, is inserted
        // as row id 42.
        if (record_time != null) {
            stmt.bindLong(1, record_time);
        }
 
        Long display_time = entity.getDisplay_time();
        if (display_time != null) {
            stmt.bindLong(2, display_time);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(3, sn);
        }
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(4, vin);
        }
        // Primitive getter, so this is always bound; 0 is written for a bean whose downType was
        // never set.
        stmt.bindLong(5, entity.getDownType());
 
        String maintain = entity.getMaintain();
        if (maintain != null) {
            stmt.bindString(6, maintain);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(7, loginName);
        }
 
        String dorritroId = entity.getDorritroId();
        if (dorritroId != null) {
            stmt.bindString(8, dorritroId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(9, language);
        }
 
        String strRecord = entity.getStrRecord();
        if (strRecord != null) {
            stmt.bindString(10, strRecord);
        }
 
        String mStDtcReportItemEx = entity.getMStDtcReportItemEx();
        if (mStDtcReportItemEx != null) {
            stmt.bindString(11, mStDtcReportItemEx);
        }
 
        String mVehicleInfoBean = entity.getMVehicleInfoBean();
        if (mVehicleInfoBean != null) {
            stmt.bindString(12, mVehicleInfoBean);
        }
 
        String mMileage = entity.getMMileage();
        if (mMileage != null) {
            stmt.bindString(13, mMileage);
        }
 
        String mMilOnMileage = entity.getMMilOnMileage();
        if (mMilOnMileage != null) {
            stmt.bindString(14, mMilOnMileage);
        }
 
        String diagnosePath = entity.getDiagnosePath();
        if (diagnosePath != null) {
            stmt.bindString(15, diagnosePath);
        }
 
        String reportPath = entity.getReportPath();
        if (reportPath != null) {
            stmt.bindString(16, reportPath);
        }
 
        String appVersionName = entity.getAppVersionName();
        if (appVersionName != null) {
            stmt.bindString(17, appVersionName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        String imageListJson = entity.getImageListJson();
        if (imageListJson != null) {
            stmt.bindString(19, imageListJson);
        }
 
        String describeInfoBeanJson = entity.getDescribeInfoBeanJson();
        if (describeInfoBeanJson != null) {
            stmt.bindString(20, describeInfoBeanJson);
        }
 
        String reportName = entity.getReportName();
        if (reportName != null) {
            stmt.bindString(21, reportName);
        }
 
        String mMileageUnit = entity.getMMileageUnit();
        if (mMileageUnit != null) {
            stmt.bindString(22, mMileageUnit);
        }
 
        String attributeStr = entity.getAttributeStr();
        if (attributeStr != null) {
            stmt.bindString(23, attributeStr);
        }
 
        String car_make = entity.getCar_make();
        if (car_make != null) {
            stmt.bindString(24, car_make);
        }
 
        String car_model = entity.getCar_model();
        if (car_model != null) {
            stmt.bindString(25, car_model);
        }
 
        String car_year = entity.getCar_year();
        if (car_year != null) {
            stmt.bindString(26, car_year);
        }
 
        String car_info = entity.getCar_info();
        if (car_info != null) {
            stmt.bindString(27, car_info);
        }
 
        String car_subtype = entity.getCar_subtype();
        if (car_subtype != null) {
            stmt.bindString(28, car_subtype);
        }
 
        String hidMapJson = entity.getHidMapJson();
        if (hidMapJson != null) {
            stmt.bindString(29, hidMapJson);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(30, total);
        }
        // Mirrors the DatabaseStatement overload: appLanguageId is always bound at index 31.
        stmt.bindLong(31, entity.getAppLanguageId());
 
        String appunikey = entity.getAppunikey();
        if (appunikey != null) {
            stmt.bindString(32, appunikey);
        }
 
        String report = entity.getReport();
        if (report != null) {
            stmt.bindString(33, report);
        }
 
        String carSoftwareCode = entity.getCarSoftwareCode();
        if (carSoftwareCode != null) {
            stmt.bindString(34, carSoftwareCode);
        }
 
        Long diagShowSecondaryTypeEx = entity.getDiagShowSecondaryTypeEx();
        if (diagShowSecondaryTypeEx != null) {
            stmt.bindLong(35, diagShowSecondaryTypeEx);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(36, uid);
        }
 
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(37, uploadStatus);
        }
 
        Integer deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindLong(38, deleteFlag);
        }
    }

    /**
     * The key sits in the first column of the entity's block, so it is read at offset + 0. A NULL
     * yields null instead of the 0 that getLong would give for a missing key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryRecordDiagBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order and go to a 38-parameter constructor whose order must
        // match exactly; swapping two String columns would compile yet fill the wrong fields. Each
        // column goes through an isNull check except offsets 4 and 30, the NOT NULL primitive
        // columns, which are read directly with getInt. The offset lets the bean's columns start
        // partway through a wider row; with offset 5, vin is read from cursor column 8.
        HistoryRecordDiagBean entity = new HistoryRecordDiagBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // record_time
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // display_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vin
            cursor.getInt(offset + 4), // downType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // maintain
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // loginName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dorritroId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // language
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // strRecord
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mStDtcReportItemEx
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mVehicleInfoBean
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mMileage
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mMilOnMileage
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // diagnosePath
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // reportPath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // appVersionName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remark
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // imageListJson
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // describeInfoBeanJson
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // reportName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mMileageUnit
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // attributeStr
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // car_make
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // car_model
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // car_year
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // car_info
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // car_subtype
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // hidMapJson
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // total
            cursor.getInt(offset + 30), // appLanguageId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // appunikey
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // report
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // carSoftwareCode
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // diagShowSecondaryTypeEx
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // uid
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // uploadStatus
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37) // deleteFlag
        );
        // The new bean holds every column, including the key at offset + 0, so the caller can use
        // its key straight away.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryRecordDiagBean entity, int offset) {
        // Overwrites every field of an existing bean from the cursor, for callers that reuse an
        // instance rather than building a new one. Each field is set, including to null, so values
        // from the bean's earlier state do not survive.
        entity.setRecord_time(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisplay_time(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull check, like the constructor form; the column is NOT NULL, so a
        // stored row always has a value here.
        entity.setDownType(cursor.getInt(offset + 4));
        entity.setMaintain(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLoginName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDorritroId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLanguage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStrRecord(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Offsets here must stay the same as in the constructor form; a change to one readEntity
        // that is left out of the other would make the two ways of loading disagree.
        entity.setMStDtcReportItemEx(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMVehicleInfoBean(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMMileage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMMilOnMileage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDiagnosePath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReportPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAppVersionName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImageListJson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDescribeInfoBeanJson(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReportName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMMileageUnit(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAttributeStr(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCar_make(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCar_model(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCar_year(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCar_info(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCar_subtype(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHidMapJson(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Boxed on assignment, so a NULL TOTAL gives a null Integer, not 0.
        entity.setTotal(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        // The second unchecked read, again because APP_LANGUAGE_ID is NOT NULL.
        entity.setAppLanguageId(cursor.getInt(offset + 30));
        entity.setAppunikey(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setReport(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCarSoftwareCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // getLong is boxed into the Long setter; NULL maps to null.
        entity.setDiagShowSecondaryTypeEx(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setUid(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setUploadStatus(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        // Offset + 37 is the final column of this bean's block in the cursor.
        entity.setDeleteFlag(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryRecordDiagBean entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, the row id returned by the insert is the key
        // value. If the bean had record_time null and SQLite chose row id 5, the bean now holds 5.
        // If it had 42, the row id is 42 and the setter stores the same value again.
        entity.setRecord_time(rowId);
        // The returned key is the one greenDAO then associates with this bean after the insert.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryRecordDiagBean entity) {
        // A null bean gives a null key instead of throwing, so callers can pass an unchecked
        // reference.
        if(entity != null) {
            return entity.getRecord_time();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HistoryRecordDiagBean entity) {
        // A key counts as present only when record_time is non-null; a freshly built bean with no
        // record_time reports false.
        return entity.getRecord_time() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that beans of this type can be written back with update
        // calls and refreshed in place through the reading readEntity overload.
        return true;
    }
    
}
