/*
 * Carries a log file's name, path and an int download type as a Serializable bean with plain
 * accessors.
 */
package com.dorritro.diag.topscan.bean;

import java.io.Serializable;

/**
 * 日志文件
 */
public class LogFileBean implements Serializable {
    private String name;
    private String path;
    /**
     * Defaults to 0 until set; nothing here gives meaning to its values.
     */
    private int downType;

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

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }
}
