/*
 * Holds one row of the vehicle software list. It has the identity columns shared with the other
 * vehicle beans, plus a software name, a validity value, a sort value and an MD5 of the whole
 * data. Each value goes in through the twelve-argument constructor or the setters and comes back
 * unchanged from the getters. Nothing here computes dataMD5 from jsonStr or compares the two, so
 * keeping them consistent is left to whoever writes the row.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean;

import java.io.Serializable;

/**
 * @Description 存放车辆软件列表表
 */

public class VehicleSoftDBBean implements Serializable {

    /**
     * An explicit serialVersionUID stops Java from deriving one from the fields, so adding a
     * column does not by itself invalidate earlier serialized rows.
     */
    private static final long serialVersionUID = -1;

    //主键
    public Long dbid;
    //唯一标识
    String softCode;
    //登录名 用来区分用户的
    String loginName;
    String dorritroId;
    //设备序列号
    String sn;
    //本地语言
    String language;
    //有效期
    String effectiveTime;
    //软件名称
    String softName;

    //新排序标识
    int areaSortValue;
    //下载类型
    int downType;
    //当前Bean的json字符串存放在当前参数
    String jsonStr;
    //全部数据MD5
    String dataMD5;


    /**
     * Parameters are assigned in declaration order. Nine of them are Strings, so two swapped
     * positional strings, such as effectiveTime and softName, compile silently and land in the
     * wrong columns.
     */
    public VehicleSoftDBBean(Long dbid, String softCode, String loginName, String dorritroId, String sn,
                             String language, String effectiveTime, String softName, int areaSortValue,
                             int downType, String jsonStr, String dataMD5) {
        this.dbid = dbid;
        this.softCode = softCode;
        this.loginName = loginName;
        this.dorritroId = dorritroId;
        this.sn = sn;
        this.language = language;
        this.effectiveTime = effectiveTime;
        this.softName = softName;
        this.areaSortValue = areaSortValue;
        this.downType = downType;
        this.jsonStr = jsonStr;
        this.dataMD5 = dataMD5;
    }

    public VehicleSoftDBBean() {
    }

    /**
     * areaSortValue is a primitive int, so a row built with the no-argument constructor and never
     * given a value reads as 0, the same as an explicit 0.
     */
    public int getAreaSortValue() {
        return areaSortValue;
    }

    public String getDataMD5() {
        return dataMD5;
    }

    public Long getDbid() {
        return dbid;
    }

    public int getDownType() {
        return downType;
    }

    /**
     * The value is kept as a String here, while the trial data holds its effectiveTime as a long,
     * so any comparison between the two needs a conversion first.
     */
    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public String getLanguage() {
        return language;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getSn() {
        return sn;
    }

    public String getSoftCode() {
        return softCode;
    }

    public String getSoftName() {
        return softName;
    }

    public String getDorritroId() {
        return dorritroId;
    }

    public void setAreaSortValue(int areaSortValue) {
        this.areaSortValue = areaSortValue;
    }

    public void setDataMD5(String dataMD5) {
        this.dataMD5 = dataMD5;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public void setDorritroId(String dorritroId) {
        this.dorritroId = dorritroId;
    }
}
