/*
 * Plain data holder for one log upload entry: tag fields, a JSON parameter string, a database row
 * id, a download type and vehicle details. Fields are public and are also reachable through
 * matching getters and setters, and the class does no checking or conversion of any value.
 */
package com.dorritro.diag.topscan.utils.log;

/**
 * 功能描述：
 * 上传的内容
 */
public class UploadLogBean {
   public String tag;
   public String appTag;
   public String paramsJson;
   /**
    * Boxed Long, so it may be null, unlike downType, which is a primitive int.
    */
   public Long dbId;
   public int downType;
   public String vehicleName;
   public String vin;
   public String maintain;

    public UploadLogBean(Long dbId, String tag, String appTag, String paramsJson, int downType, String vehicleName, String vin, String maintain) {
        this.dbId = dbId;
        this.tag = tag;
        this.appTag = appTag;
        this.paramsJson = paramsJson;
        this.downType = downType;
        this.vehicleName = vehicleName;
        this.vin = vin;
        this.maintain = maintain;
    }

    /**
     * Leaves every field at its default (null references and downType 0) for the setters to fill.
     */
    public UploadLogBean() {
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so the text is the class name and hash code rather than
        // the field values.
        return super.toString();
    }

    public String getAppTag() {
        return appTag;
    }

    public Long getDbId() {
        return dbId;
    }

    public int getDownType() {
        return downType;
    }

    public String getMaintain() {
        return maintain;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public String getTag() {
        return tag;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVin() {
        return vin;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setMaintain(String maintain) {
        this.maintain = maintain;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
