/*
 * Mutable bean with a name, a count and a downType value, each read and written through getters
 * and setters that do no checks. The name stays null and the numbers stay 0 until set.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

public class ReportHiddenFunctionListBean {
    private String strName;
    private int count;
    private int downType;

    public int getCount() {
        return count;
    }

    public int getDownType() {
        return downType;
    }

    public String getStrName() {
        return strName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }
}
