/*
 * Mutable bean holding a downType, a resImg int and a name, read and written by unchecked getters
 * and setters. These default to 0, 0 and null until set.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

public class ReportHiddenFunctionOneTitleBean {
    private int downType;
    private int resImg;
    private String strName;

    public int getDownType() {
        return downType;
    }

    public int getResImg() {
        return resImg;
    }

    public String getStrName() {
        return strName;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setResImg(int resImg) {
        this.resImg = resImg;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }
}
