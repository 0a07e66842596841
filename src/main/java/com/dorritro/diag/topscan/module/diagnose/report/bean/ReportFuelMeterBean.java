/*
 * Pairs a before state and an after state, each as an image URL string and an int level. An
 * instance can be built fully in one call or empty and filled by setters, and no value is checked
 * on the way in.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

public class ReportFuelMeterBean {

    private String imgUrlBefore;
    private String imgUrlAfter;
    /**
     * Levels are plain ints with no range check; the empty constructor leaves both at 0 and both
     * URLs null.
     */
    private int levelBefore;
    private int levelAfter;

    public ReportFuelMeterBean(String imgUrlBefore, String imgUrlAfter, int levelBefore, int levelAfter) {
        this.imgUrlBefore = imgUrlBefore;
        this.imgUrlAfter = imgUrlAfter;
        this.levelBefore = levelBefore;
        this.levelAfter = levelAfter;
    }

    public ReportFuelMeterBean() {
    }

    public String getImgUrlAfter() {
        return imgUrlAfter;
    }

    public String getImgUrlBefore() {
        return imgUrlBefore;
    }

    public int getLevelAfter() {
        return levelAfter;
    }

    public int getLevelBefore() {
        return levelBefore;
    }

    public void setImgUrlAfter(String imgUrlAfter) {
        this.imgUrlAfter = imgUrlAfter;
    }

    public void setImgUrlBefore(String imgUrlBefore) {
        this.imgUrlBefore = imgUrlBefore;
    }

    public void setLevelAfter(int levelAfter) {
        this.levelAfter = levelAfter;
    }

    public void setLevelBefore(int levelBefore) {
        this.levelBefore = levelBefore;
    }
}
