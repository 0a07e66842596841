package com.dorritro.upgrademodel.utils;

/**
 * EventBus message between the upgrade screens and services: a code, with an optional text.
 */
public class FirmwareConstants {
    private final int what;
    private final String message;

    public FirmwareConstants(int what) {
        this(what, null);
    }

    public FirmwareConstants(int what, String message) {
        this.what = what;
        this.message = message;
    }

    public int getWhat() {
        return what;
    }

    public String getMessage() {
        return message;
    }
}
