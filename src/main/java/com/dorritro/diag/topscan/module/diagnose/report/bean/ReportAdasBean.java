/*
 * Holds one titled reading as a before value, an after value and a unit, all kept as strings with
 * no parsing or checks; the constructor fills all four and each setter replaces one field.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

public class ReportAdasBean {

    private String title;
    private String valueBefore;
    private String valueAfter;
    private String unit;

    /**
     * No no-argument constructor exists, so every instance is built with all four values at once,
     * and any of them may be null.
     */
    public ReportAdasBean(String title, String valueBefore, String valueAfter, String unit) {
        this.title = title;
        this.valueBefore = valueBefore;
        this.valueAfter = valueAfter;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getValueAfter() {
        return valueAfter;
    }

    public String getValueBefore() {
        return valueBefore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValueAfter(String valueAfter) {
        this.valueAfter = valueAfter;
    }

    public void setValueBefore(String valueBefore) {
        this.valueBefore = valueBefore;
    }
}
