/*
 * Holds a response with one data object carrying a total count and a map of counts per day.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 反馈数量统计
 */
public class FeedbackNumBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * totalNum is a separate field, and nothing here checks that it equals the sum of the
         * dayNums values.
         */
        private int totalNum;
        /**
         * Count per day, keyed by the day as TimeGMTUtils.getPreDayTime gives it.
         */
        private HashMap<String, Integer> dayNums;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * Returns the live HashMap. A day missing from it gets null from get, not 0, so unboxing
         * that result to an int throws.
         */
        public HashMap<String, Integer> getDayNums() {
            return dayNums;
        }

        public void setDayNums(HashMap<String, Integer> dayNums) {
            this.dayNums = dayNums;
        }
    }
}
