/*
 * Plain holder for the parameters that describe one log file: where it is, the problem and remark
 * text, device and vehicle versions, app and phone system details, and who submitted it. It
 * declares no constructor, so instances start from the default one with every String null and
 * localTime 0, and are filled through setters. Getters return exactly what was stored, with no
 * conversion, defaults or validation. Unlike FeedBackBean it does not implement Serializable, and
 * nothing here copies values between the two classes even where the field names match.
 */
package com.dorritro.lms.sdk.bean;

public class LogFileParamsBean {

    private String filePath;     // 文件路径
    private String problem;      // 问题描述
    private String carType;      // 车型
    /**
     * A long that defaults to 0, kept apart from the String logGenerationTime; neither value is
     * derived from the other.
     */
    private long localTime;   // 本地时间

    private String sn;        // 序列号
    private String modelName;    // 机型
    private String firmwareVersion; // 固件版本
    private String hardwareVersion; // 硬件版本
    private String mainCarVersion; // 主机固件版本
    private String carSoftCode;    // 车辆SoftCode
    private String carLanguageId;  // 车辆LanguageId
    private String vin;          // 车辆vin
    private String carModelSourceVersion;  // 车型版本
    private String carModelPath;  // 车型路径
    private String carYear;       // 车辆年款
    private String carBrandName;  // 车辆品牌
    private String logGenerationTime; // 日志生成时间
    private String appVersion;   // App版本
    private String appInfo;      // App信息
    private String linkCarVersion; // 车辆 VCI协议版本
    private String bootVersion;    // 车辆 Boot版本

    private String phoneSystemVersion;   // 手机系统版本
    private String phoneSystemLanguageId; // 手机系统语言ID
    private String phoneModelName;      // 手机型号
    private String phoneBrandName;      // 手机品牌

    private String remark;               // 备注
    private String otherDescription;     // 其他描述
    private String logType;              // 日志类型
    private String uploadType;           // 上传类型
    private String titleType;            // 问题类型
    private String submitUserName;       // 提交人名字
    /**
     * Getters follow directly after the fields and return them unchanged; an unset field gives
     * null.
     */
    public String getAppInfo() {
        return appInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public String getCarLanguageId() {
        return carLanguageId;
    }

    public String getCarModelPath() {
        return carModelPath;
    }

    public String getCarModelSourceVersion() {
        return carModelSourceVersion;
    }

    public String getCarSoftCode() {
        return carSoftCode;
    }

    /**
     * carType is its own field, separate from carBrandName, carYear and carModelPath; no getter
     * combines them.
     */
    public String getCarType() {
        return carType;
    }

    public String getCarYear() {
        return carYear;
    }

    /**
     * Returns the stored path as given, without resolving or checking it.
     */
    public String getFilePath() {
        return filePath;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getLinkCarVersion() {
        return linkCarVersion;
    }

    /**
     * Returns 0 if setLocalTime was never called.
     */
    public long getLocalTime() {
        return localTime;
    }

    /**
     * Returned as the stored String, with no parsing or formatting.
     */
    public String getLogGenerationTime() {
        return logGenerationTime;
    }

    public String getLogType() {
        return logType;
    }

    public String getMainCarVersion() {
        return mainCarVersion;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOtherDescription() {
        return otherDescription;
    }

    public String getPhoneBrandName() {
        return phoneBrandName;
    }

    public String getPhoneModelName() {
        return phoneModelName;
    }

    public String getPhoneSystemLanguageId() {
        return phoneSystemLanguageId;
    }

    public String getPhoneSystemVersion() {
        return phoneSystemVersion;
    }

    public String getProblem() {
        return problem;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Stored and returned as given; the class does not relate it to modelName or the version
     * fields.
     */
    public String getSn() {
        return sn;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Every setter stores its argument unchanged with no null or format check, so the bean holds
     * exactly what the caller gave.
     */
    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public void setCarLanguageId(String carLanguageId) {
        this.carLanguageId = carLanguageId;
    }

    public void setCarModelPath(String carModelPath) {
        this.carModelPath = carModelPath;
    }

    public void setCarModelSourceVersion(String carModelSourceVersion) {
        this.carModelSourceVersion = carModelSourceVersion;
    }

    public void setCarSoftCode(String carSoftCode) {
        this.carSoftCode = carSoftCode;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    /**
     * The path is not checked against the file system.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setLinkCarVersion(String linkCarVersion) {
        this.linkCarVersion = linkCarVersion;
    }

    /**
     * Any long is accepted, including zero and negative values.
     */
    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    /**
     * Takes whatever text the caller formats; no time format is enforced here.
     */
    public void setLogGenerationTime(String logGenerationTime) {
        this.logGenerationTime = logGenerationTime;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setMainCarVersion(String mainCarVersion) {
        this.mainCarVersion = mainCarVersion;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOtherDescription(String otherDescription) {
        this.otherDescription = otherDescription;
    }

    public void setPhoneBrandName(String phoneBrandName) {
        this.phoneBrandName = phoneBrandName;
    }

    public void setPhoneModelName(String phoneModelName) {
        this.phoneModelName = phoneModelName;
    }

    public void setPhoneSystemLanguageId(String phoneSystemLanguageId) {
        this.phoneSystemLanguageId = phoneSystemLanguageId;
    }

    public void setPhoneSystemVersion(String phoneSystemVersion) {
        this.phoneSystemVersion = phoneSystemVersion;
    }

    /**
     * Free text stored as given; an empty or null description is accepted.
     */
    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * The name is stored without trimming or length limits.
     */
    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * Stored as given; its length and characters are not checked.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }
}
