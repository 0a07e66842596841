/*
 * Holds a time string together with two separate flags, started and completed. The class does not
 * keep them consistent, so both can be true at once or both false.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 性能测试计时
 */
public class PerTestingTimeBean implements Serializable {
    private String time;
    /**
     * Both flags start false on a new instance and change only through their setters.
     */
    private boolean started;
    private boolean completed;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
