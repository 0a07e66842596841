/*
 * Holds the state of one download task: the source url, target path and name, total and received
 * sizes, the device serial and languages it is for, a retry count and error flag, and the package,
 * split and mask values that go with it. Besides accessors it has an empty constructor and a
 * positional one that sets every field except zipPaths. TaskInfo reads getTaskID as the task's id
 * and turns fileSize and downloadSize into the percent shown in the task list.
 */
package com.dorritro.diag.topscan.tab.download.bean;

import java.util.List;

/**
 * 下载任务信息（greenDAO 实体，表 SQLDOWN_LOAD_INFO）
 */
public class SQLDownLoadInfo implements java.io.Serializable {
    /**
     * Fixed at 1, so Java serialization accepts stored or passed copies of this object across
     * builds; a field change that breaks older serialized forms is not flagged by this value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can be null, unlike the primitive fields below, which start at 0 or false when
     * the empty constructor is used.
     */
    private Long dbid;//数据库索引id
    private String userID;//用户id
    private String taskID;//任务id
    private String url;//下载地址
    private String filePath;//保存路径
    private String fileName;//文件名
    /**
     * TaskInfo computes progress as downloadSize * 100 / fileSize in long arithmetic and returns 0
     * when this is 0 or less; for example 512 bytes of 2048 gives 25, and the division truncates,
     * so 2047 of 2048 still shows 99.
     */
    private long fileSize;//文件总大小
    private long downloadSize;//已下载大小
    private int downType;//下载类型
    private String sn;//设备序列号
    private String language;//语言
    private int businessId;
    /**
     * Starts at 0; this class only stores it and applies no limit.
     */
    private int count;//重连次数
    private boolean errorEx;//是否下载异常
    private int packageType;//zip序列
    private String version;//版本
    private int dbVersion;
    private int splitType;//分包类型
    private String jsonPackageType;
    /**
     * Stored separately from fileSize and downloadSize; nothing in this class keeps the three in
     * step.
     */
    private long localFileSize;//本地文件大小
    private int areaSortValue;
    private int currentIndex;//枚举值
    private String currentFunctionMask;//功能掩码
    private String sourceFunctionMask;
    private String labFunctionMask;
    private String langFunctionMask;
    private String downLanguage;//下载语言
    /**
     * Another size kept apart from fileSize; nothing in this class derives either one from the
     * other.
     */
    private long totalSize;
    /**
     * Left out of the long constructor, so objects built from stored columns start with null here.
     * The field is not marked transient, so Java serialization of the object includes the list
     * when it is set.
     */
    private List<String> zipPaths;//下载文件分包路径，不存入数据库

    public SQLDownLoadInfo() {
    }

    /**
     * Arguments are positional and follow the field order above; several neighbours share a type
     * (fileSize and downloadSize as long, the four mask strings), so a swapped pair compiles and
     * only shows up as wrong values.
     */
    public SQLDownLoadInfo(Long dbid, String userID, String taskID, String url, String filePath, String fileName, long fileSize, long downloadSize, int downType, String sn, String language, int businessId, int count, boolean errorEx, int packageType, String version, int dbVersion, int splitType, String jsonPackageType, long localFileSize, int areaSortValue, int currentIndex, String currentFunctionMask, String sourceFunctionMask, String labFunctionMask, String langFunctionMask, String downLanguage, long totalSize) {
        this.dbid = dbid;
        this.userID = userID;
        this.taskID = taskID;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.downloadSize = downloadSize;
        this.downType = downType;
        this.sn = sn;
        this.language = language;
        this.businessId = businessId;
        this.count = count;
        this.errorEx = errorEx;
        this.packageType = packageType;
        this.version = version;
        this.dbVersion = dbVersion;
        this.splitType = splitType;
        this.jsonPackageType = jsonPackageType;
        this.localFileSize = localFileSize;
        this.areaSortValue = areaSortValue;
        this.currentIndex = currentIndex;
        this.currentFunctionMask = currentFunctionMask;
        this.sourceFunctionMask = sourceFunctionMask;
        this.labFunctionMask = labFunctionMask;
        this.langFunctionMask = langFunctionMask;
        this.downLanguage = downLanguage;
        this.totalSize = totalSize;
    }

    public Long getDbid() {
        return this.dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTaskID() {
        return this.taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return this.downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getDownType() {
        return this.downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getBusinessId() {
        return this.businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Same value as isErrorEx below; both accessors read the one errorEx field.
     */
    public boolean getErrorEx() {
        return this.errorEx;
    }

    public void setErrorEx(boolean errorEx) {
        this.errorEx = errorEx;
    }

    public int getPackageType() {
        return this.packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDbVersion() {
        return this.dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public int getSplitType() {
        return this.splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public String getJsonPackageType() {
        return this.jsonPackageType;
    }

    public void setJsonPackageType(String jsonPackageType) {
        this.jsonPackageType = jsonPackageType;
    }

    public long getLocalFileSize() {
        return this.localFileSize;
    }

    public void setLocalFileSize(long localFileSize) {
        this.localFileSize = localFileSize;
    }

    public int getAreaSortValue() {
        return this.areaSortValue;
    }

    public void setAreaSortValue(int areaSortValue) {
        this.areaSortValue = areaSortValue;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getCurrentFunctionMask() {
        return this.currentFunctionMask;
    }

    public void setCurrentFunctionMask(String currentFunctionMask) {
        this.currentFunctionMask = currentFunctionMask;
    }

    public String getSourceFunctionMask() {
        return this.sourceFunctionMask;
    }

    public void setSourceFunctionMask(String sourceFunctionMask) {
        this.sourceFunctionMask = sourceFunctionMask;
    }

    public String getLabFunctionMask() {
        return this.labFunctionMask;
    }

    public void setLabFunctionMask(String labFunctionMask) {
        this.labFunctionMask = labFunctionMask;
    }

    public String getLangFunctionMask() {
        return this.langFunctionMask;
    }

    public void setLangFunctionMask(String langFunctionMask) {
        this.langFunctionMask = langFunctionMask;
    }

    public String getDownLanguage() {
        return this.downLanguage;
    }

    public void setDownLanguage(String downLanguage) {
        this.downLanguage = downLanguage;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isErrorEx() {
        return this.errorEx;
    }

    /**
     * Returns the stored reference as is, which may be null; see the note on the zipPaths field.
     */
    public List<String> getZipPaths() {
        return this.zipPaths;
    }

    public void setZipPaths(List<String> zipPaths) {
        this.zipPaths = zipPaths;
    }
}
