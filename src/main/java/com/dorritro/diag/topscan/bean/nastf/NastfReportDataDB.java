/*
 * Holds one record of report data as plain fields. Its nine values can be set one by one, through
 * the public fields and setters, or all at once through the full constructor, and no value is
 * checked or converted anywhere. The String and Integer fields can be read and written directly as
 * well as through their accessors, while hasUpload and createTime are reachable only through
 * methods.
 */
package com.dorritro.diag.topscan.bean.nastf;

/**
 * nastf报告数据
 */
public class NastfReportDataDB {

    /**
     * 用户账号
     */
    public String account;

    public String requestId;

    public Integer transactionType;

    /**
     * 车辆VIN
     */
    public String vin = "";

    /**
     * 车型软件代码
     */
    public String softCode = "";

    public String passcode = "";

    public String dorritroId = "";

    /**
     * 是否已经上传服务器
     */
    private boolean hasUpload = false;

    /**
     * 组装数据的时间
     */
    private Long createTime = 0L;

    /**
     * The no-argument form leaves vin, softCode, passcode and dorritroId as empty strings, hasUpload
     * false and createTime 0, while account, requestId and transactionType stay null.
     */
    public NastfReportDataDB()
    {

    }

    /**
     * Copies each argument straight into its field. A null vin, softCode, passcode or dorritroId
     * replaces the empty-string default with null, and a null createTime replaces 0L.
     */
    public NastfReportDataDB(String account , String requestId , Integer transactionType , String vin , String softCode , String passcode , String dorritroId , boolean hasUpload, Long createTime)
    {
        this.account = account;
        this.requestId = requestId;
        this.transactionType = transactionType;
        this.vin = vin;
        this.softCode = softCode;
        this.passcode = passcode;
        this.dorritroId = dorritroId;
        this.hasUpload = hasUpload;
        this.createTime = createTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSoftCode() {
        return softCode;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getDorritroId() {
        return dorritroId;
    }

    public void setDorritroId(String dorritroId) {
        this.dorritroId = dorritroId;
    }

    /**
     * getHasUpload and isHasUpload below both return the same hasUpload field, so either name
     * reads the same value.
     */
    public boolean getHasUpload()
    {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload)
    {
        this.hasUpload = hasUpload;
    }

    public boolean isHasUpload()
    {
        return hasUpload;
    }

    public Long getCreateTime()
    {
        return createTime;
    }

    /**
     * Takes a boxed Long, so null is accepted here and later returned by getCreateTime.
     */
    public void setCreateTime(Long createTime)
    {
        this.createTime = createTime;
    }
}
