/*
 * Keeps a report's note and its image list together; the images string is stored unparsed, and
 * both fields are null until set.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

/**
 * 报告中的备注和图片（images 为图片路径的 JSON 数组字符串）
 */
public class ReportOtherBean {
    private String note;
    private String images;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
