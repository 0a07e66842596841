/*
 * Serializable record of one download task's state, keyed by a nullable Long database id together
 * with user, device serial, software code and language. It is a plain holder. The full constructor
 * fills every field at once. The no-arg constructor leaves objects null and ints 0 so the setters
 * can fill them one by one. The accessors read and write the fields directly, with no checks and
 * no derived values.
 */
package com.dorritro.diag.topscan.tab.download.bean;

import java.io.Serializable;

/*保存下载文件的状态*/
public class DownFileStateBean implements Serializable {
    /**
     * Fixed value that Java serialization compares when reading an object back; changing it makes
     * earlier serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -1L;
    //防止序列化问题
    public Long dbid;//数据库索引id
    //用户id
    private String userID;
    //语言
    private String language;
    //设备sn
    private String sn;
    //软件代码
    private String softCode;
    //下载软件or语言包（0：下载软件包，1：更新前下载语言包，2：更新后下载语言包，3：更新前更新后都算下载语言包，默认为0（下载軟件包））
    private int downType;

    //下载路径列表
    private String pathJson;
    //下载状态,0:下载中,1:已下载,4:更新中
    private int state;
    //下载版本
    private String version;

    /**
     * Copies each argument into the field of the same name without checks, so null strings and any
     * int code for downType or state are stored as given.
     */
    public DownFileStateBean(Long dbid, String userID, String language,
                             String sn, String softCode, int downType, String pathJson, int state,
                             String version) {
        this.dbid = dbid;
        this.userID = userID;
        this.language = language;
        this.sn = sn;
        this.softCode = softCode;
        this.downType = downType;
        this.pathJson = pathJson;
        this.state = state;
        this.version = version;
    }

    /**
     * Leaves dbid and all strings null and downType and state 0, which by the field comments reads
     * as a software-package download still in progress until setters change it.
     */
    public DownFileStateBean() {
    }

    /**
     * Reads the public dbid field, so a direct field write and setDbid have the same effect here.
     */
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

    /**
     * Returns whatever int was last stored; nothing limits it to the 0, 1 and 4 codes listed on
     * the field.
     */
    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the path-list string exactly as stored; this class never parses or splits it.
     */
    public String getPathJson() {
        return this.pathJson;
    }

    public void setPathJson(String pathJson) {
        this.pathJson = pathJson;
    }

    public String getSoftCode() {
        return this.softCode;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }

    public int getDownType() {
        return this.downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
