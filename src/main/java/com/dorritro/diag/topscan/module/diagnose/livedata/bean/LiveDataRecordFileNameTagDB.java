/*
 * Mutable holder tying a showName to a tagName and an sn, with an int unit and a nullable Long id;
 * fields are set by the full constructor or the setters and returned unchanged by the getters.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.bean;

/**
 * 数据流记录文件名对应显示名称数据表
 */
public class LiveDataRecordFileNameTagDB {
    public Long dbid;
    private String showName;
    private String tagName;
    private String sn;
    /**
     * Starts at 0; the full constructor overwrites it, so only the empty constructor keeps this
     * default.
     */
    private int unit=0;

    public LiveDataRecordFileNameTagDB(Long dbid, String showName, String tagName, String sn,int unit) {
        this.dbid = dbid;
        this.showName = showName;
        this.tagName = tagName;
        this.sn = sn;
        this.unit = unit;
    }

    public LiveDataRecordFileNameTagDB() {

    }

    public Long getDbid() {
        return dbid;
    }

    public String getShowName() {
        return showName;
    }

    public String getSn() {
        return sn;
    }

    public String getTagName() {
        return tagName;
    }

    public int getUnit() {
        return unit;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
