/*
 * Flat serializable record of one saved report: report identity and type, software and VCI
 * versions, vehicle and customer details, summary text, and stored paths and JSON. Every field
 * except the public dbid is private with a plain getter and setter, and values pass through
 * unchanged, so any validation or formatting happens in callers. Instances are built either empty
 * and then filled by setters, or in one step by the 39-argument constructor, whose parameter order
 * must match every call.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

import java.io.Serializable;

public class ReportDBBean implements Serializable {

    /**
     * The fixed value stops Java serialization from computing its own ID from the class shape, so
     * adding or removing fields does not by itself make older serialized instances unreadable; on
     * read, removed fields are dropped and new ones get defaults.
     */
    private static final long serialVersionUID = -1L;

    /**
     * Public and boxed: it can be set directly or through setDbid, and null here is distinct from
     * zero, unlike the int fields, which start at 0.
     */
    public Long dbid;

    private String reportTitle;   //报告标题
    private String reportTypeTitle;   //报告类型标题
    /**
     * Plain int with no range check; the no-argument constructor leaves it 0, so 0 cannot be told
     * apart from never set.
     */
    private int reportType ;   //报告类型
    private String reportVersion;  //报告版本
    private String reportNumber;  //报告编号
    //软件信息
    private String softLanguage;  //软件语言
    private String appVersion; //app版本号
    private String vciVersion; //VCI版本号
    //车辆信息
    private String vehicleName;  //车系
    private String vehicleVersion;  //车型
    /**
     * Kept apart from userVIN below; nothing in this class copies one into the other or checks
     * that they match.
     */
    private String vehicleVIN;  //车辆VIN码
    private String sn;  //设备SN
    private String describeTitle;  //事件描述标题
    private String plateNumber;  //车牌
    private String brand;  //商标
    private String model;  //型号
    private String year;  //年款
    /**
     * Stored as text, and this class has no field for its unit.
     */
    private String mileage;  //里程
    private String engine;  //发动机
    private String engineSubType;  //发动机型号
    /**
     * Date and time zone are two independent strings; neither is parsed, so their format is
     * whatever the caller stored.
     */
    private String diagnosisTime;  //检测日期
    private String diagnosisTimeZone;  //检测时区
    private String modelSoftVersion;  //型号软件版本
    private String diagnosisSoftVersion;  //车诊软件版本
    private String userVIN;  //用户VIN
    private String diagnosisPath;  //检测路径
    private String customerName;  //客户姓名
    private String customerCall;  //联系电话
    private String maintenanceNo;  //维修单号
    /**
     * Same int handling as reportType: unchecked and 0 by default.
     */
    private int systemType;  //系统类型
    private String summarizeTitle;    //总结标题
    private String summarizeContent;   //总结内容

    /**
     * An int flag rather than a boolean; this class defines no meaning for its values and defaults
     * it to 0.
     */
    private int isHistoryData;  //是否来自历史数据

    /**
     * A path string only; nothing here checks that it exists or is well formed.
     */
    private String reportPath;  //报告存放路径
    /**
     * Raw JSON text that is neither parsed nor validated here, so malformed JSON is stored and
     * returned as given.
     */
    private String reportJson;  //报告json
    private String reportQrCodeUrl;   //报告二维码链接
    private String note;  //备注信息
    /**
     * Also raw JSON text, kept separate from reportJson and likewise unchecked.
     */
    private String imagesJson;//报告图片列表信息转json

    /**
     * Leaves every String and dbid null and every int 0, for callers that fill the record through
     * setters.
     */
    public ReportDBBean() {
    }

    /**
     * Assigns the 39 arguments to fields one to one. Most parameters are Strings, with ints only
     * at positions 4, 31 and 34, so swapping two neighbouring Strings compiles silently and shows
     * up only as wrong data. Adding a field means extending this list and every call to it in
     * step.
     */
    public ReportDBBean(Long dbid, String reportTitle, String reportTypeTitle, int reportType, String reportVersion, String reportNumber, String softLanguage, String appVersion, String vciVersion, String vehicleName, String vehicleVersion, String vehicleVIN, String sn, String describeTitle, String plateNumber, String brand, String model, String year, String mileage, String engine, String engineSubType, String diagnosisTime,String diagnosisTimeZone, String modelSoftVersion, String diagnosisSoftVersion, String userVIN, String diagnosisPath, String customerName, String customerCall, String maintenanceNo, int systemType, String summarizeTitle, String summarizeContent, int isHistoryData, String reportPath, String reportJson, String reportQrCodeUrl, String note, String imagesJson) {
        this.dbid = dbid;
        this.reportTitle = reportTitle;
        this.reportTypeTitle = reportTypeTitle;
        this.reportType = reportType;
        this.reportVersion = reportVersion;
        this.reportNumber = reportNumber;
        this.softLanguage = softLanguage;
        this.appVersion = appVersion;
        this.vciVersion = vciVersion;
        this.vehicleName = vehicleName;
        this.vehicleVersion = vehicleVersion;
        this.vehicleVIN = vehicleVIN;
        this.sn = sn;
        this.describeTitle = describeTitle;
        this.plateNumber = plateNumber;
        this.brand = brand;
        this.model = model;
        this.year = year;
        this.mileage = mileage;
        this.engine = engine;
        this.engineSubType = engineSubType;
        this.diagnosisTime = diagnosisTime;
        this.diagnosisTimeZone = diagnosisTimeZone;
        this.modelSoftVersion = modelSoftVersion;
        this.diagnosisSoftVersion = diagnosisSoftVersion;
        this.userVIN = userVIN;
        this.diagnosisPath = diagnosisPath;
        this.customerName = customerName;
        this.customerCall = customerCall;
        this.maintenanceNo = maintenanceNo;
        this.systemType = systemType;
        this.summarizeTitle = summarizeTitle;
        this.summarizeContent = summarizeContent;
        this.isHistoryData = isHistoryData;
        this.reportPath = reportPath;
        this.reportJson = reportJson;
        this.reportQrCodeUrl = reportQrCodeUrl;
        this.note = note;
        this.imagesJson = imagesJson;
    }

    /**
     * Lists fields from dbid through reportJson, so reportQrCodeUrl, note and imagesJson never
     * appear. String fields are quoted, and a null one prints as reportTitle='null', which looks
     * the same as the text null; reportJson is printed whole, so the result grows with the stored
     * JSON.
     */
    @Override
    public String toString() {
        return "ReportDBBean{" +
                "dbid=" + dbid +
                ", reportTitle='" + reportTitle + '\'' +
                ", reportTypeTitle='" + reportTypeTitle + '\'' +
                ", reportType=" + reportType +
                ", reportVersion='" + reportVersion + '\'' +
                ", reportNumber='" + reportNumber + '\'' +
                ", softLanguage='" + softLanguage + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", vciVersion='" + vciVersion + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", vehicleVersion='" + vehicleVersion + '\'' +
                ", vehicleVIN='" + vehicleVIN + '\'' +
                ", sn='" + sn + '\'' +
                ", describeTitle='" + describeTitle + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", year='" + year + '\'' +
                ", mileage='" + mileage + '\'' +
                ", engine='" + engine + '\'' +
                ", engineSubType='" + engineSubType + '\'' +
                ", diagnosisTime='" + diagnosisTime + '\'' +
                ", diagnosisTimeZone='" + diagnosisTimeZone + '\'' +
                ", modelSoftVersion='" + modelSoftVersion + '\'' +
                ", diagnosisSoftVersion='" + diagnosisSoftVersion + '\'' +
                ", userVIN='" + userVIN + '\'' +
                ", diagnosisPath='" + diagnosisPath + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerCall='" + customerCall + '\'' +
                ", maintenanceNo='" + maintenanceNo + '\'' +
                ", systemType=" + systemType +
                ", summarizeTitle='" + summarizeTitle + '\'' +
                ", summarizeContent='" + summarizeContent + '\'' +
                ", isHistoryData=" + isHistoryData +
                ", reportPath='" + reportPath + '\'' +
                ", reportJson='" + reportJson + '\'' +
                '}';
    }

    /**
     * The accessors below run in alphabetical order, getters first and then setters; each returns
     * or assigns its field directly, with no copying, trimming or null handling.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getCustomerCall() {
        return customerCall;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Returns the same value as reading the public dbid field, and may return null.
     */
    public Long getDbid() {
        return dbid;
    }

    public String getDescribeTitle() {
        return describeTitle;
    }

    public String getDiagnosisPath() {
        return diagnosisPath;
    }

    public String getDiagnosisSoftVersion() {
        return diagnosisSoftVersion;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public String getDiagnosisTimeZone() {
        return diagnosisTimeZone;
    }

    public String getEngine() {
        return engine;
    }

    public String getEngineSubType() {
        return engineSubType;
    }

    public String getImagesJson() {
        return imagesJson;
    }

    /**
     * Returns the raw int as stored, 0 when never set.
     */
    public int getIsHistoryData() {
        return isHistoryData;
    }

    public String getMaintenanceNo() {
        return maintenanceNo;
    }

    public String getMileage() {
        return mileage;
    }

    public String getModel() {
        return model;
    }

    public String getModelSoftVersion() {
        return modelSoftVersion;
    }

    public String getNote() {
        return note;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getReportJson() {
        return reportJson;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public String getReportPath() {
        return reportPath;
    }

    /**
     * Returns the stored link text as given; it is not built or checked here.
     */
    public String getReportQrCodeUrl() {
        return reportQrCodeUrl;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    /**
     * Returns the int type code unchanged; the class maps no code to a title, which is held
     * separately in reportTypeTitle.
     */
    public int getReportType() {
        return reportType;
    }

    public String getReportTypeTitle() {
        return reportTypeTitle;
    }

    public String getReportVersion() {
        return reportVersion;
    }

    public String getSn() {
        return sn;
    }

    public String getSoftLanguage() {
        return softLanguage;
    }

    public String getSummarizeContent() {
        return summarizeContent;
    }

    public String getSummarizeTitle() {
        return summarizeTitle;
    }

    /**
     * Returns the stored int unchanged, 0 if never set.
     */
    public int getSystemType() {
        return systemType;
    }

    public String getUserVIN() {
        return userVIN;
    }

    public String getVciVersion() {
        return vciVersion;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * Returns vehicleVIN only; userVIN has its own getter, and the two are never merged here.
     */
    public String getVehicleVIN() {
        return vehicleVIN;
    }

    public String getVehicleVersion() {
        return vehicleVersion;
    }

    public String getYear() {
        return year;
    }

    /**
     * Setters accept null and any content, and overwrite the previous value without checks.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCustomerCall(String customerCall) {
        this.customerCall = customerCall;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Writes the same public field that callers can also assign directly; passing null clears it.
     */
    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setDescribeTitle(String describeTitle) {
        this.describeTitle = describeTitle;
    }

    public void setDiagnosisPath(String diagnosisPath) {
        this.diagnosisPath = diagnosisPath;
    }

    public void setDiagnosisSoftVersion(String diagnosisSoftVersion) {
        this.diagnosisSoftVersion = diagnosisSoftVersion;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public void setDiagnosisTimeZone(String diagnosisTimeZone) {
        this.diagnosisTimeZone = diagnosisTimeZone;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setEngineSubType(String engineSubType) {
        this.engineSubType = engineSubType;
    }

    public void setImagesJson(String imagesJson) {
        this.imagesJson = imagesJson;
    }

    /**
     * Accepts any int, including negatives; no mapping to true or false happens here.
     */
    public void setIsHistoryData(int isHistoryData) {
        this.isHistoryData = isHistoryData;
    }

    public void setMaintenanceNo(String maintenanceNo) {
        this.maintenanceNo = maintenanceNo;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelSoftVersion(String modelSoftVersion) {
        this.modelSoftVersion = modelSoftVersion;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Replaces the JSON text wholesale, with no merge with the previous value.
     */
    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }

    public void setReportNumber(String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }

    public void setReportQrCodeUrl(String reportQrCodeUrl) {
        this.reportQrCodeUrl = reportQrCodeUrl;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    /**
     * Changing the code does not update reportTypeTitle, so the two must be set together to stay
     * consistent.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportTypeTitle(String reportTypeTitle) {
        this.reportTypeTitle = reportTypeTitle;
    }

    public void setReportVersion(String reportVersion) {
        this.reportVersion = reportVersion;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSoftLanguage(String softLanguage) {
        this.softLanguage = softLanguage;
    }

    public void setSummarizeContent(String summarizeContent) {
        this.summarizeContent = summarizeContent;
    }

    public void setSummarizeTitle(String summarizeTitle) {
        this.summarizeTitle = summarizeTitle;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public void setUserVIN(String userVIN) {
        this.userVIN = userVIN;
    }

    public void setVciVersion(String vciVersion) {
        this.vciVersion = vciVersion;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleVIN(String vehicleVIN) {
        this.vehicleVIN = vehicleVIN;
    }

    public void setVehicleVersion(String vehicleVersion) {
        this.vehicleVersion = vehicleVersion;
    }

    /**
     * Year is kept as a String, so the value need not be numeric and no range is enforced.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
