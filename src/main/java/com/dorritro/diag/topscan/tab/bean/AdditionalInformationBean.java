/*
 * Builds a nested report of app, device, product, permission, time, vehicle and subscription
 * details, and logs the environment part as JSON through GsonUtils. init must run first. It
 * creates every nested bean and attaches them to the instance passed in. The fill methods then
 * call getters such as getApp(), getProductInfo() and getVehicleBean() with no null checks.
 * setEnvironmentBeanData reads the LMS mobile-info JSON, shared preferences, the Bluetooth adapter
 * and the GPS provider; setDiagnosticInfoBeanData, setPathAndVin and setPathArr fill the vehicle
 * block, and setAppInfoBeanData works out the expiry status. The lookup helpers turn integer codes
 * into Chinese labels or into other integer codes.
 */
package com.dorritro.diag.topscan.tab.bean;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.MobileInfoBean;
import com.dorritro.lms.sdk.utils.SystemUtil;

import java.util.LinkedHashMap;

/**
 * EnvironmentBean groups the runtime environment, and its own version field is the one returned by
 * getVersion further down. AppBean holds app-level strings; setEnvironmentBeanData fills version,
 * language, lmsVersion and server but not deviceId or feedbackEntries.
 */
public class AdditionalInformationBean { public static class EnvironmentBean { private String version; public static class AppBean { private String version; private String deviceId; private String language; private String lmsVersion; private String server; private String feedbackEntries;

        public String getFeedbackEntries() {
            return feedbackEntries;
        }

        public void setFeedbackEntries(String feedbackEntries) {
            this.feedbackEntries = feedbackEntries;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLmsVersion() {
            return lmsVersion;
        }

        public void setLmsVersion(String lmsVersion) {
            this.lmsVersion = lmsVersion;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }


    }

    /**
     * Device details. In setEnvironmentBeanData every field except cpuArch is copied from the
     * parsed MobileInfoBean, and all of them are set only when that parse gives a non-null result;
     * tabletOs is not written by any method in this file.
     */
    public static class PlatformBean {
        private String brand;

        private String cpuArch;

        private String model;

        private String osVersion;

        private String kernelVersion;

        private String language;

        private String freeRam;

        /**
         * Kept as a number rather than text because it is copied straight from the mobile info's
         * screenInch value; it stays 0.0 when mobile info is unavailable.
         */
        private double screenSize;

        private String resolution;

        private String tabletOs;

        private String freeStorage;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCpuArch() {
            return cpuArch;
        }

        public void setCpuArch(String cpuArch) {
            this.cpuArch = cpuArch;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getKernelVersion() {
            return kernelVersion;
        }

        public void setKernelVersion(String kernelVersion) {
            this.kernelVersion = kernelVersion;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getFreeRam() {
            return freeRam;
        }

        public void setFreeRam(String freeRam) {
            this.freeRam = freeRam;
        }

        public double getScreenSize() {
            return screenSize;
        }

        public void setScreenSize(double screenSize) {
            this.screenSize = screenSize;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getTabletOs() {
            return tabletOs;
        }

        public void setTabletOs(String tabletOs) {
            this.tabletOs = tabletOs;
        }

        public String getFreeStorage() {
            return freeStorage;
        }

        public void setFreeStorage(String freeStorage) {
            this.freeStorage = freeStorage;
        }
    }

    /**
     * Last connected serial and firmware come from shared preferences and default to "无" ("none").
     * bluetoothVersion and productModel are always set to empty strings, and tabletSn is left
     * untouched by this file.
     */
    public static class ProductInfoBean {
        private String tabletSn;

        private String bluetoothVersion;

        private String lastConnectedSn;

        private String productModel;

        private String lastFirmwareVersion;

        public String getTabletSn() {
            return tabletSn;
        }

        public void setTabletSn(String tabletSn) {
            this.tabletSn = tabletSn;
        }

        public String getBluetoothVersion() {
            return bluetoothVersion;
        }

        public void setBluetoothVersion(String bluetoothVersion) {
            this.bluetoothVersion = bluetoothVersion;
        }

        public String getLastConnectedSn() {
            return lastConnectedSn;
        }

        public void setLastConnectedSn(String lastConnectedSn) {
            this.lastConnectedSn = lastConnectedSn;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getLastFirmwareVersion() {
            return lastFirmwareVersion;
        }

        public void setLastFirmwareVersion(String lastFirmwareVersion) {
            this.lastFirmwareVersion = lastFirmwareVersion;
        }
    }

    /**
     * Holds "开" (on) or "关" (off) for whether the Bluetooth adapter is enabled and whether the GPS
     * provider is enabled. These are switch states; whether the app has been granted permissions
     * is not checked.
     */
    public static class PermissionsBean {
        private String bluetooth;

        private String location;

        public String getBluetooth() {
            return bluetooth;
        }

        public void setBluetooth(String bluetooth) {
            this.bluetooth = bluetooth;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }

    /**
     * localTime and timezone are copied as text from the mobile info only when it parsed; calendar
     * is then always an empty string.
     */
    public static class TimeBean{

        private String localTime;

        private String timezone;

        private String calendar;

        public String getLocalTime() {
            return localTime;
        }

        public void setLocalTime(String localTime) {
            this.localTime = localTime;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getCalendar() {
            return calendar;
        }

        public void setCalendar(String calendar) {
            this.calendar = calendar;
        }
    }

    /**
     * All of these stay null until init attaches fresh instances, and the fill methods dereference
     * them directly.
     */
    private AppBean app;

    private PlatformBean platformBean;

    private ProductInfoBean productInfo;

    private PermissionsBean permissions;

    private TimeBean  time;

    /**
     * Returns EnvironmentBean's own version, not AppBean's; setEnvironmentBeanData sets it to the
     * fixed text "V1.00".
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public PlatformBean getPlatformBean() {
        return platformBean;
    }

    public void setPlatformBean(PlatformBean platform) {
        this.platformBean = platform;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    public TimeBean getTime() {
        return time;
    }

    public void setTime(TimeBean time) {
        this.time = time;
    }
}

    /**
     * Wraps a single VehicleBean, which init creates. setDiagnosticInfoBeanData, setPathAndVin and
     * setPathArr fill it in separate calls, so each field reflects the last call that touched it.
     */
    public static class DiagnosticInfoBean {
        public static class VehicleBean {
            private String brand;
            private String path;

            private String softwareType;

            private String language;
/**
 * LinkedHashMap keeps entries in insertion order, so the path steps keep the order in which the
 * caller added them.
 */
private LinkedHashMap<Long,String> pathArr;
            private String staticLibVersion;

            private String resourceLibVersion;
            private String primaryVersion;
            private String vin;

            private String primaryVehicle;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public LinkedHashMap<Long, String> getPathArr() {
                return pathArr;
            }

            public void setPathArr(LinkedHashMap<Long, String> pathArr) {
                this.pathArr = pathArr;
            }

            public String getSoftwareType() {
                return softwareType;
            }

            public void setSoftwareType(String softwareType) {
                this.softwareType = softwareType;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public String getStaticLibVersion() {
                return staticLibVersion;
            }

            public void setStaticLibVersion(String staticLibVersion) {
                this.staticLibVersion = staticLibVersion;
            }

            public String getResourceLibVersion() {
                return resourceLibVersion;
            }

            public void setResourceLibVersion(String resourceLibVersion) {
                this.resourceLibVersion = resourceLibVersion;
            }

            public String getPrimaryVersion() {
                return primaryVersion;
            }

            public void setPrimaryVersion(String primaryVersion) {
                this.primaryVersion = primaryVersion;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getPrimaryVehicle() {
                return primaryVehicle;
            }

            public void setPrimaryVehicle(String primaryVehicle) {
                this.primaryVehicle = primaryVehicle;
            }
        }

        /**
         * The field shares its type's name. Java tells them apart by context, so in setVehicleBean
         * the bare VehicleBean on the left of the assignment is this field.
         */
        private VehicleBean VehicleBean;

        public VehicleBean getVehicleBean() {
            return VehicleBean;
        }

        public void setVehicleBean(VehicleBean vehicleBean) {
            VehicleBean = vehicleBean;
        }
    }

    /**
     * 充电桩
     *
     */
    public static class ChargingPileBean{
        /**
         * init creates this block empty, and no method in this file fills any of its fields, so
         * they stay null unless set from outside.
         */
        private String vehicleModel;
        private String connectedWifi;

        private String role;

        private String reservationData;

        private String plugAndCharge;

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getConnectedWifi() {
            return connectedWifi;
        }

        public void setConnectedWifi(String connectedWifi) {
            this.connectedWifi = connectedWifi;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getReservationData() {
            return reservationData;
        }

        public void setReservationData(String reservationData) {
            this.reservationData = reservationData;
        }

        public String getPlugAndCharge() {
            return plugAndCharge;
        }

        public void setPlugAndCharge(String plugAndCharge) {
            this.plugAndCharge = plugAndCharge;
        }
    }

    /**
     * 翻译模块
     *
     */
    public static class TranslationModule{
        /**
         * Both counters are longs and default to 0 when never set.
         */
        private long characters;

        private long count;
        public static class PeriodBean {
            private String start;

            private String end;

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }
        /**
         * init attaches a fresh PeriodBean here, so getPeriod() is non-null after init even though
         * start and end are still null.
         */
        private PeriodBean   period;

        public long getCharacters() {
            return characters;
        }

        public void setCharacters(long characters) {
            this.characters = characters;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public PeriodBean getPeriod() {
            return period;
        }

        public void setPeriod(PeriodBean period) {
            this.period = period;
        }
    }

    /**
     * app使用情况
     *
     */
    public static class AppInfoBean{
        /**
         * carExpired gets "已过期" (expired) or "未过期" (not expired) from setAppInfoBeanData;
         * carExpiredTime keeps the raw effective-time text from the record.
         */
        private String carExpired;
        private String carExpiredTime;

        public String getCarExpired() {
            return carExpired;
        }

        public void setCarExpired(String carExpired) {
            this.carExpired = carExpired;
        }

        public String getCarExpiredTime() {
            return carExpiredTime;
        }

        public void setCarExpiredTime(String carExpiredTime) {
            this.carExpiredTime = carExpiredTime;
        }
    }


    /**
     * Prefix for the log lines written by setEnvironmentBeanData and getOverdue.
     */
    private static final String TAG = "AdditionalInformationBean";

    /**
     * 初始化数据
     * @param bean
     */
    public void init(AdditionalInformationBean bean){
        // Every call builds a new set of sub-beans and replaces any the target bean already held,
        // which discards earlier data. It fills the bean passed in, not this instance, so the same
        // object may be passed to get a self-initialised report.
        EnvironmentBean environmentBean  = new EnvironmentBean();
        EnvironmentBean.AppBean  appBean  = new  EnvironmentBean.AppBean();
        EnvironmentBean.PlatformBean platformBean  = new EnvironmentBean.PlatformBean();

        EnvironmentBean.ProductInfoBean productInfoBean = new EnvironmentBean.ProductInfoBean();
        EnvironmentBean.PermissionsBean permissionsBean = new EnvironmentBean.PermissionsBean();
        EnvironmentBean.TimeBean timeBean = new EnvironmentBean.TimeBean();

        //Environment 填充app、platformBean、productInfo、permissions、time数据。
        environmentBean .setApp(appBean );
        environmentBean.setPlatformBean(platformBean);
        environmentBean .setProductInfo(productInfoBean);
        environmentBean .setPermissions(permissionsBean);
        environmentBean  .setTime(timeBean);
        DiagnosticInfoBean diagnosticInfoBean = new DiagnosticInfoBean();


        DiagnosticInfoBean.VehicleBean vehicleBean = new DiagnosticInfoBean.VehicleBean();
        diagnosticInfoBean.setVehicleBean(vehicleBean);

        // chargingPile and appInfo are attached with all fields null; appInfo is filled later only
        // through setAppInfoBeanData.
        ChargingPileBean chargingPileBean = new ChargingPileBean();
        TranslationModule translationModule = new TranslationModule();
        //设置period需要再初始化
        TranslationModule.PeriodBean periodBean = new TranslationModule.PeriodBean();
        translationModule.setPeriod(periodBean);
        AppInfoBean appInfoBean  = new AppInfoBean();

        // Attaching happens after the sub-beans are wired, so the target bean never holds a
        // half-built environment or diagnostic block.
        bean.setEnvironment(environmentBean);
        bean.setDiagnosticInfo(diagnosticInfoBean);
        bean.setChargingPile(chargingPileBean);
        bean.setTranslationModule(translationModule);
        bean.setAppInfo(appInfoBean);


    }


    /**
     * Fills a bean that init has prepared; getApp(), getPlatformBean(), getProductInfo(),
     * getPermissions() and getTime() must all be non-null or this throws. Sources are read in
     * order: app metadata, the LMS mobile-info JSON, shared preferences, the Bluetooth adapter,
     * the GPS provider. The whole bean is then logged.
     */
    public void setEnvironmentBeanData(EnvironmentBean bean){
        bean.setVersion("V1.00");
        bean.getApp().setVersion(SystemUtil.getAppVersionName(ArtiApp.getContext()));
        bean.getApp().setLanguage(LanguageUtil.getCurrentLanguage());
        // Gson returns null for null input, and a null result makes the method skip the LMS
        // version, the whole platform block and the time block, leaving them null or 0.
        MobileInfoBean mobileInfoBean  = GsonUtils.fromJson(LMS.getInstance().getMobileInfo(),MobileInfoBean.class);
        if(null!=mobileInfoBean){
            bean.getApp().setLmsVersion(mobileInfoBean.sdkVersion);
        }

        // Records the LMS base URL constant as the server in use.
        bean.getApp().setServer(UrlConstant.BASE_URL);

        //platformBean
        if(null!=mobileInfoBean){
            bean.getPlatformBean().setBrand(mobileInfoBean.brand);
            bean.getPlatformBean().setModel(mobileInfoBean.model);
            // CPU info does not come from the mobile info, but it is still set only inside this
            // null check, so it stays null when the parse fails.
            bean.getPlatformBean().setCpuArch(Utils.getCpuInfo());
            bean.getPlatformBean().setOsVersion(mobileInfoBean.phoneVersion);
            bean.getPlatformBean().setKernelVersion(mobileInfoBean.display);
            bean.getPlatformBean().setLanguage(mobileInfoBean.systemLanguage);
            bean.getPlatformBean().setFreeRam(mobileInfoBean.availMemory);
            bean.getPlatformBean().setFreeStorage(mobileInfoBean.availExternalStorage);
            bean.getPlatformBean().setResolution(mobileInfoBean.resolution);
            bean.getPlatformBean().setScreenSize(mobileInfoBean.screenInch);
        }

        //productInfo
        String sn = PreUtil.getInstance(ArtiApp.getContext()).get("last_sn", "无");
        // Both preference reads fall back to "无" when no value has been stored, so a device that
        // has never connected reports that text instead of null.
        bean.getProductInfo().setLastConnectedSn(sn);
        String mFwVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_mFwVersion","无");
        bean.getProductInfo().setLastFirmwareVersion(mFwVersion);
        // Always empty strings here, so these keys serialize as "" rather than being left out.
        bean.getProductInfo().setBluetoothVersion("");
        bean.getProductInfo().setProductModel("");

        //permissions
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // isEnabled reports whether Bluetooth is switched on at this moment, not whether a device
        // is connected.
        boolean isBluetoothOpen = bluetoothAdapter.isEnabled();
        LocationManager locationManager;
        locationManager = (LocationManager) ArtiApp.getContext().getSystemService(Context.LOCATION_SERVICE);
        //GPS是否开启 true=开启
        boolean isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Both ternaries give the same mapping, true to "开" and false to "关"; the location one is
        // just written with a negated condition.
        String blueState =  isBluetoothOpen?"开":"关";
        String locationState = !isOpenGPS?"关":"开";
        bean.getPermissions().setBluetooth(blueState);
        bean.getPermissions().setLocation(locationState);


        //time

        if(null!=mobileInfoBean){
            //sdk获取手机时间
            String locationTimer  = mobileInfoBean.currentTime;
            // Time values are taken as text straight from the mobile info with no parsing or
            // reformatting.
            String zoneTimer = mobileInfoBean.timeZone;
            bean.getTime().setLocalTime(locationTimer);
            bean.getTime().setTimezone(zoneTimer);
            bean.getTime().setCalendar("");
        }

        // Serialises the whole environment bean to JSON for a warning-level log line under the
        // "bcf" tag.
        LLogNoWrite.w("bcf",TAG+"--setEnvironmentBeanData--json="+GsonUtils.toJson(bean));
    }

    /**
     * Does nothing when vehicleInfoBean is null. Otherwise it fills language, software type, brand
     * and resource version directly, and primary vehicle and version through a callback, so those
     * two are filled only once the callback runs. Path, pathArr and VIN are left to setPathAndVin
     * and setPathArr.
     */
    public void setDiagnosticInfoBeanData(DiagnosticInfoBean bean, VehicleInfoBean vehicleInfoBean){
        if(null!=vehicleInfoBean){
            // The stored diagnosis language defaults to an empty string when the preference is
            // missing.
            String lastDiagType = PreUtil.getInstance(ArtiApp.getContext()).get("last_diaglanguage","");
            bean.getVehicleBean().setLanguage(lastDiagType);
            bean.getVehicleBean().setStaticLibVersion("");
            // The download type decides the software-type label; for example, downType 3 gives
            // "新能源" (new energy) and an unknown value such as 7 gives "".
            int downType = vehicleInfoBean.getDownType();
            bean.getVehicleBean().setSoftwareType(getsoftwareType(downType));
            bean.getVehicleBean().setBrand(vehicleInfoBean.getName());
            bean.getVehicleBean().setResourceLibVersion(vehicleInfoBean.getVersion());
            int type = vehicleInfoBean.getDownType();
            // The same download type is passed again to look up the primary vehicle. The lambda
            // captures bean, so it writes into whichever bean was passed even if init later
            // replaces it on the parent.
            VehicleUtils.getMainVehicleInfo(ArtiApp.getContext(), vehicleInfoBean, type, (primaryVehicle, version) -> {
                bean.getVehicleBean().setPrimaryVehicle(primaryVehicle);
                bean.getVehicleBean().setPrimaryVersion(version);
            });
        }
    }

    /**
     * Leaves the bean untouched when records is null. Otherwise it stores the expiry label and the
     * raw effective time. getOverdue also overwrites records' effectiveTimeStr as a side effect.
     */
    public void setAppInfoBeanData(AppInfoBean appInfoBean,VehicleSoftBean.Records records){
        if(null!=records){
            appInfoBean.setCarExpired(getOverdue(records)?"已过期":"未过期");
            appInfoBean.setCarExpiredTime(records.getEffectiveTime());
        }
    }


    /**
     * Returns true only when the record's effective time is strictly earlier than the current
     * GMT+0 server time. An empty effective time counts as not expired.
     */
    private  boolean  getOverdue(VehicleSoftBean.Records records){
        boolean  isOverdue = false;
        // Runs before the empty check, so effectiveTimeStr is always rewritten with a GMT
        // conversion of the raw value, whatever that value is.
        records.setEffectiveTimeStr(TimeGMTUtils.getGMTConvertTime(records.getEffectiveTime(),"yyyy-MM-dd HH:mm:ss"));
        String etime = records.getEffectiveTime();
        if(!TextUtils.isEmpty(etime)){
            // The raw effective-time text is parsed with the same pattern as the server time, so
            // both become millisecond values on the same scale.
            long effectiveTimeL = DateUtils.getStringToDate(etime, "yyyy-MM-dd HH:mm:ss");
            String serverTime = TimeGMTUtils.getGMT00ServerTime();
            long serverTimeL = DateUtils.getStringToDate(serverTime, "yyyy-MM-dd HH:mm:ss");

            LLogNoWrite.w("bcf", TAG + "--服务serverTimeL=" + serverTimeL + "---过期effectiveTimeL=" + effectiveTimeL);


            // Example: effectiveTimeL 1000 and serverTimeL 2000 give -1000, which is below zero,
            // so the record is expired. Equal times give 0, which counts as not expired.
            long   overdueTimes  =  effectiveTimeL - serverTimeL;
            if(overdueTimes<0){
                /**
                 * 过期时间<服务器时间
                 * 过期
                 */
                isOverdue = true;
            }
        }
        return isOverdue;
    }


    /**
     * Copies the current static path description and VIN from Constants, so the values are those
     * present at the moment of the call, not tracked later.
     */
    public void setPathAndVin(DiagnosticInfoBean bean){
        //set path
        bean.getVehicleBean().setPath(Constants.mVehInfo);
        //set vin
        bean.getVehicleBean().setVin(Constants.mVin);


    }
    /**
     * Stores the caller's map reference itself, so later changes the caller makes to mMapPaths
     * show up in this bean.
     */
    public void setPathArr(DiagnosticInfoBean bean, LinkedHashMap<Long,String> mMapPaths){
        bean.getVehicleBean().setPathArr(mMapPaths);
    }


    /**
     * Maps download type 0 to 4 onto labels: diagnosis, anti-theft ("防盗"), RFID, new energy
     * ("新能源") and motorcycle ("摩托车"). Any other value, including a negative one, returns an empty
     * string.
     */
    public String getsoftwareType(int type){
        String typeStr  = "";
        if(type==0){
            /**
             * 诊断
             */
            typeStr = "诊断";
        }else if(type==1){
            typeStr = "防盗";
        }else if(type==2){
            typeStr = "RFID";
        }else if(type==3){
            typeStr = "新能源";
        }else if(type==4){
            typeStr = "摩托车";
        }
        return typeStr;
    }







    /**
     * Maps codes 0 to 8 onto Chinese feedback-entry labels, for example 7 gives the label for
     * Bluetooth not being found. Codes outside 0 to 8 fall through the switch and return an empty
     * string.
     */
    public String getFeedbackEntries(int  type){
        String feedbackEntriesStr = "";
        switch (type){
            case 0:
                feedbackEntriesStr = "汽车诊断反馈";
                break;
            case 1:
                feedbackEntriesStr = "汽车防盗反馈";
                break;
            case 2:
                feedbackEntriesStr = "摩托车诊断反馈";
                break;
            case 3:
                feedbackEntriesStr = "埋点反馈";
                break;
            case 4:
                feedbackEntriesStr = "诊断维修指引反馈";
                break;
            case 5:
                feedbackEntriesStr = "防盗维修指引反馈";
                break;
            case 6:
                feedbackEntriesStr = "摩托车维修指引反馈";
                break;
            case 7:
                feedbackEntriesStr = "搜索不到蓝牙反馈";
                break;
            case 8:
                feedbackEntriesStr = "个人中心反馈";
                break;

        }
        return feedbackEntriesStr;
    }

    /**
     * Only codes 1 and 4 change the result: 1 gives 1 and 4 gives 2. Code 0 and every unlisted
     * code, such as 2 or 8, return the initial 0.
     */
    public int getFeedbackType(int type){
        int typeInt = 0;
        switch (type){

            case 0:
                typeInt = 0;
                break;
            case 1:
                /**
                 * 防盗
                 */
                typeInt = 1;
                break;

            case 4:
                /**
                 * 诊断
                 */
                typeInt = 2;
                break;

        }
        return typeInt;
    }


    /**
     * Top-level blocks of the report; each is null until init or its setter assigns it.
     */
    private AppInfoBean appInfo;


    private ChargingPileBean chargingPile;


    private DiagnosticInfoBean diagnosticInfo;


    private EnvironmentBean environment;

    private TranslationModule translationModule;

    public AppInfoBean getAppInfo() {
        return appInfo;
    }

    public ChargingPileBean getChargingPile() {
        return chargingPile;
    }

    public DiagnosticInfoBean getDiagnosticInfo() {
        return diagnosticInfo;
    }

    public EnvironmentBean getEnvironment() {
        return environment;
    }

    public void setAppInfo(AppInfoBean appInfo) {
        this.appInfo = appInfo;
    }

    public void setChargingPile(ChargingPileBean chargingPile) {
        this.chargingPile = chargingPile;
    }

    public void setDiagnosticInfo(DiagnosticInfoBean diagnosticInfo) {
        this.diagnosticInfo = diagnosticInfo;
    }

    public void setEnvironment(EnvironmentBean environment) {
        this.environment = environment;
    }

    public TranslationModule getTranslationModule() {
        return translationModule;
    }

    public void setTranslationModule(TranslationModule translationModule) {
        this.translationModule = translationModule;
    }
}
