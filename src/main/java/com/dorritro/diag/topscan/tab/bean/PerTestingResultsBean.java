/*
 * Holds one performance-test result as three strings for distance, speed and time. No unit or
 * number format is applied, so any parsing or conversion falls to the code that uses it.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 性能测试结果（距离）
 */
public class PerTestingResultsBean implements Serializable {
    /**
     * Null until set, like the other two fields.
     */
    private String distance;
    private String speed;
    private String time;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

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
