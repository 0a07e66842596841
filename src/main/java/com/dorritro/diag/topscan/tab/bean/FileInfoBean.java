/*
 * Describes one file by name, path and last-modified time. It also carries a selection flag and
 * three extra values, dbTag, unit and which.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 本地文件信息
 */
public class FileInfoBean implements Serializable {
    private String name;
    private String path;
    /**
     * The time is a long, so millisecond timestamps fit without overflow, and it reads 0 until
     * set.
     */
    private long lastModified;
    /**
     * The bean has no constructor, so check starts false and every other field starts at its
     * default until a setter runs.
     */
    private boolean check;
    private String dbTag;
    private int unit;
    private int which;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDbTag() {
        return dbTag;
    }

    public void setDbTag(String dbTag) {
        this.dbTag = dbTag;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getWhich() {
        return which;
    }

    public void setWhich(int which) {
        this.which = which;
    }
}
