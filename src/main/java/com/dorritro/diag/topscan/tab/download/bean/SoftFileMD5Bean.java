/*
 * Serializable record that ties one downloaded file path to its expected MD5 value and to the
 * user, device serial, software code, version and download type it belongs to. It also keeps
 * packageType, currentIndex and currentFunctionMask, the same three per-package values that
 * SoftDownSplitBean.PackageDownloadInfo carries. Like DownFileStateBean, it is a plain holder with
 * a full constructor, a no-arg constructor and unchecked accessors.
 */
package com.dorritro.diag.topscan.tab.download.bean;

import java.io.Serializable;

public class SoftFileMD5Bean implements Serializable {
    /**
     * Fixed value that serialization compares on read; changing it makes instances serialized
     * earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -1L;
    //防止序列化问题
    public Long dbid;//数据库索引id
    private String userID;//用户id

    private String sn;
    private String softCode;
    //下载软件or语言包（0：下载软件包，1：更新前下载语言包，2：更新后下载语言包，3：更新前更新后都算下载语言包，默认为0（下载軟件包））
    private int downType;
    //下载路径
    private String path;
    //md5值
    private String md5;

    //zip序列
    private int packageType;


    //下载版本
    private String version;
    //枚举值
    private int currentIndex;
    //功能掩码
    private String currentFunctionMask;

    /**
     * Stores the eleven arguments unchanged in declaration order, including the md5 string with no
     * case folding or length check.
     */
    public SoftFileMD5Bean(Long dbid, String userID, String sn, String softCode,
                           int downType, String path, String md5, int packageType, String version,
                           int currentIndex, String currentFunctionMask) {
        this.dbid = dbid;
        this.userID = userID;
        this.sn = sn;
        this.softCode = softCode;
        this.downType = downType;
        this.path = path;
        this.md5 = md5;
        this.packageType = packageType;
        this.version = version;
        this.currentIndex = currentIndex;
        this.currentFunctionMask = currentFunctionMask;
    }
    /**
     * Leaves strings and dbid null and ints 0; currentIndex starts at 0 here but at 1 in
     * PackageDownloadInfo, and currentFunctionMask starts null rather than "0", so set both
     * explicitly when building one from a package entry.
     */
    public SoftFileMD5Bean() {
    }

    public Long getDbid() {
        return this.dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getSoftCode() {
        return this.softCode;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Returns the stored expected checksum; this bean never reads or hashes the file at path.
     */
    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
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
    public String getCurrentFunctionMask() {
        return currentFunctionMask;
    }

    /**
     * Returns 0 for a no-arg instance, not the default of 1 that PackageDownloadInfo uses.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Accepts null, unlike the "0" default kept by PackageDownloadInfo.
     */
    public void setCurrentFunctionMask(String currentFunctionMask) {
        this.currentFunctionMask = currentFunctionMask;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
