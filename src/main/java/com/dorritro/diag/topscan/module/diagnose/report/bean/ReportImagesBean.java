package com.dorritro.diag.topscan.module.diagnose.report.bean;

/**
 * 报告 PDF 中的图片一项（由 ReportOtherBean 拆出；images 为图片路径的 JSON 数组字符串）
 */
public class ReportImagesBean {
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
