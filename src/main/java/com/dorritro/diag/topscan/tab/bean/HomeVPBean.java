package com.dorritro.diag.topscan.tab.bean;

/**
 * 汽车保养
 */
public class HomeVPBean {
    /**
     * Leaves ImgRes and tag at 0 and every string null.
     */
    public HomeVPBean(){

    }

    /**
     * This constructor leaves des null; use the five-argument one when a description is needed.
     */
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
     * Also keeps the images shown at the item's left and right.
     */
    public HomeVPBean(int imgRes , String strRes , int tag , String maintenanceValue ,String des, int leftImgRes, int rightImgRes){
        this(imgRes, strRes, tag, maintenanceValue, des);
        this.leftImgRes = leftImgRes;
        this.rightImgRes = rightImgRes;
    }

    private int leftImgRes;
    private int rightImgRes;
    private String maintenanceValue;
    /**
     * ImgRes and StrRes start with a capital letter, so their setters can assign without this. If
     * a parameter were renamed to match the field, the assignment would only set the parameter.
     */
    private int ImgRes;
    private String StrRes;
    private String des;
    private int tag;

    public String getDes() {
        return des;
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
