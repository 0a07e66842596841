/*
 * A plain mutable bean of six strings describing one push registration: provider, registration id,
 * alias, terminal type, user id and soft code.
 */
package com.dorritro.lms.sdk.bean;

/** One push terminal (device registration) sent to the message service. */
public class TerminalBean {
    private String providerId;
    private String registrationId;
    private String alias;
    private String terminalType;
    private String userId;
    private String softCode;

    /**
     * Each getter returns exactly what its setter stored, or null until it is set. The class
     * validates no value.
     */
    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSoftCode() {
        return softCode;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }
}
