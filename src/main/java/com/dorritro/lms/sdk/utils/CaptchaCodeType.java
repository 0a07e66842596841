package com.dorritro.lms.sdk.utils;

/**
 * The codes are set explicitly and are not contiguous, since 9 and 11 are unused. Send or store
 * value(), never ordinal(); for example, BIND_EMAIL.ordinal() is 10 but value() is 12.
 */
public enum CaptchaCodeType {
    /***
     * default user password
     */
    DEFAULT(0),
    /***
     * email register &change email ,code
     */
    REGISTER(1),
    /***
     * change password
     */
    CHANGE_PASSWORD(2),
    /***
     * delete_user account
     */
    DELETE_USER(3),
    /***
     * forgot password
     */
    FORGER_PASSWORD(4),
    /***
     * Device transfer
     */
    DEVICE_TRANSFER(5),
    /***
     * quick_login  no account create a account by user register
     */
    QUICK_LOGIN(6),
    /***
     * change phone
     */
    CHANGE_PHONE(7),
    /***
     * bind phone
     */
    BIND_PHONE(8),
    /***
     * email bind phone
     */
    EMAIL_BIND_PHONE(10),
    /***
     * bind email
     */
    BIND_EMAIL(12),
    /***
     * change email: code sent to the current (old) address
     */
    CHANGE_EMAIL_OLD(13);

    private final int value;

    CaptchaCodeType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
