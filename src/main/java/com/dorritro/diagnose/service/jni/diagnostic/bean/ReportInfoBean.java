/*
 * Carries report metadata: title, type title, a numeric type, version, number, name, QR code link
 * and two account ids. The nine fields are mapped to JSON keys through fastjson JSONField
 * annotations and are also written to an Android Parcel in a fixed order, so the bean can come
 * from or go to JSON and can pass between components. JSON and Parcel use separate mappings: a
 * JSON key change does not touch the parcel layout, and a parcel change does not touch JSON.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ReportInfoBean implements Parcelable {
    /**
     * report_title : 新技术项目
     * report_type_title : 模块化专业版报告
     * report_type : 3
     * report_version : V3.1.0
     * report_number : 20211129001
     * report_name : 顾客信息
     * report_qrcode_url ; 二维码链接
     */

    @JSONField(name = "report_title")
    private String reportTitle;
    /**
     * The JSONField names set the JSON keys, so renaming a Java field does not change its key.
     * Keys are spelled exactly as given, mixed case included, as in report_userID and
     * report_DorriTroID.
     */
    @JSONField(name = "report_type_title")
    private String reportTypeTitle;
    /**
     * Stored as an int, so it is 0 when never set.
     */
    @JSONField(name = "report_type")
    private int reportType;
    @JSONField(name = "report_version")
    private String reportVersion;
    @JSONField(name = "report_number")
    private String reportNumber;
    @JSONField(name = "report_name")
    private String reportName;
    @JSONField(name = "report_qrcode_url")
    private String reportQrcodeUrl;
    @JSONField(name = "report_userID")
    private String reportUserId;//来自修理保养的账号
    @JSONField(name = "report_DorriTroID")
    private String reportDorritroId;//来自诊断bundle的账号

    /**
     * Reads the nine fields in the order writeToParcel writes them; the third value is the int
     * reportType, and the rest are strings.
     */
    protected ReportInfoBean(Parcel in) {
        reportTitle = in.readString();
        reportTypeTitle = in.readString();
        reportType = in.readInt();
        reportVersion = in.readString();
        reportNumber = in.readString();
        reportName = in.readString();
        reportQrcodeUrl = in.readString();
        reportUserId = in.readString();
        reportDorritroId = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild the bean and arrays of it.
     */
    public static final Creator<ReportInfoBean> CREATOR = new Creator<ReportInfoBean>() {
        @Override
        public ReportInfoBean createFromParcel(Parcel in) {
            return new ReportInfoBean(in);
        }

        @Override
        public ReportInfoBean[] newArray(int size) {
            return new ReportInfoBean[size];
        }
    };

    /**
     * Leaves all strings null and reportType 0, for setters to fill.
     */
    public ReportInfoBean() {
    }

    /**
     * Takes the nine values in the same order as the fields and the parcel layout, so a call with
     * arguments out of place still compiles but assigns the wrong strings, as eight of them are
     * String.
     */
    public ReportInfoBean(String reportTitle, String reportTypeTitle, int reportType, String reportVersion, String reportNumber, String reportName, String reportQrcodeUrl, String reportUserId, String reportDorritroId) {
        this.reportTitle = reportTitle;
        this.reportTypeTitle = reportTypeTitle;
        this.reportType = reportType;
        this.reportVersion = reportVersion;
        this.reportNumber = reportNumber;
        this.reportName = reportName;
        this.reportQrcodeUrl = reportQrcodeUrl;
        this.reportUserId = reportUserId;
        this.reportDorritroId = reportDorritroId;
    }

    /**
     * Prints every field with strings in single quotes, for logs.
     */
    @Override
    public String toString() {
        return "ReportInfoBean{" +
                "reportTitle='" + reportTitle + '\'' +
                ", reportTypeTitle='" + reportTypeTitle + '\'' +
                ", reportType=" + reportType +
                ", reportVersion='" + reportVersion + '\'' +
                ", reportNumber='" + reportNumber + '\'' +
                ", reportName='" + reportName + '\'' +
                ", reportQrcodeUrl='" + reportQrcodeUrl + '\'' +
                ", reportUserId='" + reportUserId + '\'' +
                ", reportDorritroId='" + reportDorritroId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract with the Parcel constructor; a field inserted here must be read
     * at the same position there, or every later string shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(reportTitle);
        parcel.writeString(reportTypeTitle);
        parcel.writeInt(reportType);
        parcel.writeString(reportVersion);
        parcel.writeString(reportNumber);
        parcel.writeString(reportName);
        parcel.writeString(reportQrcodeUrl);
        parcel.writeString(reportUserId);
        parcel.writeString(reportDorritroId);
    }

    /**
     * The getters and setters only read and assign fields, with no checks or conversion.
     */
    public String getReportName() {
        return reportName;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public String getReportQrcodeUrl() {
        return reportQrcodeUrl;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public String getReportDorritroId() {
        return reportDorritroId;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReportTypeTitle() {
        return reportTypeTitle;
    }

    public String getReportUserId() {
        return reportUserId;
    }

    public String getReportVersion() {
        return reportVersion;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportNumber(String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setReportQrcodeUrl(String reportQrcodeUrl) {
        this.reportQrcodeUrl = reportQrcodeUrl;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public void setReportDorritroId(String reportDorritroId) {
        this.reportDorritroId = reportDorritroId;
    }

    /**
     * Any int is accepted; nothing here limits its range.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportTypeTitle(String reportTypeTitle) {
        this.reportTypeTitle = reportTypeTitle;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public void setReportVersion(String reportVersion) {
        this.reportVersion = reportVersion;
    }
}
