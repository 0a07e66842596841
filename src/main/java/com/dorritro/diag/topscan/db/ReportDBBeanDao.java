/*
 * Maps report entities to and from the SQLite table REPORT_DBBEAN through greenDAO's AbstractDao,
 * with the row id in the _id column as the key. The nested Properties class, the CREATE TABLE
 * statement, both bindValues overloads and both readEntity overloads all rely on one fixed column
 * order: a field with index n is bound at statement position n + 1 and read from cursor column
 * offset + n. Writes bind every column in that order and leave null strings as SQL NULL. After an
 * insert, the key callback copies the new row id back into the entity, so later key lookups find
 * the stored row.
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportDBBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for ReportDBBean keyed by a nullable Long. It adds no state of its own beyond
 * what AbstractDao keeps from the DaoConfig, and it supplies only the per-column binding and
 * reading that the base class calls.
 */
public class ReportDBBeanDao extends AbstractDao<ReportDBBean, Long> {

  /**
   * createTable and dropTable repeat this name as quoted literals instead of using the constant,
   * so renaming the table means changing all three places.
   */
  public static final String TABLENAME = "REPORT_DBBEAN";

  /** Properties of entity ReportDBBean.<br/>
    Can be used for QueryBuilder and for referencing column names.*/
  public static class Properties {
    /**
     * The only property flagged as primary key. Its index 0 means it is bound at statement
     * position 1 and read from cursor column offset + 0; its column is named _id rather than DBID.
     */
    public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
    public final static Property ReportTitle = new Property(1, String.class, "reportTitle", false, "REPORT_TITLE");
    public final static Property ReportTypeTitle = new Property(2, String.class, "reportTypeTitle", false, "REPORT_TYPE_TITLE");
    /**
     * Declared as primitive int, which is why its column is INTEGER NOT NULL and why bindValues
     * and readEntity handle it without a null check.
     */
    public final static Property ReportType = new Property(3, int.class, "reportType", false, "REPORT_TYPE");
    public final static Property ReportVersion = new Property(4, String.class, "reportVersion", false, "REPORT_VERSION");
    public final static Property ReportNumber = new Property(5, String.class, "reportNumber", false, "REPORT_NUMBER");
    public final static Property SoftLanguage = new Property(6, String.class, "softLanguage", false, "SOFT_LANGUAGE");
    public final static Property AppVersion = new Property(7, String.class, "appVersion", false, "APP_VERSION");
    public final static Property VciVersion = new Property(8, String.class, "vciVersion", false, "VCI_VERSION");
    public final static Property VehicleName = new Property(9, String.class, "vehicleName", false, "VEHICLE_NAME");
    public final static Property VehicleVersion = new Property(10, String.class, "vehicleVersion", false, "VEHICLE_VERSION");
    /**
     * Worked example of the index rule: VehicleVIN has index 11, so bindValues writes it with
     * bindString(12, ...) and readEntity reads it from cursor column offset + 11.
     */
    public final static Property VehicleVIN = new Property(11, String.class, "vehicleVIN", false, "VEHICLE_VIN");
    public final static Property Sn = new Property(12, String.class, "sn", false, "SN");
    public final static Property DescribeTitle = new Property(13, String.class, "describeTitle", false, "DESCRIBE_TITLE");
    public final static Property PlateNumber = new Property(14, String.class, "plateNumber", false, "PLATE_NUMBER");
    public final static Property Brand = new Property(15, String.class, "brand", false, "BRAND");
    public final static Property Model = new Property(16, String.class, "model", false, "MODEL");
    public final static Property Year = new Property(17, String.class, "year", false, "YEAR");
    public final static Property Mileage = new Property(18, String.class, "mileage", false, "MILEAGE");
    public final static Property Engine = new Property(19, String.class, "engine", false, "ENGINE");
    public final static Property EngineSubType = new Property(20, String.class, "engineSubType", false, "ENGINE_SUB_TYPE");
    public final static Property DiagnosisTime = new Property(21, String.class, "diagnosisTime", false, "DIAGNOSIS_TIME");
    public final static Property DiagnosisTimeZone = new Property(22, String.class, "diagnosisTimeZone", false, "DIAGNOSIS_TIME_ZONE");
    public final static Property ModelSoftVersion = new Property(23, String.class, "modelSoftVersion", false, "MODEL_SOFT_VERSION");
    public final static Property DiagnosisSoftVersion = new Property(24, String.class, "diagnosisSoftVersion", false, "DIAGNOSIS_SOFT_VERSION");
    public final static Property UserVIN = new Property(25, String.class, "userVIN", false, "USER_VIN");
    public final static Property DiagnosisPath = new Property(26, String.class, "diagnosisPath", false, "DIAGNOSIS_PATH");
    public final static Property CustomerName = new Property(27, String.class, "customerName", false, "CUSTOMER_NAME");
    public final static Property CustomerCall = new Property(28, String.class, "customerCall", false, "CUSTOMER_CALL");
    public final static Property MaintenanceNo = new Property(29, String.class, "maintenanceNo", false, "MAINTENANCE_NO");
    /**
     * The second of the three primitive int fields; like ReportType it is stored as INTEGER NOT
     * NULL and always bound.
     */
    public final static Property SystemType = new Property(30, int.class, "systemType", false, "SYSTEM_TYPE");
    public final static Property SummarizeTitle = new Property(31, String.class, "summarizeTitle", false, "SUMMARIZE_TITLE");
    public final static Property SummarizeContent = new Property(32, String.class, "summarizeContent", false, "SUMMARIZE_CONTENT");
    /**
     * Held as an int column, not a boolean, so the table stores whatever integer the entity holds;
     * it is NOT NULL and always bound.
     */
    public final static Property IsHistoryData = new Property(33, int.class, "isHistoryData", false, "IS_HISTORY_DATA");
    public final static Property ReportPath = new Property(34, String.class, "reportPath", false, "REPORT_PATH");
    public final static Property ReportJson = new Property(35, String.class, "reportJson", false, "REPORT_JSON");
    public final static Property ReportQrCodeUrl = new Property(36, String.class, "reportQrCodeUrl", false, "REPORT_QR_CODE_URL");
    public final static Property Note = new Property(37, String.class, "note", false, "NOTE");
    /**
     * Last property at index 38, so the table has 39 columns and the highest bind position used is
     * 39.
     */
    public final static Property ImagesJson = new Property(38, String.class, "imagesJson", false, "IMAGES_JSON");
  }


  /**
   * Builds the DAO from configuration alone, handing it straight to AbstractDao.
   */
  public ReportDBBeanDao(DaoConfig config) {
    super(config);
  }
  
  /**
   * Same as the one-argument constructor but also passes the session on to AbstractDao.
   */
  public ReportDBBeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // The trailing space in the fragment matters: it yields CREATE TABLE IF NOT EXISTS
    // "REPORT_DBBEAN" when requested and plain CREATE TABLE otherwise, which fails if the table
    // already exists.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Column order here must match the Properties indices, because binding and reading address
    // columns by position, not by name. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert
    // that leaves it NULL gets a fresh id from SQLite. Only the three int-backed columns are NOT
    // NULL; every text column accepts NULL.
    db.execSQL("CREATE TABLE " + constraint + "\"REPORT_DBBEAN\" (" +
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbid
        "\"REPORT_TITLE\" TEXT," + // 1: reportTitle
        "\"REPORT_TYPE_TITLE\" TEXT," + // 2: reportTypeTitle
        "\"REPORT_TYPE\" INTEGER NOT NULL ," + // 3: reportType
        "\"REPORT_VERSION\" TEXT," + // 4: reportVersion
        "\"REPORT_NUMBER\" TEXT," + // 5: reportNumber
        "\"SOFT_LANGUAGE\" TEXT," + // 6: softLanguage
        "\"APP_VERSION\" TEXT," + // 7: appVersion
        "\"VCI_VERSION\" TEXT," + // 8: vciVersion
        "\"VEHICLE_NAME\" TEXT," + // 9: vehicleName
        "\"VEHICLE_VERSION\" TEXT," + // 10: vehicleVersion
        "\"VEHICLE_VIN\" TEXT," + // 11: vehicleVIN
        "\"SN\" TEXT," + // 12: sn
        "\"DESCRIBE_TITLE\" TEXT," + // 13: describeTitle
        "\"PLATE_NUMBER\" TEXT," + // 14: plateNumber
        "\"BRAND\" TEXT," + // 15: brand
        "\"MODEL\" TEXT," + // 16: model
        "\"YEAR\" TEXT," + // 17: year
        "\"MILEAGE\" TEXT," + // 18: mileage
        "\"ENGINE\" TEXT," + // 19: engine
        "\"ENGINE_SUB_TYPE\" TEXT," + // 20: engineSubType
        "\"DIAGNOSIS_TIME\" TEXT," + // 21: diagnosisTime
        "\"DIAGNOSIS_TIME_ZONE\" TEXT," + // 22: diagnosisTimeZone
        "\"MODEL_SOFT_VERSION\" TEXT," + // 23: modelSoftVersion
        "\"DIAGNOSIS_SOFT_VERSION\" TEXT," + // 24: diagnosisSoftVersion
        "\"USER_VIN\" TEXT," + // 25: userVIN
        "\"DIAGNOSIS_PATH\" TEXT," + // 26: diagnosisPath
        "\"CUSTOMER_NAME\" TEXT," + // 27: customerName
        "\"CUSTOMER_CALL\" TEXT," + // 28: customerCall
        "\"MAINTENANCE_NO\" TEXT," + // 29: maintenanceNo
        "\"SYSTEM_TYPE\" INTEGER NOT NULL ," + // 30: systemType
        "\"SUMMARIZE_TITLE\" TEXT," + // 31: summarizeTitle
        "\"SUMMARIZE_CONTENT\" TEXT," + // 32: summarizeContent
        "\"IS_HISTORY_DATA\" INTEGER NOT NULL ," + // 33: isHistoryData
        "\"REPORT_PATH\" TEXT," + // 34: reportPath
        "\"REPORT_JSON\" TEXT," + // 35: reportJson
        "\"REPORT_QR_CODE_URL\" TEXT," + // 36: reportQrCodeUrl
        "\"NOTE\" TEXT," + // 37: note
        "\"IMAGES_JSON\" TEXT);"); // 38: imagesJson
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists false, the statement fails when the table is missing; with true, dropping a
    // missing table is a no-op.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_DBBEAN\"";
    db.execSQL(sql);
  }

  /**
   * Fills a prepared INSERT or UPDATE statement from the entity, one positional parameter per
   * column (positions 1 to 39). Nullable fields are skipped rather than bound to NULL, so the
   * clearBindings call first is what guarantees a skipped field becomes NULL instead of keeping a
   * value from the previous entity bound on a reused statement.
   */
  @Override
  protected final void bindValues(DatabaseStatement stmt, ReportDBBean entity) {
    stmt.clearBindings();
 
    // When dbid is null, position 1 stays NULL and SQLite's AUTOINCREMENT picks the id. A non-null
    // dbid is written as given, which targets that exact row id.
    Long dbid = entity.getDbid();
    if (dbid != null) {
      stmt.bindLong(1, dbid);
    }

    // Pattern for every String field: bind only when non-null, relying on the earlier
    // clearBindings to leave the parameter NULL otherwise.
    String reportTitle = entity.getReportTitle();
    if (reportTitle != null) {
      stmt.bindString(2, reportTitle);
    }

    String reportTypeTitle = entity.getReportTypeTitle();
    if (reportTypeTitle != null) {
      stmt.bindString(3, reportTypeTitle);
    }
    // reportType comes from a primitive getter, so it is always bound, widened from int to long;
    // the value 0 is stored as 0, not NULL.
    stmt.bindLong(4, entity.getReportType());

    String reportVersion = entity.getReportVersion();
    if (reportVersion != null) {
      stmt.bindString(5, reportVersion);
    }

    String reportNumber = entity.getReportNumber();
    if (reportNumber != null) {
      stmt.bindString(6, reportNumber);
    }

    String softLanguage = entity.getSoftLanguage();
    if (softLanguage != null) {
      stmt.bindString(7, softLanguage);
    }

    String appVersion = entity.getAppVersion();
    if (appVersion != null) {
      stmt.bindString(8, appVersion);
    }

    String vciVersion = entity.getVciVersion();
    if (vciVersion != null) {
      stmt.bindString(9, vciVersion);
    }

    String vehicleName = entity.getVehicleName();
    if (vehicleName != null) {
      stmt.bindString(10, vehicleName);
    }

    String vehicleVersion = entity.getVehicleVersion();
    if (vehicleVersion != null) {
      stmt.bindString(11, vehicleVersion);
    }

    String vehicleVIN = entity.getVehicleVIN();
    if (vehicleVIN != null) {
      stmt.bindString(12, vehicleVIN);
    }

    String sn = entity.getSn();
    if (sn != null) {
      stmt.bindString(13, sn);
    }

    String describeTitle = entity.getDescribeTitle();
    if (describeTitle != null) {
      stmt.bindString(14, describeTitle);
    }

    String plateNumber = entity.getPlateNumber();
    if (plateNumber != null) {
      stmt.bindString(15, plateNumber);
    }

    String brand = entity.getBrand();
    if (brand != null) {
      stmt.bindString(16, brand);
    }

    String model = entity.getModel();
    if (model != null) {
      stmt.bindString(17, model);
    }

    String year = entity.getYear();
    if (year != null) {
      stmt.bindString(18, year);
    }

    String mileage = entity.getMileage();
    if (mileage != null) {
      stmt.bindString(19, mileage);
    }

    String engine = entity.getEngine();
    if (engine != null) {
      stmt.bindString(20, engine);
    }

    String engineSubType = entity.getEngineSubType();
    if (engineSubType != null) {
      stmt.bindString(21, engineSubType);
    }

    String diagnosisTime = entity.getDiagnosisTime();
    if (diagnosisTime != null) {
      stmt.bindString(22, diagnosisTime);
    }

    String diagnosisTimeZone = entity.getDiagnosisTimeZone();
    if (diagnosisTimeZone != null) {
      stmt.bindString(23, diagnosisTimeZone);
    }

    String modelSoftVersion = entity.getModelSoftVersion();
    if (modelSoftVersion != null) {
      stmt.bindString(24, modelSoftVersion);
    }

    String diagnosisSoftVersion = entity.getDiagnosisSoftVersion();
    if (diagnosisSoftVersion != null) {
      stmt.bindString(25, diagnosisSoftVersion);
    }

    String userVIN = entity.getUserVIN();
    if (userVIN != null) {
      stmt.bindString(26, userVIN);
    }

    String diagnosisPath = entity.getDiagnosisPath();
    if (diagnosisPath != null) {
      stmt.bindString(27, diagnosisPath);
    }

    String customerName = entity.getCustomerName();
    if (customerName != null) {
      stmt.bindString(28, customerName);
    }

    String customerCall = entity.getCustomerCall();
    if (customerCall != null) {
      stmt.bindString(29, customerCall);
    }

    String maintenanceNo = entity.getMaintenanceNo();
    if (maintenanceNo != null) {
      stmt.bindString(30, maintenanceNo);
    }
    // systemType is always bound like reportType, keeping the NOT NULL column satisfied.
    stmt.bindLong(31, entity.getSystemType());

    String summarizeTitle = entity.getSummarizeTitle();
    if (summarizeTitle != null) {
      stmt.bindString(32, summarizeTitle);
    }

    String summarizeContent = entity.getSummarizeContent();
    if (summarizeContent != null) {
      stmt.bindString(33, summarizeContent);
    }
    // isHistoryData is always bound as an integer, so the NOT NULL constraint on IS_HISTORY_DATA
    // cannot be violated by this method.
    stmt.bindLong(34, entity.getIsHistoryData());

    String reportPath = entity.getReportPath();
    if (reportPath != null) {
      stmt.bindString(35, reportPath);
    }

    String reportJson = entity.getReportJson();
    if (reportJson != null) {
      stmt.bindString(36, reportJson);
    }

    String reportQrCodeUrl = entity.getReportQrCodeUrl();
    if (reportQrCodeUrl != null) {
      stmt.bindString(37, reportQrCodeUrl);
    }

    String note = entity.getNote();
    if (note != null) {
      stmt.bindString(38, note);
    }

    String imagesJson = entity.getImagesJson();
    if (imagesJson != null) {
      // Position 39 is the last parameter and corresponds to property index 38; adding a column
      // means extending this sequence and the SQLiteStatement overload identically.
      stmt.bindString(39, imagesJson);
    }
  }

  /**
   * Same binding as the DatabaseStatement overload, but for the raw Android SQLiteStatement. The
   * two must stay position-for-position identical, or rows written through one path would read
   * back with shifted fields.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, ReportDBBean entity) {
    // Clearing first has the same reason as in the other overload: skipped nulls must not inherit
    // earlier bindings.
    stmt.clearBindings();
 
    // A null dbid leaves position 1 unbound so the database assigns the row id.
    Long dbid = entity.getDbid();
    if (dbid != null) {
      stmt.bindLong(1, dbid);
    }

    String reportTitle = entity.getReportTitle();
    if (reportTitle != null) {
      stmt.bindString(2, reportTitle);
    }

    String reportTypeTitle = entity.getReportTypeTitle();
    if (reportTypeTitle != null) {
      stmt.bindString(3, reportTypeTitle);
    }
    stmt.bindLong(4, entity.getReportType());

    String reportVersion = entity.getReportVersion();
    if (reportVersion != null) {
      stmt.bindString(5, reportVersion);
    }

    String reportNumber = entity.getReportNumber();
    if (reportNumber != null) {
      stmt.bindString(6, reportNumber);
    }

    String softLanguage = entity.getSoftLanguage();
    if (softLanguage != null) {
      stmt.bindString(7, softLanguage);
    }

    String appVersion = entity.getAppVersion();
    if (appVersion != null) {
      stmt.bindString(8, appVersion);
    }

    String vciVersion = entity.getVciVersion();
    if (vciVersion != null) {
      stmt.bindString(9, vciVersion);
    }

    String vehicleName = entity.getVehicleName();
    if (vehicleName != null) {
      stmt.bindString(10, vehicleName);
    }

    String vehicleVersion = entity.getVehicleVersion();
    if (vehicleVersion != null) {
      stmt.bindString(11, vehicleVersion);
    }

    String vehicleVIN = entity.getVehicleVIN();
    if (vehicleVIN != null) {
      stmt.bindString(12, vehicleVIN);
    }

    String sn = entity.getSn();
    if (sn != null) {
      stmt.bindString(13, sn);
    }

    String describeTitle = entity.getDescribeTitle();
    if (describeTitle != null) {
      stmt.bindString(14, describeTitle);
    }

    String plateNumber = entity.getPlateNumber();
    if (plateNumber != null) {
      stmt.bindString(15, plateNumber);
    }

    String brand = entity.getBrand();
    if (brand != null) {
      stmt.bindString(16, brand);
    }

    String model = entity.getModel();
    if (model != null) {
      stmt.bindString(17, model);
    }

    String year = entity.getYear();
    if (year != null) {
      stmt.bindString(18, year);
    }

    String mileage = entity.getMileage();
    if (mileage != null) {
      stmt.bindString(19, mileage);
    }

    String engine = entity.getEngine();
    if (engine != null) {
      stmt.bindString(20, engine);
    }

    String engineSubType = entity.getEngineSubType();
    if (engineSubType != null) {
      stmt.bindString(21, engineSubType);
    }

    String diagnosisTime = entity.getDiagnosisTime();
    if (diagnosisTime != null) {
      stmt.bindString(22, diagnosisTime);
    }

    String diagnosisTimeZone = entity.getDiagnosisTimeZone();
    if (diagnosisTimeZone != null) {
      stmt.bindString(23, diagnosisTimeZone);
    }

    String modelSoftVersion = entity.getModelSoftVersion();
    if (modelSoftVersion != null) {
      stmt.bindString(24, modelSoftVersion);
    }

    String diagnosisSoftVersion = entity.getDiagnosisSoftVersion();
    if (diagnosisSoftVersion != null) {
      stmt.bindString(25, diagnosisSoftVersion);
    }

    String userVIN = entity.getUserVIN();
    if (userVIN != null) {
      stmt.bindString(26, userVIN);
    }

    String diagnosisPath = entity.getDiagnosisPath();
    if (diagnosisPath != null) {
      stmt.bindString(27, diagnosisPath);
    }

    String customerName = entity.getCustomerName();
    if (customerName != null) {
      stmt.bindString(28, customerName);
    }

    String customerCall = entity.getCustomerCall();
    if (customerCall != null) {
      stmt.bindString(29, customerCall);
    }

    String maintenanceNo = entity.getMaintenanceNo();
    if (maintenanceNo != null) {
      stmt.bindString(30, maintenanceNo);
    }
    // Primitive systemType, bound unconditionally at position 31 (property index 30).
    stmt.bindLong(31, entity.getSystemType());

    String summarizeTitle = entity.getSummarizeTitle();
    if (summarizeTitle != null) {
      stmt.bindString(32, summarizeTitle);
    }

    String summarizeContent = entity.getSummarizeContent();
    if (summarizeContent != null) {
      stmt.bindString(33, summarizeContent);
    }
    // Primitive isHistoryData, bound unconditionally at position 34 (property index 33).
    stmt.bindLong(34, entity.getIsHistoryData());

    String reportPath = entity.getReportPath();
    if (reportPath != null) {
      stmt.bindString(35, reportPath);
    }

    String reportJson = entity.getReportJson();
    if (reportJson != null) {
      stmt.bindString(36, reportJson);
    }

    String reportQrCodeUrl = entity.getReportQrCodeUrl();
    if (reportQrCodeUrl != null) {
      stmt.bindString(37, reportQrCodeUrl);
    }

    String note = entity.getNote();
    if (note != null) {
      stmt.bindString(38, note);
    }

    String imagesJson = entity.getImagesJson();
    if (imagesJson != null) {
      // Final bind at position 39, matching IMAGES_JSON as the last column in createTable.
      stmt.bindString(39, imagesJson);
    }
  }

  /**
   * Called with the row id SQLite returned for an insert. It stores that id in the entity, so
   * getKey and hasKey then report the stored row, and returns the same value boxed as the key. For
   * example, an entity inserted with a null dbid that receives row 42 leaves here with dbid 42.
   */
  @Override
  protected final Long updateKeyAfterInsert(ReportDBBean entity, long rowId) {
    entity.setDbid(rowId);
    return rowId;
  }
  
  /**
   * Null-tolerant key lookup: a null entity, or one not yet inserted, both give null.
   */
  @Override
  public Long getKey(ReportDBBean entity) {
    if(entity != null) {
      return entity.getDbid();
    } else {
      return null;
    }
  }

  /**
   * Unlike getKey, this dereferences the entity directly, so callers must pass a non-null entity;
   * it is true only once a dbid has been assigned or set.
   */
  @Override
  public boolean hasKey(ReportDBBean entity) {
    return entity.getDbid() != null;
  }

  /**
   * Returning true declares that an existing entity object can be refilled from a row, which the
   * three-argument readEntity does through the setters.
   */
  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }

  /**
   * Reads only the key column. Offset is the position of this table's first column in the cursor,
   * so _id is at offset + 0.
   */
  @Override
  public Long readKey(Cursor cursor, int offset) {
    // A NULL _id yields a null key rather than 0, because getLong alone would not distinguish the
    // two.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }
  
  @Override
  public ReportDBBean readEntity(Cursor cursor, int offset) {
    // Text columns and the key are null-checked so SQL NULL becomes Java null. The three int
    // columns (indices 3, 30 and 33) are read with getInt directly, since the schema declares them
    // NOT NULL.
    ReportDBBean entity = new ReportDBBean(
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbid
      cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reportTitle
      cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reportTypeTitle
      cursor.getInt(offset + 3), // reportType
      cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reportVersion
      cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reportNumber
      cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // softLanguage
      cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appVersion
      cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vciVersion
      cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // vehicleName
      cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // vehicleVersion
      cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vehicleVIN
      cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sn
      cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // describeTitle
      cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // plateNumber
      cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // brand
      cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // model
      cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // year
      cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mileage
      cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // engine
      cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // engineSubType
      cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // diagnosisTime
      cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // diagnosisTimeZone
      cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // modelSoftVersion
      cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // diagnosisSoftVersion
      cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // userVIN
      cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // diagnosisPath
      cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // customerName
      cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // customerCall
      cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // maintenanceNo
      cursor.getInt(offset + 30), // systemType
      cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // summarizeTitle
      cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // summarizeContent
      cursor.getInt(offset + 33), // isHistoryData
      cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // reportPath
      cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // reportJson
      cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // reportQrCodeUrl
      cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // note
      cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // imagesJson
    );
    // The entity is fully populated here, including dbid, so it can be updated or deleted by key
    // without further lookup.
    return entity;
  }
     
  /**
   * Refills an existing entity from a row instead of allocating one, using the same offset
   * arithmetic and null handling as the constructor-based overload; every field, including dbid,
   * is overwritten.
   */
  @Override
  public void readEntity(Cursor cursor, ReportDBBean entity, int offset) {
    // A NULL _id sets dbid to null, after which hasKey returns false for this entity.
    entity.setDbid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setReportTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setReportTypeTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    // reportType is read without a null check, matching its NOT NULL column and primitive setter.
    entity.setReportType(cursor.getInt(offset + 3));
    entity.setReportVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setReportNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setSoftLanguage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    entity.setAppVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    entity.setVciVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    entity.setVehicleName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    entity.setVehicleVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    entity.setVehicleVIN(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    entity.setSn(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setDescribeTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    entity.setPlateNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    entity.setBrand(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    entity.setModel(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    entity.setYear(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    entity.setMileage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    entity.setEngine(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    entity.setEngineSubType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    entity.setDiagnosisTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    entity.setDiagnosisTimeZone(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    entity.setModelSoftVersion(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    entity.setDiagnosisSoftVersion(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    entity.setUserVIN(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    entity.setDiagnosisPath(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    entity.setCustomerName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    entity.setCustomerCall(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    entity.setMaintenanceNo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
    // systemType follows the same rule: NOT NULL column, read straight into the primitive setter.
    entity.setSystemType(cursor.getInt(offset + 30));
    entity.setSummarizeTitle(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    entity.setSummarizeContent(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
    // isHistoryData is read as an int with no null check, mirroring how bindValues always writes
    // it.
    entity.setIsHistoryData(cursor.getInt(offset + 33));
    entity.setReportPath(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    entity.setReportJson(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
    entity.setReportQrCodeUrl(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
    entity.setNote(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
    // Column offset + 38 is the last one this DAO reads, so a cursor passed in must hold at least
    // offset + 39 columns.
    entity.setImagesJson(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
  }
  
}
