/*
 * Pairs a day string with an integer count of queries for that day.
 */
package com.dorritro.diag.topscan.tab.bean;

/**
 * 每天对应的查询数量
 */

public class DayNumsBean {
    /**
     * Leaves day null and nums 0 until the setters run.
     */
    public DayNumsBean(){

    }

    public DayNumsBean(String day , int nums){
        this.day = day;
        this.nums = nums;
    }

    private String day;
    private int nums;

    public String getDay() {
        return day;
    }

    public int getNums() {
        return nums;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
