package com.dorritro.lms.sdk;

import android.content.pm.ActivityInfo;

/**
 * Constants of the account SDK: broadcast actions, preference/extra keys, request header values,
 * and a few settings the host or the app config fills in at run time.
 */
public class Config {

    /** LMS.getScreenOrientation() equal to this picks the tablet (HD) screens. */
    public static final int SCREEN_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

    // ---- local broadcasts ----
    public static final String ACTION_BROADCAST_LOGIN = "com.dorritro.lms.sdk.ACTION_BROADCAST_LOGIN";
    public static final String ACTION_BROADCAST_LOGOFF = "com.dorritro.lms.sdk.ACTION_BROADCAST_LOGOFF";
    public static final String ACTION_BROADCAST_LOGIN_STATES = "com.dorritro.lms.sdk.ACTION_BROADCAST_LOGIN_STATES";
    public static final String ACTION_BROADCAST_CANCEL_LOGIN = "com.dorritro.lms.sdk.ACTION_BROADCAST_CANCEL_LOGIN";
    public static final String ACTION_BROADCAST_REGISTER_SUCCESS = "com.dorritro.lms.sdk.ACTION_BROADCAST_REGISTER_SUCCESS";
    public static final String ACTION_BROADCAST_FORGET_SUCCESS = "com.dorritro.lms.sdk.ACTION_BROADCAST_FORGET_SUCCESS";
    public static final String ACTION_BROADCAST_DELUSER = "com.dorritro.lms.sdk.ACTION_BROADCAST_DELUSER";
    public static final String ACTION_BROADCAST_BIND_EMAIL = "com.dorritro.lms.sdk.ACTION_BROADCAST_BIND_EMAIL";
    public static final String ACTION_BROADCAST_EMAIL_BIND_PHONE = "com.dorritro.lms.sdk.ACTION_BROADCAST_EMAIL_BIND_PHONE";
    public static final String ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL = "com.dorritro.lms.sdk.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL";
    public static final String ACTION_BROADCAST_CHANGE_PHONE_SUCCESS = "com.dorritro.lms.sdk.ACTION_BROADCAST_CHANGE_PHONE_SUCCESS";
    public static final String ACTION_BROADCAST_AGREE_PRIVACY = "com.dorritro.lms.sdk.ACTION_BROADCAST_AGREE_PRIVACY";
    public static final String ACTION_OPEN_TWO_FACTOR = "com.dorritro.lms.sdk.ACTION_OPEN_TWO_FACTOR";
    public static final String ACTION_CLOSE_TWO_FACTOR = "com.dorritro.lms.sdk.ACTION_CLOSE_TWO_FACTOR";

    // ---- preference, account-data and extra keys ----
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    public static final String KEY_PRIVACY_AGREEMENT = "KEY_PRIVACY_AGREEMENT";
    public static final String KEY_REMEMBER_PASSWORD = "KEY_REMEMBER_PASSWORD";
    public static final String KEY_LOGIN_PAGE = "KEY_LOGIN_PAGE";
    public static final String KEY_LOGIN_ACCOUNT = "KEY_LOGIN_ACCOUNT";
    public static final String KEY_REGISTER_SUCCESS = "KEY_REGISTER_SUCCESS";
    public static final String KEY_IDENTITY_AUTHENTICATION = "KEY_IDENTITY_AUTHENTICATION";
    public static final String KEY_HAS_PUSH_TERMINAL = "KEY_HAS_PUSH_TERMINAL";
    public static final String KEY_APP_CONFIG = "KEY_APP_CONFIG";
    public static final String KEY_STATEMENT_JSON = "KEY_STATEMENT_JSON";
    public static final String KEY_SERVICE_AGREEMENT_JSON = "KEY_SERVICE_AGREEMENT_JSON";
    public static final String KEY_COMPONENTS_JSON = "KEY_COMPONENTS_JSON";
    /** Account (AccountManager) names: the current user's copy and the history-of-users holder. */
    public static final String KEY_DEFAULT_ACCOUNT_NAME = "KEY_DEFAULT_ACCOUNT_NAME";
    public static final String KEY_MANAGER_ACCOUNT_NAME = "KEY_MANAGER_ACCOUNT_NAME";
    public static final String BACKDOOR_USE_OLD_UPLOAD = "BACKDOOR_USE_OLD_UPLOAD";

    /** Value stored under KEY_LOGIN_PAGE after a password login. */
    public static final String password_login = "password_login";

    // ---- request values ----
    public static final String CLIENT_TYPE = "1";
    public static final String SOURCE_TYPE = "1";
    public static final String API_VERSION = "1.0";
    public static final String VALUE_GRANT_TYPE_PWD = "password";
    public static final String VALUE_SCOPE = "server";
    /**
     * Client id and secret of this app on the auth server ("Basic" header of the login and token
     * endpoints), Base64 of "app:app".
     */
    public static final String DEFAULT_AUTH_TOKEN = "YXBwOmFwcA==";
    /** Secret of the carrier one-tap login service; that service is not part of this build. */
    public static final String AUTH_SECRET = "";

    // ---- set at run time ----
    public static String GOOGLE_APP_ID = "";
    public static String PRIVACY_POLICY = "";
    public static String SERVICES_AGREEMENT = "";
    public static boolean ISSHOWCOMMODITY_ADR = false;
    public static boolean AUTO_LOGIN = false;
}
