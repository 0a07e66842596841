/*
 * Carries a single note string with a getter and setter; it is null until set.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

/**
 * 报告 PDF 中的备注一项（由 ReportOtherBean 拆出）
 */
public class ReportNoteBean {
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
