/*
 * A flat value holder: each getter and setter only reads or assigns its field, with no checks and
 * no link between fields. Fields never set keep Java's defaults: 0 for numbers, false for flags,
 * and null for the strings and the BigInteger.
 */
package com.dorritro.commons.util;

import java.math.BigInteger;

/**
 * 主进程传给诊断进程的诊断参数（EventBus 发出，Gson 序列化后经 AIDL setDiagnoseEventBusBeanJson 传递），
 * what 指明本次携带的是哪一组参数
 */
public class DiagnoseEventBusBean {

    /**
     * Picks the group of parameters this instance carries; no value is checked here.
     */
    private int what;
    private String language;
    private boolean snConnection;
    private boolean diagnose;
    /**
     * Under Gson's default naming the JSON keys are the field names as written, mDiagEntryType and
     * mDiagEntryTypeMask included, so renaming a field changes the JSON the other process reads.
     */
    private long mDiagEntryType;
    private String mDiagEntryTypeMask;
    private String snPath;
    /**
     * A long, so this mask holds at most 64 bits.
     */
    private long diagMenuMask;
    private String json;
    /**
     * Kept as text, unlike the long diagMenuMask; its format is not checked here.
     */
    private String diagHiddenMenuMask;
    private int obdEntryType;
    private int autoVinType;
    private int downType;
    private int netWorkFunctionSupport;
    /**
     * BigInteger has no fixed width, so this mask can hold bits beyond the 64 that a long allows.
     */
    private BigInteger currentProductFunctionMask;
    private String supportedMask;
    private String logFileTag;
    private String scanVin;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isSnConnection() {
        return snConnection;
    }

    public void setSnConnection(boolean snConnection) {
        this.snConnection = snConnection;
    }

    public boolean isDiagnose() {
        return diagnose;
    }

    public void setDiagnose(boolean diagnose) {
        this.diagnose = diagnose;
    }

    public long getmDiagEntryType() {
        return mDiagEntryType;
    }

    public void setmDiagEntryType(long mDiagEntryType) {
        this.mDiagEntryType = mDiagEntryType;
    }

    public String getmDiagEntryTypeMask() {
        return mDiagEntryTypeMask;
    }

    public void setmDiagEntryTypeMask(String mDiagEntryTypeMask) {
        this.mDiagEntryTypeMask = mDiagEntryTypeMask;
    }

    public String getSnPath() {
        return snPath;
    }

    public void setSnPath(String snPath) {
        this.snPath = snPath;
    }

    public long getDiagMenuMask() {
        return diagMenuMask;
    }

    public void setDiagMenuMask(long diagMenuMask) {
        this.diagMenuMask = diagMenuMask;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getDiagHiddenMenuMask() {
        return diagHiddenMenuMask;
    }

    public void setDiagHiddenMenuMask(String diagHiddenMenuMask) {
        this.diagHiddenMenuMask = diagHiddenMenuMask;
    }

    public int getObdEntryType() {
        return obdEntryType;
    }

    public void setObdEntryType(int obdEntryType) {
        this.obdEntryType = obdEntryType;
    }

    public int getAutoVinType() {
        return autoVinType;
    }

    public void setAutoVinType(int autoVinType) {
        this.autoVinType = autoVinType;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getNetWorkFunctionSupport() {
        return netWorkFunctionSupport;
    }

    public void setNetWorkFunctionSupport(int netWorkFunctionSupport) {
        this.netWorkFunctionSupport = netWorkFunctionSupport;
    }

    public BigInteger getCurrentProductFunctionMask() {
        return currentProductFunctionMask;
    }

    /**
     * BigInteger is immutable, so the stored value cannot change after it is set.
     */
    public void setCurrentProductFunctionMask(BigInteger currentProductFunctionMask) {
        this.currentProductFunctionMask = currentProductFunctionMask;
    }

    public String getSupportedMask() {
        return supportedMask;
    }

    public void setSupportedMask(String supportedMask) {
        this.supportedMask = supportedMask;
    }

    public String getLogFileTag() {
        return logFileTag;
    }

    public void setLogFileTag(String logFileTag) {
        this.logFileTag = logFileTag;
    }

    public String getScanVin() {
        return scanVin;
    }

    public void setScanVin(String scanVin) {
        this.scanVin = scanVin;
    }
}
