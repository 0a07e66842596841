/*
 * Holds one entry of a report list as a plain data object: a database id, brand, VIN, creation
 * date, a check flag, a file path and the report's JSON text. It also has public fields for
 * timestamp, date header, report type, QR code URL, model, year and user VIN, which callers read
 * and write directly. Three constructors fill different subsets of the private fields, and getters
 * and setters expose them afterwards.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

public class ReportListBean {
    public long timestamp;

    /**
     * Boxed Long, so it can be null when the entry has no database id, unlike the primitive
     * timestamp above.
     */
    public Long dbid;
    private String name;
    private String brand;
    private String VIN;
    private String createDate;
    private boolean isCheck;
    private String path;
    private String reportJson;
    public String dateHeader;
    public int reportType;
    public String reportQrCodeUrl;
    public String model;
    public String year;
    public String userVIN;

    public ReportListBean() {
    }

    public ReportListBean(Long dbid, String name, String brand, String VIN, String createDate, boolean isCheck, String path, String repontJson) {
        this.dbid = dbid;
        this.name = name;
        this.brand = brand;
        this.VIN = VIN;
        this.createDate = createDate;
        this.isCheck = isCheck;
        this.path = path;
        this.reportJson = repontJson;
    }

    /**
     * Leaves name and path unset, so they stay null until their setters are called.
     */
    public ReportListBean(Long dbid, String brand, String VIN, String createDate, boolean isCheck, String repontJson) {
        this.dbid = dbid;
        this.brand = brand;
        this.VIN = VIN;
        this.createDate = createDate;
        this.isCheck = isCheck;
        this.reportJson = repontJson;
    }

    /**
     * Sets only these listing fields, so name, path and reportJson stay null.
     */
    public ReportListBean(Long dbid, String brand, String VIN, String createDate, boolean isCheck) {
        this.dbid = dbid;
        this.brand = brand;
        this.VIN = VIN;
        this.createDate = createDate;
        this.isCheck = isCheck;
    }

    @Override
    public String toString() {
        // Prints dbid and the private fields only; the other public fields, such as timestamp,
        // model and year, do not appear.
        return "ReportListBean{" +
                "dbid=" + dbid +
                ", name='" + name + '\'' +
                ", brand='" + brand + '\'' +
                ", VIN='" + VIN + '\'' +
                ", createDate='" + createDate + '\'' +
                ", isCheck=" + isCheck +
                ", path='" + path + '\'' +
                ", reportJson='" + reportJson + '\'' +
                '}';
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Pairs with isCheck() as the bean accessors for the isCheck field.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public Long getDbid() {
        return dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getReportJson() {
        return reportJson;
    }

    public void setReportJson(String reportJson) {
        this.reportJson = reportJson;
    }
}
