/*
 * Holds metadata for one log file record: row id, user and SN, file size, name, key, creation time
 * and its text form, and device info. All fields are public and also reachable through plain
 * getters and setters that neither check nor convert values, so both routes share the same state.
 * Being Serializable, an instance travels through Java serialization as one unit.
 */
package com.dorritro.diag.topscan.bean;

import java.io.Serializable;

/*
userId	String	erp用戶id
sn	String	SN
fileLength	long	文件大小
fileName	String	文件名
logFileSecret	String	用於加密的密鑰
time	long	文件創建日期
timeStr	String	文件創建時間描述
appDeviceInfo	String	安卓設備信息
*/
public class UpLogBean implements Serializable {
    /**
     * Kept fixed so that instances serialized earlier still deserialize after compatible field
     * changes; changing it makes that earlier data unreadable.
     */
    private static final long serialVersionUID = 1L;

    //主鍵ID
    public  Long dbid;
    //erp用戶id
    public String userId;
    //SN
    public String sn;
    //文件大小
    public Long fileLength;
    //文件名
    public String fileName;
    //用於加密的密鑰
    public String logFileSecret;
    //文件創建日期
    public Long time;
    //文件創建時間描述
    public String timeStr;
    //安卓設備信息
    public String appDeviceInfo;

    /**
     * Arguments follow field declaration order; the Long arguments may be null and are stored as
     * given.
     */
    public UpLogBean(Long dbid, String userId, String sn, Long fileLength,
                     String fileName, String logFileSecret, Long time,
                     String timeStr, String appDeviceInfo) {
        this.dbid = dbid;
        this.userId = userId;
        this.sn = sn;
        this.fileLength = fileLength;
        this.fileName = fileName;
        this.logFileSecret = logFileSecret;
        this.time = time;
        this.timeStr = timeStr;
        this.appDeviceInfo = appDeviceInfo;
    }

    /**
     * Leaves every field null, including the Long ones, so code that unboxes getDbid,
     * getFileLength or getTime to long must set them first or gets a NullPointerException.
     */
    public UpLogBean() {
    }

    public String getAppDeviceInfo() {
        return this.appDeviceInfo;
    }

    public Long getDbid() {
        return this.dbid;
    }

    public Long getFileLength() {
        return this.fileLength;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getLogFileSecret() {
        return this.logFileSecret;
    }

    public String getSn() {
        return this.sn;
    }

    public Long getTime() {
        return this.time;
    }

    public String getTimeStr() {
        return this.timeStr;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAppDeviceInfo(String appDeviceInfo) {
        this.appDeviceInfo = appDeviceInfo;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setFileLength(Long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLogFileSecret(String logFileSecret) {
        this.logFileSecret = logFileSecret;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
