/*
 * Holds a response about progress in a feedback activity: two page addresses, a current count, the
 * days remaining, and a list of levels, each pairing a level number with a count. The int fields
 * read 0 until set.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈活动进度
 */
public class FeedbackProgressBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String activityH5Url;
        private String activityIntroUrl;
        private int currentNum;
        /**
         * remainingDay is an int stored as given, and nothing here derives it from dates.
         */
        private int remainingDay;
        /**
         * The list keeps the order it was set with, and nothing here sorts it by level.
         */
        private List<LevelListBean> levelList;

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

        public int getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
        }

        public int getRemainingDay() {
            return remainingDay;
        }

        public void setRemainingDay(int remainingDay) {
            this.remainingDay = remainingDay;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<LevelListBean> levelList) {
            this.levelList = levelList;
        }

        public static class LevelListBean implements Serializable {
            /**
             * level and num are separate ints, so a level entry whose num was never set reads as
             * 0.
             */
            private int level;
            private int num;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
