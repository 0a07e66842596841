/*
 * A mutable holder for eight values: a Long pk, two int codes, three strings, a double and a Long
 * unitGeneration. The empty constructor keeps the field defaults, the full constructor overwrites
 * every field, and each field has a plain getter and setter with no checks.
 */
package com.dorritro.diag.topscan.bean;

public class LiveDataEditDbBean {

    /**
     * pk has no initializer, so after the empty constructor it is null while every other field
     * holds a non-null default; callers of getPk must allow for null.
     */
    private Long pk;

    private int appType = 0;

    /**
     * The "" defaults only apply on the empty-constructor path; the full constructor and the
     * setters store whatever they are given, null included.
     */
    private String cacheKey = "";

    private String keySource = "";

    private int cacheType = 0;
    private String payload = "";

    private double updateTime = 0;

    /**
     * 0l is a long literal boxed to Long, so unitGeneration starts non-null, unlike pk.
     */
    private Long unitGeneration = 0l;

    public LiveDataEditDbBean() {

    }

    /**
     * Assigns every argument as given, so a null String or Long passed here replaces the
     * corresponding default declared above.
     */
    public LiveDataEditDbBean(Long pk, int appType, String cacheKey, String keySource, int cacheType, String payload, double updateTime, Long unitGeneration) {
        this.pk = pk;
        this.appType = appType;
        this.cacheKey = cacheKey;
        this.keySource = keySource;
        this.cacheType = cacheType;
        this.payload = payload;
        this.updateTime = updateTime;
        this.unitGeneration = unitGeneration;
    }

    public int getAppType() {
        return appType;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getCacheType() {
        return cacheType;
    }

    public String getKeySource() {
        return keySource;
    }

    public String getPayload() {
        return payload;
    }

    public Long getPk() {
        return pk;
    }

    public Long getUnitGeneration() {
        return unitGeneration;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setKeySource(String keySource) {
        this.keySource = keySource;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPk(Long pk) {
        this.pk = pk;
    }

    public void setUnitGeneration(Long unitGeneration) {
        this.unitGeneration = unitGeneration;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }
}
