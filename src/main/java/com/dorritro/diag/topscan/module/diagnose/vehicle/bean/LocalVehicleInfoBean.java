/*
 * Holds one row of the local vehicle list as plain values. Each field is filled either by the
 * all-argument constructor or by the no-argument constructor followed by setters, and is read back
 * through the matching getter. No method validates, copies or derives anything, so a null or empty
 * string goes in and comes out unchanged. The bean's JSON form is carried in jsonStr next to the
 * separate columns, and nothing here keeps the two in step.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean;

import java.io.Serializable;

/**
 * @Description 本地车辆列表表
 */

public class LocalVehicleInfoBean implements Serializable {
    /**
     * An explicit serialVersionUID stops Java from computing one from the class shape, so adding
     * or removing fields does not by itself make earlier serialized instances unreadable.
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
    //生产地代号
    String area;
    //下载类型
    int downType;
    //当前Bean的json字符串存放在当前参数
    String jsonStr;

    /**
     * Arguments are assigned in the order given, with area after language and before downType.
     * Callers must keep that order, because swapping two positional String arguments still
     * compiles.
     */
    public LocalVehicleInfoBean(Long dbid, String softCode, String loginName, String dorritroId, String sn, String language,
                                String area, int downType, String jsonStr) {
        this.dbid = dbid;
        this.softCode = softCode;
        this.loginName = loginName;
        this.dorritroId = dorritroId;
        this.sn = sn;
        this.language = language;
        this.area = area;
        this.downType = downType;
        this.jsonStr = jsonStr;
    }

    public LocalVehicleInfoBean() {
    }

    public String getArea() {
        return area;
    }

    public Long getDbid() {
        return dbid;
    }

    public int getDownType() {
        return downType;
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

    public String getDorritroId() {
        return dorritroId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setDownType(int downType) {
        this.downType = downType;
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

    public void setDorritroId(String dorritroId) {
        this.dorritroId = dorritroId;
    }
}
