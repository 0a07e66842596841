/*
 * Groups diagnosis history records under one time label for a list whose parent rows can be
 * expanded and checked. It holds the open and check flags and the child record list. It has only
 * plain accessors, so callers decide when the flags change and what they mean.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import java.util.List;

/**
 * 历史诊断按日期分组的父项
 */
public class HistoryRecordDiagParentBean {
    /**
     * Label that the child records are grouped under, as a string.
     */
    private String time;
    /**
     * Expanded state of the group; false until set.
     */
    private boolean open;
    /**
     * Selection state of the whole group; false until set.
     */
    private boolean check;
    private List<HistoryRecordDiagBean> historicalDiagnosisChildBeanList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Returns the stored list itself, so edits through it change this group; null until set.
     */
    public List<HistoryRecordDiagBean> getHistoricalDiagnosisChildBeanList() {
        return historicalDiagnosisChildBeanList;
    }

    public void setHistoricalDiagnosisChildBeanList(List<HistoryRecordDiagBean> historicalDiagnosisChildBeanList) {
        this.historicalDiagnosisChildBeanList = historicalDiagnosisChildBeanList;
    }
}
