/*
 * Holds one entry of the recent list. It has the same identity columns as the local vehicle row
 * but no area, and keeps its JSON copy in a field named json rather than jsonStr. Values go in
 * through either constructor or the setters, and the getters return them unchanged, nulls
 * included.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean;

import java.io.Serializable;

/**
 * @Description 最近列表表
 */

public class RecentlyBean implements Serializable {
    /**
     * A fixed serialVersionUID means that changing fields alone does not break reading earlier
     * serialized instances.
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
    //下载类型
    int downType;
    //当前Bean的json字符串存放在当前参数
    String json;

    /**
     * Unlike the local vehicle bean's constructor, this one takes json before language and
     * downType. Because several parameters are Strings, a swapped argument still compiles.
     */
    public RecentlyBean(Long dbid, String softCode, String loginName, String dorritroId, String sn,
                        String json, String language, int downType) {
        this.dbid = dbid;
        this.softCode = softCode;
        this.loginName = loginName;
        this.dorritroId = dorritroId;
        this.sn = sn;
        this.json = json;
        this.language = language;
        this.downType = downType;
    }

    public RecentlyBean() {
    }

    public Long getDbid() {
        return dbid;
    }

    public int getDownType() {
        return downType;
    }

    public String getJson() {
        return json;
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

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setJson(String json) {
        this.json = json;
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
