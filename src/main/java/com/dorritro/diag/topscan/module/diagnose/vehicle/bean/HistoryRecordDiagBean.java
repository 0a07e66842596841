/*
 * Holds one diagnostic history report as a Serializable bean whose fields Gson fills from or
 * writes to JSON, with @SerializedName mapping server keys onto the local names (historyRecordId
 * to strRecord, diagShowType to downType, reportCreateTime to record_time, serverUpdateTime to
 * display_time, title to reportName, brandName, modelName and year to the car fields). Nested data
 * such as the vehicle, the trouble-code items, images and descriptions are kept as plain strings,
 * except vehicleInfoBean, which holds an object beside its string form. The flags check and isCalc
 * are plain local state with setters. Apart from getCarSoftwareCode, accessors only read and write
 * fields; mileage fields have two getter and setter spellings that reach the same field.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: 历史报告实体类
 */
public class HistoryRecordDiagBean implements Serializable {
    /**
     * 这个值非常重要，在升级过程中你可以主动改变它的值。
     * <p>
     * ①如果新版本出于兼容性考虑修改了某个或某些类，你必须改变serialVersionUID的值。
     * 这样系统会认为收到的序列化对象版本不一致而拒绝对象还原，防止系统出现严重错误。
     * <p>
     * ②如果新版本仅仅是在原有类中增加了一些变量，完全向前兼容。
     * 你可以不改变serialVersionUID的值，这样系统在还原该对象的时候会忽略新增的变量而还原其他旧的变量。
     */

    private static final long serialVersionUID = 1L;
    public String dorritroId;

    /**
     * Gson reads and writes this under the key historyRecordId, not strRecord.
     */
    @SerializedName("historyRecordId")
    public String strRecord;//服务器ID

    public String report;      //历史报告

    public String sn;                   //连接的设备SN
    /**
     * Stored under diagShowType in JSON; being an int, it stays 0 when the key is absent.
     */
    @SerializedName("diagShowType")
    public int downType;
    public String language;
    public String appVersionName;   //App版本号
    public String appunikey;
    /**
     * Held as a string rather than a parsed object; nothing in this class converts it.
     */
    public String mStDtcReportItemEx;
    /**
     * String form of the vehicle, separate from the vehicleInfoBean object field; setting one
     * never updates the other.
     */
    public String mVehicleInfoBean;
    public String remark;  //备注
    public String maintain;
    public String diagnosePath;         //诊断文件的路径
    public String reportPath;
    public String vin;
    public String loginName; //用户登陆名称

    /**
     * Mileage values are strings, so no number format or unit is enforced here; the unit sits
     * apart in mMileageUnit.
     */
    public String mMilOnMileage;
    public String mMileage;
    private String mMileageUnit;


    /**
     * Private like most fields below, so it is reached only through its getter and setter or by
     * reflection such as Gson.
     */
    private String attributeStr;

    /**
     * 手机上的语言ID
     */
    public int appLanguageId;
    /**
     * Boxed Long, so it is null when the key is missing or the no-arg constructor was used;
     * unboxing it without a check throws.
     */
    @SerializedName("reportCreateTime")
    public Long record_time;      //报告记录时间
    /**
     * Also a boxed Long that may be null, kept separate from record_time and read from
     * serverUpdateTime.
     */
    @SerializedName("serverUpdateTime")
    public Long display_time;       //显示时间，即用户看到的测试时间
    // 软件号
    private String appSoftwareCode;

    private String hidMapJson;
    /**
     * Starts at 0 only for the no-arg constructor; the all-args constructor overwrites it with
     * whatever it is given, null included.
     */
    private Integer total = 0;

    private String describeInfoBeanJson;
    /**
     * 服务端返回的报告名称
     */
    @SerializedName("title")
    private String reportName;

    /**
     * 历史记录图片的url
     */
    private String imageListJson;

    /**
     * 品牌
     */
    @SerializedName("brandName")
    private String car_make;
    /**
     * 车型
     */
    @SerializedName("modelName")
    private String car_model;
    /**
     * 年款
     */
    @SerializedName("year")
    private String car_year;
    private String car_info;
    /**
     * 子类型
     */
    private String car_subtype;
    /**
     * 软件号
     */
    private String carSoftwareCode;

    /**
     * Defaults to 0L, but a null passed to the constructor or setter replaces that default.
     */
    private Long diagShowSecondaryTypeEx = 0L;

    /**
     * 用户ID
     */
    private Integer uid;

    /**
     * 是否被勾选的状态 false=未勾选 true-勾选
     */
    public boolean check;

    /**
     * 归属APP的软件码
     */
    private String belongsAppSoftware;

    //首次更新时的手机软件码
    private String firstUpdateAppSoftwareCode;

    //云端数据的上传状态
    private Integer uploadStatus = 0;

    //删除状态
    private Integer deleteFlag = 0;

    /**
     * Package-private and not transient, so both Java serialization (VehicleInfoBean is
     * Serializable) and Gson include it next to the string mVehicleInfoBean.
     */
    VehicleInfoBean vehicleInfoBean;

    /**
     * Not transient, so the flag is saved with the bean by both Java serialization and Gson under
     * the key isCalc.
     */
    private boolean isCalc;     //该History是否已经算过了

    /**
     * Leaves every field at its declared default: total, uploadStatus and deleteFlag at 0,
     * diagShowSecondaryTypeEx at 0L, and the rest null, 0 or false.
     */
    public HistoryRecordDiagBean() {
    }

    /**
     * Arguments must come in exactly this order; the compiler cannot catch two String arguments
     * swapped. appSoftwareCode, belongsAppSoftware, firstUpdateAppSoftwareCode, check,
     * vehicleInfoBean and isCalc are not set here and keep their defaults, while a null total,
     * uploadStatus or deleteFlag replaces the 0 default.
     */
    public HistoryRecordDiagBean(
            Long record_time,
            Long display_time,
            String sn,
            String vin,
            int downType,
            String maintain,
            String loginName,
            String dorritroId,
            String language,
            String strRecord,
            String mStDtcReportItemEx,
            String mVehicleInfoBean,
            String mMileage,
            String mMilOnMileage,
            String diagnosePath,
            String reportPath,
            String appVersionName,
            String remark,
            String imageListJson,
            String describeInfoBeanJson,
            String reportName,
            String mMileageUnit,
            String attributeStr,
            String car_make,
            String car_model,
            String car_year,
            String car_info,
            String car_subtype,
            String hidMapJson,
            Integer total,
            int appLanguageId,
            String appunikey,
            String report,
            String carSoftwareCode,
            Long diagShowSecondaryTypeEx,
            Integer uid,
            Integer uploadStatus,
            Integer deleteFlag
    ) {
        this.record_time = record_time;
        this.display_time = display_time;
        this.sn = sn;
        this.vin = vin;
        this.downType = downType;
        this.maintain = maintain;
        this.loginName = loginName;
        this.dorritroId = dorritroId;
        this.language = language;
        this.strRecord = strRecord;
        this.mStDtcReportItemEx = mStDtcReportItemEx;
        this.mVehicleInfoBean = mVehicleInfoBean;
        this.mMileage = mMileage;
        this.mMilOnMileage = mMilOnMileage;
        this.diagnosePath = diagnosePath;
        this.reportPath = reportPath;
        this.appVersionName = appVersionName;
        this.remark = remark;
        this.imageListJson = imageListJson;
        this.describeInfoBeanJson = describeInfoBeanJson;
        this.reportName = reportName;
        this.mMileageUnit = mMileageUnit;
        this.attributeStr = attributeStr;
        this.car_make = car_make;
        this.car_model = car_model;
        this.car_year = car_year;
        this.car_info = car_info;
        this.car_subtype = car_subtype;
        this.hidMapJson = hidMapJson;
        this.total = total;
        this.appLanguageId = appLanguageId;
        this.appunikey = appunikey;
        this.report = report;
        this.carSoftwareCode = carSoftwareCode;
        this.diagShowSecondaryTypeEx = diagShowSecondaryTypeEx;
        this.uid = uid;
        this.uploadStatus = uploadStatus;
        this.deleteFlag = deleteFlag;
    }

    public int getAppLanguageId() {
        return appLanguageId;
    }

    public String getAppSoftwareCode() {
        return appSoftwareCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppunikey() {
        return appunikey;
    }

    public String getAttributeStr() {
        return attributeStr;
    }

    public String getBelongsAppSoftware() {
        return belongsAppSoftware;
    }

    public String getCarSoftwareCode() {
        // Turns null into "" and stores it, so this getter never returns null and the first read
        // changes the field; the other getters here hand back null as it is.
        if (carSoftwareCode == null) {
            carSoftwareCode = "";
        }
        return carSoftwareCode;
    }

    public String getCar_info() {
        return car_info;
    }

    public String getCar_make() {
        return car_make;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_subtype() {
        return car_subtype;
    }

    public String getCar_year() {
        return car_year;
    }

    /**
     * Boxed Integer; may be null when set from the constructor or setter with null.
     */
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public String getDescribeInfoBeanJson() {
        return describeInfoBeanJson;
    }

    /**
     * Boxed Long; null is possible if a caller passed it.
     */
    public Long getDiagShowSecondaryTypeEx() {
        return diagShowSecondaryTypeEx;
    }

    public String getDiagnosePath() {
        return diagnosePath;
    }

    public Long getDisplay_time() {
        return display_time;
    }

    public int getDownType() {
        return downType;
    }

    public String getFirstUpdateAppSoftwareCode() {
        return firstUpdateAppSoftwareCode;
    }

    public String getHidMapJson() {
        return hidMapJson;
    }

    public String getImageListJson() {
        return imageListJson;
    }

    public String getLanguage() {
        return language;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * Same field as getmMilOnMileage; both spellings stay in step because there is only one field.
     */
    public String getMMilOnMileage() {
        return mMilOnMileage;
    }

    public String getMMileage() {
        return mMileage;
    }

    public String getMMileageUnit() {
        return mMileageUnit;
    }

    public String getMStDtcReportItemEx() {
        return mStDtcReportItemEx;
    }

    public String getMVehicleInfoBean() {
        return mVehicleInfoBean;
    }

    public String getMaintain() {
        return maintain;
    }

    public Long getRecord_time() {
        return record_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getReport() {
        return report;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportPath() {
        return reportPath;
    }

    public String getSn() {
        return sn;
    }

    public String getStrRecord() {
        return strRecord;
    }

    public String getDorritroId() {
        return dorritroId;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getUid() {
        return uid;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Returns the object field only; it is never built from the mVehicleInfoBean string.
     */
    public VehicleInfoBean getVehicleInfoBean() {
        return vehicleInfoBean;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Second spelling of getMMilOnMileage, returning the same field.
     */
    public String getmMilOnMileage() {
        return mMilOnMileage;
    }

    /**
     * Returns the same field as getMMileage.
     */
    public String getmMileage() {
        return mMileage;
    }

    public String getmMileageUnit() {
        return mMileageUnit;
    }

    public String getmStDtcReportItemEx() {
        return mStDtcReportItemEx;
    }

    public String getmVehicleInfoBean() {
        return mVehicleInfoBean;
    }

    /**
     * Reads the local flag set through setCalc; it is not among the constructor arguments.
     */
    public boolean isCalc() {
        return isCalc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setAppLanguageId(int appLanguageId) {
        this.appLanguageId = appLanguageId;
    }

    public void setAppSoftwareCode(String appSoftwareCode) {
        this.appSoftwareCode = appSoftwareCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppunikey(String appunikey) {
        this.appunikey = appunikey;
    }

    public void setAttributeStr(String attributeStr) {
        this.attributeStr = attributeStr;
    }

    public void setBelongsAppSoftware(String belongsAppSoftware) {
        this.belongsAppSoftware = belongsAppSoftware;
    }

    /**
     * Writes isCalc; since that field is serialized, the value travels with a saved copy of the
     * bean.
     */
    public void setCalc(boolean calc) {
        isCalc = calc;
    }

    public void setCarSoftwareCode(String carSoftwareCode) {
        this.carSoftwareCode = carSoftwareCode;
    }

    public void setCar_info(String car_info) {
        this.car_info = car_info;
    }

    public void setCar_make(String car_make) {
        this.car_make = car_make;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_subtype(String car_subtype) {
        this.car_subtype = car_subtype;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    /**
     * Local selection state; the constructor never sets it, so new beans start unchecked.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDescribeInfoBeanJson(String describeInfoBeanJson) {
        this.describeInfoBeanJson = describeInfoBeanJson;
    }

    public void setDiagShowSecondaryTypeEx(Long diagShowSecondaryTypeEx) {
        this.diagShowSecondaryTypeEx = diagShowSecondaryTypeEx;
    }

    public void setDiagnosePath(String diagnosePath) {
        this.diagnosePath = diagnosePath;
    }

    public void setDisplay_time(Long display_time) {
        this.display_time = display_time;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setFirstUpdateAppSoftwareCode(String firstUpdateAppSoftwareCode) {
        this.firstUpdateAppSoftwareCode = firstUpdateAppSoftwareCode;
    }

    public void setHidMapJson(String hidMapJson) {
        this.hidMapJson = hidMapJson;
    }

    public void setImageListJson(String imageListJson) {
        this.imageListJson = imageListJson;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMMilOnMileage(String mMilOnMileage) {
        this.mMilOnMileage = mMilOnMileage;
    }

    public void setMMileage(String mMileage) {
        this.mMileage = mMileage;
    }

    public void setMMileageUnit(String mMileageUnit) {
        this.mMileageUnit = mMileageUnit;
    }

    public void setMStDtcReportItemEx(String mStDtcReportItemEx) {
        this.mStDtcReportItemEx = mStDtcReportItemEx;
    }

    public void setMVehicleInfoBean(String mVehicleInfoBean) {
        this.mVehicleInfoBean = mVehicleInfoBean;
    }

    public void setMaintain(String maintain) {
        this.maintain = maintain;
    }

    public void setRecord_time(Long record_time) {
        this.record_time = record_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStrRecord(String strRecord) {
        this.strRecord = strRecord;
    }

    public void setDorritroId(String dorritroId) {
        this.dorritroId = dorritroId;
    }

    /**
     * Accepts null, which replaces the 0 default.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Does not touch the mVehicleInfoBean string, so callers needing both forms must set each.
     */
    public void setVehicleInfoBean(VehicleInfoBean vehicleInfoBean) {
        this.vehicleInfoBean = vehicleInfoBean;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Writes the same field as setMMilOnMileage.
     */
    public void setmMilOnMileage(String mMilOnMileage) {
        this.mMilOnMileage = mMilOnMileage;
    }

    /**
     * Writes the same field as setMMileage.
     */
    public void setmMileage(String mMileage) {
        this.mMileage = mMileage;
    }

    /**
     * Writes the same field as setMMileageUnit.
     */
    public void setmMileageUnit(String mMileageUnit) {
        this.mMileageUnit = mMileageUnit;
    }

    public void setmStDtcReportItemEx(String mStDtcReportItemEx) {
        this.mStDtcReportItemEx = mStDtcReportItemEx;
    }

    public void setmVehicleInfoBean(String mVehicleInfoBean) {
        this.mVehicleInfoBean = mVehicleInfoBean;
    }
}
