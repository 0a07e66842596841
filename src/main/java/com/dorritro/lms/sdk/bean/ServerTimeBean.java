/*
 * All four values are boxed Long, so any of them can be null. Unboxing an unset value into a long
 * throws NullPointerException.
 */
package com.dorritro.lms.sdk.bean;

/** Stored row (greenDAO entity) of the last known server time and refresh-token time. */
public class ServerTimeBean {
    private Long dbid;
    private Long lastServerTime;
    private Long lastRefreshTokenTime;
    private Long phoneRunTime;

    /**
     * The full constructor sets every column at once, including dbid.
     */
    public ServerTimeBean(Long dbid, Long lastServerTime, Long lastRefreshTokenTime, Long phoneRunTime) {
        this.dbid = dbid;
        this.lastServerTime = lastServerTime;
        this.lastRefreshTokenTime = lastRefreshTokenTime;
        this.phoneRunTime = phoneRunTime;
    }

    /**
     * The empty constructor leaves all four values null until their setters run.
     */
    public ServerTimeBean() {
    }

    public Long getDbid() {
        return dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public Long getLastServerTime() {
        return lastServerTime;
    }

    public void setLastServerTime(Long lastServerTime) {
        this.lastServerTime = lastServerTime;
    }

    public Long getLastRefreshTokenTime() {
        return lastRefreshTokenTime;
    }

    public void setLastRefreshTokenTime(Long lastRefreshTokenTime) {
        this.lastRefreshTokenTime = lastRefreshTokenTime;
    }

    public Long getPhoneRunTime() {
        return phoneRunTime;
    }

    public void setPhoneRunTime(Long phoneRunTime) {
        this.phoneRunTime = phoneRunTime;
    }
}
