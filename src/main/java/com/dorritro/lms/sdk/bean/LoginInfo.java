package com.dorritro.lms.sdk.bean;

import java.io.Serializable;

/** Answer of the OAuth token endpoint (password login and refresh). */
public class LoginInfo implements Serializable {
    public String access_token;
    public String refresh_token;
    public long expires_in;
    public String scope;
    public String license;
    public PersonInfoBean user_info;
    public int code;
    public String msg;
}
