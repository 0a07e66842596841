/*
 * Holds one remembered input value as a plain serializable record: a database id, a name key, the
 * value, a time, a unique key and an enable flag. It is exposed only through getters and setters,
 * with no logic of its own.
 */
package com.dorritro.diag.topscan.module.diagnose.input.bean;

import java.io.Serializable;

/**
 * 输入历史bean
 */
public class InputHistoryBean implements Serializable {

    /**
     * Fixed at -1, so serialized instances are checked only against this constant and not against
     * a computed class hash.
     */
    private static final long serialVersionUID = -1;
    /**
     * Public as well as reachable through getDbid and setDbid; being a Long, it may be null until
     * assigned.
     */
    public Long dbid;
    String name;
    String value;
    Long rTime;
    /**
     * 对象的唯一标识
     */
    String unique;
    boolean enable;

    public InputHistoryBean(Long dbid, String name, String value, Long rTime,
                            String unique, boolean enable) {
        this.dbid = dbid;
        this.name = name;
        this.value = value;
        this.rTime = rTime;
        this.unique = unique;
        this.enable = enable;
    }

    /**
     * Leaves every reference field null and enable false; the list builders in
     * InputHistoryBeanUtils use this and then call setValue and setEnable.
     */
    public InputHistoryBean() {
    }

    public Long getDbid() {
        return this.dbid;
    }

    /**
     * Returns the same flag as isEnable.
     */
    public boolean getEnable() {
        return this.enable;
    }

    public String getName() {
        return this.name;
    }

    public Long getRTime() {
        return this.rTime;
    }

    public String getUnique() {
        return this.unique;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRTime(Long rTime) {
        this.rTime = rTime;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
