/*
 * Mutable bean holding one downType int through a getter and setter, 0 by default.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

public class ReportHiddenFunctionTitleBean {
    private int downType;

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }
}
