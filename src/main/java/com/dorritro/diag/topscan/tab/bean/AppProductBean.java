/*
 * Describes one app product entry: product and app names, whether opening it first checks for a
 * connected device, and its package name and two URLs. The fields are only stored and returned;
 * nothing is checked or derived.
 */
package com.dorritro.diag.topscan.tab.bean;

public class AppProductBean extends BaseResponseBean {

    private String productName;
    private String appName;

    /**
     * 设备类型 0不检测设备是否连接,1检测设备连接
     */
    private int deviceType;
  private String pkgName;
  private String googleUrl;
  private String officialUrl;

    /**
     * The two-argument form leaves deviceType at 0, which per the field comment means no
     * device-connection check, and leaves pkgName and both URLs null.
     */
    public AppProductBean(String productName, String appName) {
        this.productName = productName;
        this.appName = appName;
    }

    public AppProductBean(String productName, String appName, int deviceType, String pkgName, String googleUrl, String officialUrl) {
        this.productName = productName;
        this.appName = appName;
        this.deviceType = deviceType;
        this.pkgName = pkgName;
        this.googleUrl = googleUrl;
        this.officialUrl = officialUrl;
    }

    /**
     * Leaves every field at its default, null for the strings and 0 for deviceType, until the
     * setters are called.
     */
    public AppProductBean() {
        super();
    }

    public String getAppName() {
        return appName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getGoogleUrl() {
        return googleUrl;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getProductName() {
        return productName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGoogleUrl(String googleUrl) {
        this.googleUrl = googleUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
