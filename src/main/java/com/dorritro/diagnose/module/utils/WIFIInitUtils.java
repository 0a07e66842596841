/*
 * Drives the MT7628 start-up check through StdComm and reports every step to the UI as JSON. init
 * clears earlier state and checks readiness at once. If the module is not ready, a one-second
 * Timer rechecks every tenth tick and gives up after 120 ticks with status 4. Once ready,
 * readWIFIInfo loads the device type and both versions and sets status 3. Fields live on the
 * singleton and are written from both the caller thread and the Timer thread.
 */
package com.dorritro.diagnose.module.utils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bean.WIFIInitBean;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.so.StdComm;
import com.dorritro.lms.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WIFIInitUtils {

    private static WIFIInitUtils wifiInitUtils = null;

    /**
     * Lazily builds the one shared instance; synchronized so two threads calling first at the same
     * moment cannot each create their own.
     */
    public static synchronized WIFIInitUtils getInstance() {
        if (null == wifiInitUtils) {
            wifiInitUtils = new WIFIInitUtils();
        }
        return wifiInitUtils;
    }

    /**
     * 1 开始
     * 2 正在初始化
     * 3 初始化完成
     * 4 初始化失败
     */
    public int initStatus = 1;

    private Timer timer;
    private TimerTask timerTask;
    private int count;//每一秒一次 120次后结束 界面显示失败
    /**
     * Last result of StdComm.MT7628IsReady; only the value 1 is treated as ready.
     */
    private int isReady;
    private String vciSn;

    private WIFIInitUtils() {
    }

    private static final String TAG = "WIFIInitUtils";

    private int deviceType = -1;
    private String osVersion = "";
    private String appVersion = "";

    public void init(String vciSn) {
        this.vciSn = vciSn;
        // Stops any timer left by an earlier init call so two tasks never tick at once, and resets
        // count to 0.
        cancleTimer();

        // resetData pushes status 1 to the UI just before status 2 is sent, so listeners receive
        // two messages in a row.
        resetData();
        initStatus = 2;
        sendUI();
        isReady = StdComm.MT7628IsReady();
        if (isReady == 1) {
            cancleTimer();
            readWIFIInfo();
        } else {
            timer = new Timer();//实例化Timer类
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread. With delay 0 the first tick gives count 1,
                    // and readiness is rechecked at counts 10, 20 … 120. The tick giving count
                    // 121, about two minutes after start, reports failure.
                    count++;
                    LLog.w("bcf", TAG + "--init--定时器--count=" + count);
                    if (count > 120) {
                        //超过2分钟
                        LLog.w("bcf", TAG + "--init--定时器--超过2分钟");
                        cancleTimer();
                        //错误
                        initStatus = 4;
                        sendUI();
                    } else if (count % 10 == 0) {
                        LLog.w("bcf", TAG + "--init--定时器--每隔10s请求一次");
                        isReady = StdComm.MT7628IsReady();
                        if (isReady == 1) {
                            cancleTimer();
                            readWIFIInfo();
                        }
                    }
                }
            };
            timer.schedule(timerTask, 0, 1000);//每隔一秒执行一次
        }
    }

    /**
     * -1 and empty strings mark values not read yet; setDCEvent tests for exactly these markers.
     */
    private void resetData() {
        initStatus = 1;
        deviceType = -1;
        osVersion = "";
        appVersion = "";
        sendUI();
    }

    /**
     * Reads the three values in this order and sets completion without checking them, so a -1 type
     * or an empty version can still go out with status 3.
     */
    private void readWIFIInfo() {
        deviceType = StdComm.MT7628DeviceType();
        LLogNoWrite.w("bcf", TAG + "--readWIFIInfo--deviceType=" + deviceType);
        osVersion = StdComm.MT7628OsVersion();
        LLogNoWrite.w("bcf", TAG + "--readWIFIInfo--osVersion=" + osVersion);
        appVersion = StdComm.MT7628AppVersion();
        LLogNoWrite.w("bcf", TAG + "--readWIFIInfo--appVersion=" + appVersion);

        //完成
        initStatus = 3;
        sendUI();
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why init builds a new Timer each time.
     * Old references stay set, and cancelling them a second time does nothing.
     */
    private void cancleTimer() {
        if (null != timerTask) {
            timerTask.cancel();
        }
        if (null != timer) {
            timer.cancel();
        }
        count = 0;
    }

    public void sendUI() {
        WIFIInitBean wifiInitBean = new WIFIInitBean();
        wifiInitBean.setAppVersion(appVersion);
        wifiInitBean.setOsVersion(osVersion);
        wifiInitBean.setInitStatus(initStatus);
        wifiInitBean.setDeviceType(deviceType);
        // Every status change goes out as JSON under code 200002; a failure also triggers the
        // event below.
        Diagnose.sendUI(GsonUtils.toJson(wifiInitBean), 200002);
        if (initStatus == 4) {//初始化失败
            setDCEvent();
        }
    }

    /**
     * Reports the missing values as a comma-joined list under key StdComm, and adds SN only when
     * it is known. Example: an empty vciSn plus a timeout gives StdComm =
     * VciSn,MT7628DeviceType,MT7628OsVersion,MT7628AppVersion and no SN key, because resetData
     * cleared the values and readWIFIInfo never ran.
     */
    public void setDCEvent() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            if (!StringUtils.isEmpty(vciSn))
                hashMap.put("SN", vciSn);
            String value = "";
            if (StringUtils.isEmpty(vciSn)) {
                value = "VciSn";
            }
            if (deviceType == -1) {
                if (StringUtils.isEmpty(value))
                    value = "MT7628DeviceType";
                else
                    value += ",MT7628DeviceType";
            }
            if (StringUtils.isEmpty(osVersion)) {
                if (StringUtils.isEmpty(value))
                    value = "MT7628OsVersion";
                else
                    value += ",MT7628OsVersion";
            }
            if (StringUtils.isEmpty(appVersion)) {
                if (StringUtils.isEmpty(value))
                    value = "MT7628AppVersion";
                else
                    value += ",MT7628AppVersion";
            }
            hashMap.put("StdComm", value);
            String event_data = JSON.toJSONString(hashMap);
            LLogNoWrite.w("bcf", TAG + "--埋点--event_data=" + event_data);
            Diagnose.sendUI(event_data, 200003);
        } catch (Exception e) {
            LLog.e("bcf", TAG + "--错误信息=" + e.getMessage());
        }
    }
}
