/*
 * Holds one stored report row: a boxed database id, a user name and a second String id, the
 * creation time with its display string, the saved unit, and the whole report as a JSON string.
 * Nothing here parses reportJson; it is stored and returned as given.
 */
package com.dorritro.diag.topscan.tab.bean;

public class PerTestingReportDBBean {

    /**
     * dbid is a boxed Long, so it can be null, as the empty constructor leaves it. It is also
     * public, so it can be written directly without setDbid.
     */
    public Long dbid;
    private String userName;
    private String dorritroId;





    //创建报告时间
    private long currTime;
    //时间字符串
    private String timeStr;


    //当前单位
    private int saveUnit;

    private String reportJson;

    /**
     * userName and dorritroId are both Strings and come next to each other, so swapping them still
     * compiles and silently stores each in the other's field.
     */
    public PerTestingReportDBBean(Long dbid, String userName, String dorritroId, long currTime, String timeStr, int saveUnit, String reportJson) {
        this.dbid = dbid;
        this.userName = userName;
        this.dorritroId = dorritroId;
        this.currTime = currTime;
        this.timeStr = timeStr;
        this.saveUnit = saveUnit;
        this.reportJson = reportJson;
    }

    /**
     * Leaves every reference field null and the time and unit at zero.
     */
    public PerTestingReportDBBean() {
    }

    /**
     * userName is printed but the second String id is not, so two rows that differ only in that id
     * print the same.
     */
    @Override
    public String toString() {
        return "PerTestingReportDBBean{" +
                "dbid=" + dbid +
                ", userName='" + userName + '\'' +
                ", currTime=" + currTime +
                ", timeStr='" + timeStr + '\'' +
                ", saveUnit=" + saveUnit +
                ", reportJson='" + reportJson + '\'' +
                '}';
    }

    public long getCurrTime() {
        return currTime;
    }

    public Long getDbid() {
        return dbid;
    }

    public String getReportJson() {
        return reportJson;
    }

    public int getSaveUnit() {
        return saveUnit;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getDorritroId() {
        return dorritroId;
    }

    public String getUserName() {
        return userName;
    }


    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }



    /**
     * Stores any int unchanged; no unit range is checked here.
     */
    public void setSaveUnit(int saveUnit) {
        this.saveUnit = saveUnit;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setDorritroId(String dorritroId) {
        this.dorritroId = dorritroId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
