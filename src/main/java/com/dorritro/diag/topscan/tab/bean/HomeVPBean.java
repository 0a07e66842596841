/*
 * Holds one item of car-maintenance display data: an int image resource, a text, an int tag, a
 * maintenance value, an optional description and optional left and right background resources.
 * Four constructors fill progressively more fields. Any field a constructor skips keeps its
 * default: null for strings and 0 for ints.
 */
package com.dorritro.diag.topscan.tab.bean;

/**
 * 汽车保养
 */
public class HomeVPBean {
    /**
     * Leaves every field at its default until the setters run. leftBgRes and rightBgRes have no
     * setters, so an item built here keeps them at 0.
     */
    public HomeVPBean(){

    }

    public HomeVPBean(int imgRes , String strRes , int tag , String maintenanceValue){
        this.ImgRes=imgRes;
        this.StrRes=strRes;
        this.tag = tag;
        this.maintenanceValue = maintenanceValue;
    }

    public HomeVPBean(int imgRes , String strRes , int tag , String maintenanceValue ,String des){
        this.ImgRes=imgRes;
        this.StrRes=strRes;
        this.tag = tag;
        this.maintenanceValue = maintenanceValue;
        this.des = des;
    }

    /**
     * Also keeps the backgrounds of the item when it sits in the left or the right slot of a row.
     */
    public HomeVPBean(int imgRes , String strRes , int tag , String maintenanceValue ,String des, int leftBgRes, int rightBgRes){
        // Delegates to the five-argument constructor so the shared fields are set in one place
        // before the two backgrounds.
        this(imgRes, strRes, tag, maintenanceValue, des);
        this.leftBgRes = leftBgRes;
        this.rightBgRes = rightBgRes;
    }

    /**
     * Only the seven-argument constructor sets these; every other constructor leaves them at 0.
     */
    private int leftBgRes;
    private int rightBgRes;
    private String maintenanceValue;
    private int ImgRes;
    private String StrRes;
    private String des;
    private int tag;

    public String getDes() {
        return des;
    }

    public int getLeftBgRes() {
        return leftBgRes;
    }

    public int getRightBgRes() {
        return rightBgRes;
    }

    public int getImgRes(){
        return ImgRes;
    }

    public String getMaintenanceValue() {
        return maintenanceValue;
    }

    public String getStrRes() {
        return StrRes;
    }

    public int getTag() {
        return tag;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImgRes(int imgRes) {
        ImgRes = imgRes;
    }

    public void setMaintenanceValue(String maintenanceValue) {
        this.maintenanceValue = maintenanceValue;
    }

    public void setStrRes(String strRes) {
        StrRes = strRes;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

}
