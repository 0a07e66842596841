/*
 * Pairs a download type code with a display title. SoftManagerPagerAdapter builds each page's
 * fragment from the code and uses the title as the page title.
 */
package com.dorritro.diag.topscan.tab.bean;

public class VehicleTypeBean {

    private int downType;

    private String title;

    /**
     * Leaves downType at 0 and title null until the setters are called.
     */
    public VehicleTypeBean(){

    }

    public VehicleTypeBean(int downType, String title) {
        this.downType = downType;
        this.title = title;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
