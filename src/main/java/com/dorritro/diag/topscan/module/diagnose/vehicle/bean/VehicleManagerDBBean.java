/*
 * Serializable value object holding one record's fields: a database id, login name, sn, language,
 * name, version, an int download type, a JSON string for languages, area, path and file size. The
 * full constructor fills every field except check. The no-argument constructor leaves the strings
 * and dbid null, downType 0 and check false, and the setters fill them afterwards.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean;

import java.io.Serializable;

public class VehicleManagerDBBean implements Serializable {
    /**
     * Fixed stream id: changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = -1L;

    /**
     * Public and boxed, so callers can read or write it without the accessors, and it stays null
     * until assigned.
     */
    public Long dbid;
    /**
     * Not set by either constructor, so it starts false and only setCheck changes it; it is not
     * transient, so it is serialized with the rest.
     */
    private boolean check;
    /**
     * These fields are package-private, so classes in the same package can change them without
     * going through the setters.
     */
    String loginName;
    String sn;
    String language;
    String name;
    String version;
    int downType;
    String languageJson;
    String area;
    String originalPath;
    /**
     * Size is kept as text; nothing here parses or validates it.
     */
    String fileSize;

    public VehicleManagerDBBean(Long dbid, String loginName, String sn, String language, String name, String version,
            int downType, String languageJson, String area, String originalPath, String fileSize) {
        this.dbid = dbid;
        this.loginName = loginName;
        this.sn = sn;
        this.language = language;
        this.name = name;
        this.version = version;
        this.downType = downType;
        this.languageJson = languageJson;
        this.area = area;
        this.originalPath = originalPath;
        this.fileSize = fileSize;
    }

    public VehicleManagerDBBean() {
    }

    public String getLoginName() {
        return loginName;
    }
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLanguage() {
        return language;
    }
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public Long getDbid() {
        return dbid;
    }
    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }

    public int getDownType() {
        return downType;
    }
    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getSn() {
        return sn;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getLanguageJson() {
        return languageJson;
    }
    public void setLanguageJson(String languageJson) {
        this.languageJson = languageJson;
    }

    public String getArea() {
        return area;
    }
    public void setArea(String area) {
        this.area = area;
    }

    public String getOriginalPath() {
        return originalPath;
    }
    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getFileSize() {
        return fileSize;
    }
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
