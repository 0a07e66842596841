/*
 * Holds one test report: a creation time in milliseconds with its display string, a unit flag,
 * lists of result entries and split entries, and an open flag used only for display. The
 * constructors and setters store values directly, and both lists are kept by reference. The open
 * flag is marked with fastjson's JSONField(serialize = false), so fastjson output leaves it out,
 * and a report rebuilt from that JSON has it at its default of false until set again.
 */
package com.dorritro.diag.topscan.tab.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PerTestingReportBean {
    //创建时间 具体到毫秒
    private long currTime;

    //时间字符串
    private String timeStr;
    //排气数据
    private List<PerTestingSplitsBean> perTestingSplitsBeans;
    //精车校准,一键测试数据
    private List<PerTestingResultsBean> perTestingResultsBeans;

    //当前单位(0公制单位,1英制单位)
    private int currUnit;


    //排气数据是否展开(根据显示大小)
    @JSONField(serialize = false)
    private boolean isOpen;

    /**
     * Leaves both lists null and the time and unit at zero, so readers must check the lists before
     * iterating.
     */
    public PerTestingReportBean() {
    }

    /**
     * The arguments do not follow field order: results come before splits, and isOpen sits between
     * the time string and the unit.
     */
    public PerTestingReportBean(long currTime,
                                String timeStr,
                                boolean isOpen,
                                int currUnit,
                                List<PerTestingResultsBean> perTestingResultsBeans,
                                List<PerTestingSplitsBean> perTestingSplitsBeans) {
        this.currTime = currTime;
        this.timeStr = timeStr;
        this.isOpen = isOpen;
        this.currUnit = currUnit;
        this.perTestingResultsBeans = perTestingResultsBeans;
        this.perTestingSplitsBeans = perTestingSplitsBeans;
    }

    /**
     * Lists results before splits, matching the constructor argument order rather than the field
     * order.
     */
    @Override
    public String toString() {
        return "PerTestingReportBean{" +
                "currTime=" + currTime +
                ", timeStr='" + timeStr + '\'' +
                ", isOpen=" + isOpen +
                ", currUnit=" + currUnit +
                ", perTestingResultsBeans=" + perTestingResultsBeans +
                ", perTestingSplitsBeans=" + perTestingSplitsBeans +
                '}';
    }

    public long getCurrTime() {
        return currTime;
    }

    public int getCurrUnit() {
        return currUnit;
    }

    public List<PerTestingResultsBean> getPerTestingResultsBeans() {
        return perTestingResultsBeans;
    }

    public List<PerTestingSplitsBean> getPerTestingSplitsBeans() {
        return perTestingSplitsBeans;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }


    /**
     * Per the field comment, 0 means metric and 1 imperial, but any int is stored without a range
     * check; for example, setCurrUnit(5) stores 5.
     */
    public void setCurrUnit(int currUnit) {
        this.currUnit = currUnit;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPerTestingResultsBeans(List<PerTestingResultsBean> perTestingResultsBeans) {
        this.perTestingResultsBeans = perTestingResultsBeans;
    }

    public void setPerTestingSplitsBeans(List<PerTestingSplitsBean> perTestingSplitsBeans) {
        this.perTestingSplitsBeans = perTestingSplitsBeans;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
