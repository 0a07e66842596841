/*
 * Runs a singleton initialization sequence for a connected VCI. It reads serial and firmware data
 * from StdComm, re-reading on a one-second timer and failing on the third tick if no valid values
 * come. It then reads Bluetooth and boot info and, when not in boot mode, walks pin voltages
 * through Diagnose.readPinVolt and setPinVolt callbacks under a watchdog timer. Each status change
 * is pushed as JSON through sendUI, which also emits a failure event and starts Wi-Fi setup for
 * supported devices. One timer slot and one count field serve both phases, and cancleTimer resets
 * them.
 */
package com.dorritro.diagnose.module.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bean.VciInitBean;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.so.StdComm;
import com.dorritro.lms.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VciInitUtils {
    private static final String TAG = "VciInitUtils";
    private static VciInitUtils vciInitUtils;
    private Timer timer;
    private TimerTask timerTask;
    //1重置 2正在初始化 3初始化成功 4初始化失败
    public int vciInitStatus = 1;
    /**
     * Maps pin number to voltage text; setPinVolt fills it, and sendUI passes it to the UI as-is.
     */
    public final HashMap<Integer, String> pinVoltHashMap = new HashMap<>();
    //0 等待连接VCI 1 VCI已连接
    public int vciConnectStatus = 0;
    public String vciSn = "";
    /**
     * Tick counter shared by whichever timer is running; cancleTimer sets it back to 0.
     */
    private int count;
    public int fwType = -1;
    public String fwVersion;
    public String btVersion;
    public boolean isSupported;
    public int isBoot;

    private VciInitUtils() {
    }

    public synchronized static VciInitUtils getInstance() {
        if (vciInitUtils == null) {
            vciInitUtils = new VciInitUtils();
        }
        return vciInitUtils;
    }

    public void init() {
        // Stopping any earlier timer and clearing state first lets init run again for a new
        // connection; sendUI fires once for status 1 in resetData and again for status 2 here.
        cancleTimer();
        resetData();
        vciInitStatus = 2;
        sendUI();
        vciSn = StdComm.VciSn();
        fwType = StdComm.FwDeviceType();
        fwVersion = StdComm.FwVersion();
        LLog.w("bcf", TAG + "--init--fwType=" + fwType + "--fwVersion=" + fwVersion + "--vciSn=" + vciSn + "--ThreadName=" + Thread.currentThread().getName());
        // Valid means a type other than -1 and a version that is neither empty nor V1.0; in that
        // case the retry timer is skipped.
        if (fwType != -1 && !TextUtils.isEmpty(fwVersion) && !"V1.0".equalsIgnoreCase(fwVersion)) {
            readVciInfo();
            return;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                count++;
                fwType = StdComm.FwDeviceType();
                fwVersion = StdComm.FwVersion();
                LLog.w("bcf", TAG + "--init--定时器--fwType=" + fwType + "--fwVersion=" + fwVersion + "--count=" + count);
                // Ticks run at 0, 1 and 2 seconds. Ticks 1 and 2 re-read the firmware, and tick 3
                // fails the run with status 4 if nothing valid arrived.
                if (count < 3) {
                    if (fwType != -1 && !TextUtils.isEmpty(fwVersion) && !"V1.0".equalsIgnoreCase(fwVersion)) {
                        LLog.w("bcf", TAG + "--init--定时器--ThreadName=" + Thread.currentThread().getName());
                        cancleTimer();
                        readVciInfo();
                    }
                } else {
                    LLog.w("bcf", TAG + "--init--定时器--超过5次");
                    cancleTimer();
                    LLog.w("bcf", TAG + "--readVciInfo--初始化失败");
                    vciInitStatus = 4;
                    sendUI();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private void resetData() {
        vciInitStatus = 1;
        pinVoltHashMap.clear();
        vciSn = "";
        fwType = -1;
        fwVersion = "";
        btVersion = "";
        isSupported = false;
        isBoot = 0;
        sendUI();
    }

    private void readVciInfo() {
        // Watchdog for the pin-voltage phase. Its first tick runs at once, so a connection status
        // still 0 at that moment fails the run right away.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                count++;
                LLogNoWrite.w("bcf", TAG + "--readVciInfo--定时任务--count=" + count + "--vciConnectStatus=" + vciConnectStatus);
                // Sixty one-second ticks give setPinVolt about a minute to reach pin 16, which
                // cancels this timer.
                if (count > 60 || vciConnectStatus == 0) {
                    cancleTimer();
                    LLog.w("bcf", TAG + "--readVciInfo--初始化失败");
                    VciInitUtils.this.vciInitStatus = 4;
                    sendUI();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
        btVersion = StdComm.BtVersion();
        isSupported = StdComm.MT7628IsSupported();
        isBoot = StdComm.FwIsBoot();
        LLog.w("bcf", TAG + "--readVciInfo--isBoot=" + isBoot + "--btVersion=" + btVersion + "--isSupported=" + isSupported);
        // A boot value of 0 starts the voltage walk at pin 1; any other value skips it and marks
        // success straight away.
        if (isBoot == 0) {
            Diagnose.readPinVolt(1);
        } else {
            cancleTimer();
            vciInitStatus = 3;
            sendUI();
        }
    }

    /**
     * Timers are cancelled but not nulled, so each phase creates a new Timer.
     */
    private void cancleTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        count = 0;
    }

    public void setPinVolt(int voltageNum, String vol) {
        LLog.w("bcf", TAG + "--setPinVolt--voltageNum--" + voltageNum + "--vol=" + vol + "--vciConnectStatus=" + vciConnectStatus);
        // Pin 1 starts a fresh walk, so earlier readings are dropped.
        if (voltageNum == 1) {
            pinVoltHashMap.clear();
        }
        // Pin 16 or higher ends the walk: its reading is stored, the watchdog stops and the status
        // becomes 3.
        if (voltageNum >= 16) {
            cancleTimer();
            pinVoltHashMap.put(voltageNum, vol);
            vciInitStatus = 3;
            LLog.w("bcf", TAG + "--setPinVolt--初始化成功--pinVoltHashMap=" + GsonUtils.toJson(pinVoltHashMap));
            sendUI();
        } else {
            // With no connection the reading is dropped and no next pin is requested, so the
            // watchdog later fails the run.
            if (vciConnectStatus == 0) {
                return;
            }
            pinVoltHashMap.put(voltageNum, vol);
            // Pins go 1, 2, 3, then jump to 6 and step by one up to 16, so pins 4 and 5 are never
            // read.
            if (voltageNum != 3) {
                voltageNum += 1;
            } else {
                voltageNum += 3;
            }
            LLogNoWrite.w("bcf", TAG + "--setPinVolt--voltageNum=" + voltageNum);
            Diagnose.readPinVolt(voltageNum);
        }
    }

    public void sendUI() {
        VciInitBean vciInitBean = new VciInitBean();
        vciInitBean.setBtVersion(btVersion);
        vciInitBean.setVciSn(vciSn);
        vciInitBean.setVciInitStatus(vciInitStatus);
        vciInitBean.setFwType(fwType);
        vciInitBean.setFwVersion(fwVersion);
        vciInitBean.setPinVoltHashMap(pinVoltHashMap);
        vciInitBean.setSupported(isSupported);
        vciInitBean.setIsBoot(isBoot);
        vciInitBean.setVciConnectStatus(vciConnectStatus);
        // Every call sends the whole state as JSON, including fields that did not change.
        Diagnose.sendUI(GsonUtils.toJson(vciInitBean), 200001);
        if (vciInitStatus == 4) {
            setDCEvent();
        }
        // Wi-Fi setup runs after success or failure alike, as long as the device reported support.
        if ((vciInitStatus == 3 || vciInitStatus == 4) && isSupported) {
            WIFIInitUtils.getInstance().init(vciSn);
        }
    }

    /**
     * Builds a comma-separated list of reads that gave no usable value, e.g. an empty serial and
     * type -1 give "VciSn,FwDeviceType"; SN is added only when a serial is known.
     */
    public void setDCEvent() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            if (!StringUtils.isEmpty(vciSn)) {
                hashMap.put("SN", vciSn);
            }
            String functionError = "";
            if (StringUtils.isEmpty(vciSn)) {
                functionError = "VciSn";
            }
            if (fwType == -1) {
                if (StringUtils.isEmpty(functionError)) {
                    functionError = "FwDeviceType";
                } else {
                    functionError = functionError + ",FwDeviceType";
                }
            }
            if (StringUtils.isEmpty(fwVersion) || "V1.0".equalsIgnoreCase(fwVersion)) {
                if (StringUtils.isEmpty(functionError)) {
                    functionError = "FwVersion";
                } else {
                    functionError = functionError + ",FwVersion";
                }
            }
            if (StringUtils.isEmpty(btVersion) || "V1.0".equalsIgnoreCase(btVersion)) {
                if (StringUtils.isEmpty(functionError)) {
                    functionError = "BtVersion";
                } else {
                    functionError = functionError + ",BtVersion";
                }
            }
            hashMap.put("StdComm", functionError);
            String eventData = JSON.toJSONString(hashMap);
            LLogNoWrite.w("bcf", TAG + "--埋点--event_data=" + eventData);
            Diagnose.sendUI(eventData, 200003);
        } catch (Exception e) {
            LLog.e("bcf", e.getMessage());
        }
    }

    /**
     * Only stores the value; the running watchdog and setPinVolt read it the next time they run.
     */
    public void setVciConnectStatus(int vciConnectStatus) {
        this.vciConnectStatus = vciConnectStatus;
    }
}
