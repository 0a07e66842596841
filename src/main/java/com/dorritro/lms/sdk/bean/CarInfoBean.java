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
}
