/*
 * Holds one saved login: e-mail, tokens, password, ids, login type and person info, all as
 * strings. The class has getters only and never sets a field itself, so every value comes from
 * however the record is built.
 */
package com.dorritro.lms.sdk.bean;

/** Login record kept per software code (JSON under Config.KEY_LOGIN_ACCOUNT + code). */
public class AccountBean {
    private String email;
    private String token;
    private String pasaword;
    private String dorritroId;
    private String refreshToken;
    private String userId;
    private String loginType;
    /**
     * Person info is kept here as raw text, not as a parsed object.
     */
    private String personInfo;

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getPasaword() {
        return pasaword;
    }

    public String getDorritroId() {
        return dorritroId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPersonInfo() {
        return personInfo;
    }
}
