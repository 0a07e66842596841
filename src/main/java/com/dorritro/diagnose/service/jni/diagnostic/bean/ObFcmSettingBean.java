/*
 * Models a response whose payload is a DataBean of settings for an obFCM provider: authentication
 * and display switches, provider and company identity, account credentials, an expiration time and
 * on/off state. The outer class inherits what BaseResponseBean supplies and adds only the data
 * holder, which stays null until setData is called. DataBean is Serializable and uses boxed types
 * for every number, so a missing value is held as null rather than a default.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;

import java.io.Serializable;

public class ObFcmSettingBean extends BaseResponseBean {

    /**
     * Null until setData is called, so callers must check it before reading any setting.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable so the whole settings object can be passed as one serialized value.
     * Every field is a boxed type or a String, so getters can return null; unboxing such a result
     * into an int or long throws NullPointerException.
     */
    public static class DataBean implements Serializable {

        private Integer authenticationSwitch;//{0:需要认证/需要密钥,1:不需要认证/不需要密钥}
        private String companyId;//指定车企ID
        private Integer displaySwitch;//{0:开启,1:关闭},供应商是否对诊断软件显示obFCM入口
        private String email;//邮箱
        private Long expirationTime;//订阅到期时间
        private Integer onOff;//开关状态 1、开 2、关
        private String password;//密码
        private Integer providerId;//供应商ID
        private String providerName;//供应商名称
        private String remark;//空字符串或者错误提示等信息
        private Integer settingType;//供应商配置类型,{0:共享供应商,1:指定车企供应商}
        private String username;//登录名
        /**
         * Stored as a boxed Integer like the other switches, so an absent value reads back as
         * null.
         */
        private Integer hasObfcmEquity;
        private Integer needObfcm;
        /**
         * Each getter returns the stored reference directly and fills in no default for null.
         */
        public Integer getAuthenticationSwitch() {
            return authenticationSwitch;
        }

        public String getCompanyId() {
            return companyId;
        }

        public Integer getDisplaySwitch() {
            return displaySwitch;
        }

        public String getEmail() {
            return email;
        }

        public Long getExpirationTime() {
            return expirationTime;
        }

        public Integer getHasObfcmEquity() {
            return hasObfcmEquity;
        }

        public Integer getNeedObfcm() {
            return needObfcm;
        }

        public Integer getOnOff() {
            return onOff;
        }

        public String getPassword() {
            return password;
        }

        public Integer getProviderId() {
            return providerId;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getSettingType() {
            return settingType;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Setters accept null and store it as given, with no range check against the switch codes
         * noted beside the fields.
         */
        public void setAuthenticationSwitch(Integer authenticationSwitch) {
            this.authenticationSwitch = authenticationSwitch;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setDisplaySwitch(Integer displaySwitch) {
            this.displaySwitch = displaySwitch;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setExpirationTime(Long expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setHasObfcmEquity(Integer hasObfcmEquity) {
            this.hasObfcmEquity = hasObfcmEquity;
        }

        public void setNeedObfcm(Integer needObfcm) {
            this.needObfcm = needObfcm;
        }

        public void setOnOff(Integer onOff) {
            this.onOff = onOff;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setProviderId(Integer providerId) {
            this.providerId = providerId;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettingType(Integer settingType) {
            this.settingType = settingType;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
