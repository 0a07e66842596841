package com.dorritro.lms.sdk.utils;

/**
 * Remembers for which account and code type (1 register, 2 change password, 4 forgot password) a
 * verification code was last sent, so the code entered can be checked against that request.
 */
public class ValidateCodeManager {
    private static final ValidateCodeManager INSTANCE = new ValidateCodeManager();
    private String account;
    private String type;
    private long sentAt;

    public static ValidateCodeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void ValidateCodeStatus(String account, String type) {
        this.account = account;
        this.type = type;
        this.sentAt = System.currentTimeMillis();
    }

    public synchronized boolean isCodeSent(String account, String type) {
        return account != null && account.equals(this.account) && type != null && type.equals(this.type);
    }

    public synchronized long getSentAt() {
        return sentAt;
    }
}
