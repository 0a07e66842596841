/*
 * A plain data holder with public fields and no methods. Versions, memory, storage and time are
 * carried as text, except versionCode (long) and screenInch (double).
 */
package com.dorritro.lms.sdk.bean;

/** App and phone facts sent with feedback and logs (LMS.getMobileInfo). */
public class MobileInfoBean {
    public String versionName;
    public long versionCode;
    public String sdkVersion;
    public String availMemory;
    public String availExternalStorage;
    public String model;
    public String display;
    public String language;
    public String systemLanguage;
    public String brand;
    public String phoneVersion;
    public String currentTime;
    public String timeZone;
    public String email;
    public String userId;
    public String dorritroId;
    public String resolution;
    public double screenInch;
}
