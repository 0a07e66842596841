/*
 * Holds two string values, carExpired and carExpiredTime, behind plain getters and setters;
 * nothing parses, validates or links the two.
 */
package com.dorritro.diag.topscan.bean;

public class AppInfoBean {

    private String carExpired;
    private String carExpiredTime;


    public String getCarExpired() {
        return carExpired;
    }

    public String getCarExpiredTime() {
        return carExpiredTime;
    }

    public void setCarExpired(String carExpired) {
        this.carExpired = carExpired;
    }

    public void setCarExpiredTime(String carExpiredTime) {
        this.carExpiredTime = carExpiredTime;
    }
}
