package com.dorritro.lms.sdk.bean;

/** Last connected product and where the feedback was opened (0 = in diagnosis), for the feedback text. */
public class CarInfoBean {
    private int feedbackType;
    private String sn;
    private String fwVersion;

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    /** Vehicle of the last diagnosis: make, VIN, language, vehicle library version; mainName and
     * mainVersion name the main vehicle where the diagnosed one is a sub-model. */
    private String name;
    private String vinCode;
    private String language;
    private String version;
    private String mainName;
    private String mainVersion;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getVinCode() { return vinCode; }
    public void setVinCode(String vinCode) { this.vinCode = vinCode; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getMainName() { return mainName; }
    public void setMainName(String mainName) { this.mainName = mainName; }
    public String getMainVersion() { return mainVersion; }
    public void setMainVersion(String mainVersion) { this.mainVersion = mainVersion; }
}
