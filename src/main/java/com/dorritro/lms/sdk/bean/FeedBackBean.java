/*
 * Plain data holder for one feedback or log upload: submitter and question type, device serials
 * and versions, vehicle details, app and phone info, and local file paths. Each field has a getter
 * and setter that store and return the value with no checks or conversion. Because it implements
 * Serializable and no field is transient, every field, the key string included, is written when an
 * instance is serialized. Callers build it with the no-argument constructor and setters, or with
 * the three-argument constructor for device info, log path and serial number, then read it back
 * through the getters.
 */
package com.dorritro.lms.sdk.bean;

import java.io.Serializable;

public class FeedBackBean implements Serializable {
    private String uploadType;//上传类型
    private String name;//日志上传人员姓名
    private String titleType;//日志问题类型
    private String emailTitle;//自定义邮件标题
    private String sn; //  序列号
    private String phabletSn;//平板序列号
    private String configClass;//固件类型
    private String modelName; // 机型名称
    /**
     * The only primitive field, so it reads 0 rather than null until setDownType is called.
     */
    private int downType;//  压缩包里面的内容
    private String hardwareVersion; // 硬件版本号
    private String firmwareVersion;// 固件版本号
    private String vin;// 车辆VIN码
    private String carSoftCode;// 车辆SoftCode
    private String carLanguageId;// 车辆 LanguageId
    private String mainCarVersion;// 车辆 主机固件版本
    private String linkCarVersion;// 车辆 VCI协议版本
    private String bootVersion;// 车辆 Boot版本
    private String carYear;// 车辆年款
    private String carBrandName;// 车辆品牌
    private String carModelSourceVersion;// 车型版本
    private String carModelPath;// 车型路径
    private String snNachine;// 产品机器码
    private String appInfo;// App信息
    private String lastConnectSn;// 最后连接的SN
    private String lastConnectFirmwareVersion;// 最后连接的 固件版本号
    private String appDeviceInfo;// 手机信息
    private String functionMask;// 功能屏蔽
    private String remarkJson;//备注json
    private String logFileSecret;       // 日志压缩加密密钥
    private String logType; // 日志类型

    private String logPath;//日志上传路径
    private String destinationFilePath;//要下载到的文件路径
    /**
     * No constructor takes this path; it is filled only through setFeedbackFolderPath and is null
     * before that.
     */
    private String feedbackFolderPath;
    /**
     * Like feedbackFolderPath, set only by its setter and null until then.
     */
    private String zipLogFolderPath;

    /**
     * Leaves every String field null and downType at 0; the setters fill the fields one at a time
     * afterwards.
     */
    public FeedBackBean() {
    }

    /**
     * Fills only appDeviceInfo, logPath and sn; every other field keeps its default, so callers
     * must expect null from the remaining getters.
     */
    public FeedBackBean(String appDeviceInfo, String logPath, String sn) {
        this.appDeviceInfo = appDeviceInfo;
        this.logPath = logPath;
        this.sn = sn;
    }

    public String getAppDeviceInfo() {
        return appDeviceInfo;
    }

    public String getAppInfo() {
        return appInfo;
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

    public String getCarYear() {
        return carYear;
    }

    public String getConfigClass() {
        return configClass;
    }

    public String getDestinationFilePath() {
        return destinationFilePath;
    }

    /**
     * An unset bean gives 0, which a caller cannot tell apart from an explicit 0.
     */
    public int getDownType() {
        return downType;
    }

    public String getEmailTitle() {
        return emailTitle;
    }

    public String getFeedbackFolderPath() {
        return feedbackFolderPath;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getFunctionMask() {
        return functionMask;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getLastConnectFirmwareVersion() {
        return lastConnectFirmwareVersion;
    }

    public String getLastConnectSn() {
        return lastConnectSn;
    }

    public String getLinkCarVersion() {
        return linkCarVersion;
    }

    /**
     * Returns the stored string as is; the bean does no encoding or clearing of it.
     */
    public String getLogFileSecret() {
        return logFileSecret;
    }

    /**
     * Holds whichever value came last, from the three-argument constructor or from setLogPath.
     */
    public String getLogPath() {
        return logPath;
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

    public String getName() {
        return name;
    }

    public String getPhabletSn() {
        return phabletSn;
    }

    public String getRemarkJson() {
        return remarkJson;
    }

    /**
     * sn, phabletSn, lastConnectSn and snNachine are separate fields; none of them is filled from
     * another.
     */
    public String getSn() {
        return sn;
    }

    public String getSnNachine() {
        return snNachine;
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

    public String getZipLogFolderPath() {
        return zipLogFolderPath;
    }

    /**
     * Overwrites any value the three-argument constructor stored.
     */
    public void setAppDeviceInfo(String appDeviceInfo) {
        this.appDeviceInfo = appDeviceInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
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

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public void setConfigClass(String configClass) {
        this.configClass = configClass;
    }

    public void setDestinationFilePath(String destinationFilePath) {
        this.destinationFilePath = destinationFilePath;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setEmailTitle(String emailTitle) {
        this.emailTitle = emailTitle;
    }

    public void setFeedbackFolderPath(String feedbackFolderPath) {
        this.feedbackFolderPath = feedbackFolderPath;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFunctionMask(String functionMask) {
        this.functionMask = functionMask;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setLastConnectFirmwareVersion(String lastConnectFirmwareVersion) {
        this.lastConnectFirmwareVersion = lastConnectFirmwareVersion;
    }

    public void setLastConnectSn(String lastConnectSn) {
        this.lastConnectSn = lastConnectSn;
    }

    public void setLinkCarVersion(String linkCarVersion) {
        this.linkCarVersion = linkCarVersion;
    }

    /**
     * Stores the reference without validation, and null is accepted.
     */
    public void setLogFileSecret(String logFileSecret) {
        this.logFileSecret = logFileSecret;
    }

    /**
     * Replaces the constructor value with no path check; the file need not exist at this point.
     */
    public void setLogPath(String logPath) {
        this.logPath = logPath;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPhabletSn(String phabletSn) {
        this.phabletSn = phabletSn;
    }

    public void setRemarkJson(String remarkJson) {
        this.remarkJson = remarkJson;
    }

    /**
     * No check is made that the serial number is non-empty.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSnNachine(String snNachine) {
        this.snNachine = snNachine;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Like every other setter it stores the argument unchanged and returns void, so setter calls
     * cannot be chained.
     */
    public void setZipLogFolderPath(String zipLogFolderPath) {
        this.zipLogFolderPath = zipLogFolderPath;
    }
}
