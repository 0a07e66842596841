package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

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
        private int totalNum;
        private List<DayNumsBean> dayNums;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<DayNumsBean> getDayNums() {
            return dayNums;
        }

        public void setDayNums(List<DayNumsBean> dayNums) {
            this.dayNums = dayNums;
        }
    }
}
