/*
 * Shared string keys and integer codes for the login and account screens: key names, verification
 * flow types, one id per product app, login method ids and two dialog button styles.
 */
package com.dorritro.lms.sdk.utils;

/**
 *
 * description 常量类
 *
 */
public class ConstantUtil {

    public static String LOGIN_ACCOUNT = "login_account";
    public static String APP_CHANNEL_CHINESE = "chinese";
    public static final String STATE_WECHAT_LOGIN = "state_wechat_login";
    public static final String STATE_WECHAT_BIND = "state_wechat_bind";
    public static final String KEY_OLD_PHONE = "old_phone";
    public static final String KEY_OLD_CODE = "old_code";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_CODE = "code";
    public static final String KEY_WX_CODE = "wx_code";
    public static final String KEY_TYPE = "TYPE";
    public static final String KEY_SENDCODE= "send_code";
    /**
     * Flow codes 0, 1, 2, 4, 7 and 8 match CaptchaCodeType values, but from 9 on they differ: bind
     * email is 10 here and 12 there, email-bind-phone 11 here and 10 there, so one set can't stand
     * in for the other without mapping.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UPDATE_PASSWORD = 2;
    public static final int TYPE_FORGET_PW = 4;
    public static final int TYPE_CHANGE_PHONE = 7;
    public static final int TYPE_BIND_PHONE = 8;
    public static final int TYPE_CHANGE_PHONE_AGAIN = 9;
    public static final int TYPE_BIND_EMAIL = 10;
    public static final int TYPE_EMAIL_BIND_PHONE = 11;

    /**
     * Product ids, one per app, running 0 to 13 with no gaps.
     */
    public static final int LOGIN_TOP_SCAN_TYPE = 0;
    public static final int LOGIN_KEY_NOW_TYPE = 1;
    public static final int LOGIN_EC002_TYPE = 2;
    public static final int LOGIN_DOI_TYPE = 3;
    public static final int LOGIN_TS001_TYPE = 4;
    public static final int LOGIN_TS001_CLASSIC_TYPE = 5;
    public static final int LOGIN_BATTERY_LAB = 6;
    public static final int LOGIN_TOPVCI_TYPE = 7;
    public static final int LOGIN_TOPVCI_PRO_TYPE = 8;
    public static final int LOGIN_ARTIDIAG_TYPE = 9;
    public static final int LOGIN_TOPSCANHD_TYPE = 10;
    public static final int LOGIN_CARPAL_TYPE = 11;
    /**GoolooObd*/
    public static final int LOGIN_GOOLOO_OBD_TYPE = 12;
    public static final int LOGIN_DORRITRO_ONE_TYPE = 13;
    /**
     * Login method codes 0 to 7 reuse the numbers of the product ids above, so an int alone
     * doesn't tell which set it belongs to.
     */
    public static final int LOGIN_TYPE_PHONE_CODE = 0;
    public static final int LOGIN_TYPE_PHONE_PWD = 1;
    public static final int LOGIN_TYPE_EMAIL_PWD = 2;
    public static final int LOGIN_TYPE_EMAIL_CODE = 3;
    public static final int LOGIN_TYPE_WECHAT = 4;
    public static final int LOGIN_TYPE_FACEBOOK = 5;
    public static final int LOGIN_TYPE_GOOGLE = 6;
    public static final int LOGIN_TYPE_OTHER = 7;


    /***
     * 登陆第三方类型后加Key
     */
    public static final String KEY_THRID_TYPE="thridType";


    /**
     * 某些Style的样式
     */
    //背景弹窗样式
    public static final int dialog_btn_style_bg = 0x00;
    //线形弹窗样式
    public static final int dialog_btn_style_line = 0x01;
}
