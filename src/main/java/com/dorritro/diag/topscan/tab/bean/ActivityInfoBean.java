/*
 * Holds a response that carries one activity record: its name, its start and end times as strings,
 * and two page addresses. The status code and message come from BaseResponseBean, so callers check
 * those before reading data.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 活动信息
 */
public class ActivityInfoBean extends BaseResponseBean implements Serializable {
    /**
     * Stays null until setData is called, so callers must check it before reading the record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String activityName;
        /**
         * The start and end times are kept as unparsed strings, so callers must do any comparison
         * or formatting themselves.
         */
        private String startTime;
        private String endTime;
        private String activityH5Url;
        private String activityIntroUrl;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getActivityH5Url() {
            return activityH5Url;
        }

        public void setActivityH5Url(String activityH5Url) {
            this.activityH5Url = activityH5Url;
        }

        public String getActivityIntroUrl() {
            return activityIntroUrl;
        }

        public void setActivityIntroUrl(String activityIntroUrl) {
            this.activityIntroUrl = activityIntroUrl;
        }
    }
}
