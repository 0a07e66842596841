/*
 * Mutable header for a report: report identity, store contact fields, mileage unit, the symptom
 * description in three forms, a summary, and system flags. It declares no constructor, so a new
 * instance has null references, 0 ints and false, and is filled only through setters. Getters hand
 * back stored references as they are, so the array, the map and the DescribeInfoBean are shared
 * with whoever set them.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;

import java.util.Map;

public class ReportHeadBean {

    /**
     * An int rather than a boolean, defaulting to 0; this class defines no values for it.
     */
    private int isHistoryData;
    private String reportTitle;
    private String reportTypeTitle;
    private int reportType; //报告类型
    private String reportNo;
    private String reportName;
    //门店信息
    private String storeName;
    private String storeAddress;
    private String phoneNo;
    private String createDate;
    /**
     * The m prefix carries into the accessor names getmMileageUnit and setmMileageUnit, so code
     * that finds properties by getter name sees that spelling.
     */
    private String mMileageUnit;//里程单位
    private String describeTitle;

    /**
     * A single int with no check on sign or range; it starts at 0.
     */
    private int dtcOrSysNum;
    //症状描述
    private DescribeInfoBean describeInfoBean;
    private Map<String, String> describeMap;
    /**
     * The array is stored and returned by reference, so a write to one of its elements by any
     * holder is seen by all.
     */
    private String[] arrDesTitles;
    //总结
    private String summarizeTitle;
    private String summarizeContent;

    //系统类型
    private int systemType;
    /**
     * The getter is isHasSystemDiagnose and the setter is setHasSystemDiagnose, an asymmetric
     * pair; the value defaults to false.
     */
    private boolean isHasSystemDiagnose; //是否有系统诊断

    public String[] getArrDesTitles() {
        return arrDesTitles;
    }

    public String getCreateDate() {
        return createDate;
    }

    public DescribeInfoBean getDescribeInfoBean() {
        return describeInfoBean;
    }

    public Map<String, String> getDescribeMap() {
        return describeMap;
    }

    public String getDescribeTitle() {
        return describeTitle;
    }

    public int getDtcOrSysNum() {
        return dtcOrSysNum;
    }

    public int getIsHistoryData() {
        return isHistoryData;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReportTypeTitle() {
        return reportTypeTitle;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSummarizeContent() {
        return summarizeContent;
    }

    public String getSummarizeTitle() {
        return summarizeTitle;
    }

    public int getSystemType() {
        return systemType;
    }

    public String getmMileageUnit() {
        return mMileageUnit;
    }

    public boolean isHasSystemDiagnose() {
        return isHasSystemDiagnose;
    }

    public void setArrDesTitles(String[] arrDesTitles) {
        this.arrDesTitles = arrDesTitles;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescribeInfoBean(DescribeInfoBean describeInfoBean) {
        this.describeInfoBean = describeInfoBean;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes to that map show through
     * getDescribeMap.
     */
    public void setDescribeMap(Map<String, String> describeMap) {
        this.describeMap = describeMap;
    }

    public void setDescribeTitle(String describeTitle) {
        this.describeTitle = describeTitle;
    }

    public void setDtcOrSysNum(int dtcOrSysNum) {
        this.dtcOrSysNum = dtcOrSysNum;
    }

    /**
     * The parameter name differs from the field, which is why the assignment needs no this.
     */
    public void setHasSystemDiagnose(boolean hasSystemDiagnose) {
        isHasSystemDiagnose = hasSystemDiagnose;
    }

    public void setIsHistoryData(int isHistoryData) {
        this.isHistoryData = isHistoryData;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportTypeTitle(String reportTypeTitle) {
        this.reportTypeTitle = reportTypeTitle;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSummarizeContent(String summarizeContent) {
        this.summarizeContent = summarizeContent;
    }

    public void setSummarizeTitle(String summarizeTitle) {
        this.summarizeTitle = summarizeTitle;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public void setmMileageUnit(String mMileageUnit) {
        this.mMileageUnit = mMileageUnit;
    }
}
