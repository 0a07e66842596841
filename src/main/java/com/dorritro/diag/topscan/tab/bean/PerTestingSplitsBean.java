/*
 * Holds one performance-test split as a speed string and a time string. The values are stored and
 * returned as given, with no parsing or checks.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 性能测试分段（速度）
 */
public class PerTestingSplitsBean implements Serializable {
    private String speed;
    private String time;

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
