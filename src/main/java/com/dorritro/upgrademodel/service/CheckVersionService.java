/*
 * Collects device information step by step and then hands it to the firmware upgrade check.
 * onHandleIntent only marks the service as started and caches the serial number. The real work
 * happens in processMsg, which receives EventBus Message objects on the main thread and branches
 * on their TYPE. Each branch stores what it read in UpgradeManager.vciInfoBean and then starts the
 * next UpgradeManager query: VCI info, then Bluetooth module type and version, then WiFi module
 * support, readiness, app version and OS version. Most paths end in
 * UpdateHttpUtils.dealFirwareInfo. A Handler polls WiFi readiness every 10 seconds and gives up
 * after ten tries.
 */
package com.dorritro.upgrademodel.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.bean.VciInitBean;
import com.dorritro.upgrademodel.utils.ULog;
import com.dorritro.upgrademodel.utils.UpdateHttpUtils;
import com.dorritro.upgrademodel.utils.VCIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @文件描述：获取VCI信息
 */

public class CheckVersionService extends IntentService {

    private static final String TAG = "CheckVersionService";
    /**
     * Cached in onHandleIntent and passed on when the boot-mode branch opens the upgrade screen.
     */
    private String sn;
    /**
     * Bluetooth module version, cut from the last 'V' in the reply.
     */
    private String btVersion;
    public Context mContext;
    /**
     * Counts the readiness polls done by myRunnable. It is reset to 0 when polling starts, and
     * polling stops once it reaches 10.
     */
    private int getIsReadyCounts = 0;


    public CheckVersionService() {
        super("CheckVersionService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Registering in onCreate lets processMsg receive Message events posted from anywhere,
        // whether or not an intent is being handled.
        EventBus.getDefault().register(this);//注册eventbus消息监听
    }

    /**
     * 启动固件升级检测（非主线程执行）
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("CheckVersionService")) {
                ULog.w("bcf","CheckVersionService--固件升级检测服务启动");
                // Marks the service as started and caches the serial number; every later step is
                // driven by processMsg.
                UpgradeManager.INSTANCE.setStartServiceSuccess();
                sn = UpgradeManager.INSTANCE.getVciSn();//获取sn
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMsg(Message msg) {
        // Once the upgrade page is open, pending readiness polls are cancelled and every incoming
        // message is ignored.
        if (UpgradeManager.INSTANCE.isStartFirmware()){//已处于固件升级页面
            myHandler.removeCallbacks(myRunnable);
            ULog.w("bcf","CheckVersionService已处于升级页面，则不处理dealFirwareInfo");
            return;
        }

        boolean isFwType;
        // A message whose TYPE matches none of these branches is ignored.
        if (msg.getData().getInt("TYPE") == 200001) {
            String json = msg.getData().getString("UI");
            ULog.w("bcf","CheckVersionService--vci信息22222--json=" + json);
            if (!StringUtils.isEmpty(json)) {
                VciInitBean vciInitBean = JSONObject.parseObject(json, VciInitBean.class);
                // Only init status 3 goes on; any other status leaves the chain stopped.
                if (vciInitBean.getVciInitStatus() == 3) {
                    //获取VCI当前的运行模式
                    String mFwVersion = vciInitBean.getFwVersion();
                    String mFwType = vciInitBean.getFwType() + "";
                    int mRunMode = vciInitBean.getIsBoot();
                    UpgradeManager.INSTANCE.saveFwType(mFwType);

                    UpgradeManager.vciInfoBean.fwVersion = mFwVersion;
                    UpgradeManager.vciInfoBean.fwType = mFwType;
                    // Boot mode is recorded only when isBoot equals 1.
                    UpgradeManager.vciInfoBean.fwBoot = mRunMode == 1;

                    //获取是否支持蓝牙或者Wifi模块升级
                    UpgradeManager.vciInfoBean.isSupportedBT = UpgradeManager.INSTANCE.getFunctionConfigMask(0);
                    UpgradeManager.vciInfoBean.isSupportedWifi = UpgradeManager.INSTANCE.getFunctionConfigMask(1);
                    // A device in boot mode, with a logged-in user and no upgrade page open, goes
                    // straight to the upgrade screen with the cached serial number, and the module
                    // checks are skipped.
                    if (UpgradeManager.vciInfoBean.fwBoot && LMS.getInstance().isLogin() && !UpgradeManager.INSTANCE.isStartFirmware()) {
                        //启动VCI固件升级界面
                        UpdateHttpUtils.startFirmwareUpgradeActivity(sn, 1);
                        return;
                    }
                    isFwType = VCIUtils.getDeviceTypeSupport(mFwType);
                    ULog.w("bcf","CheckVersionService--mRunMode=" + mRunMode + "--mFwVersion=" + mFwVersion
                            + "--mFwType=" + mFwType + "--isFwType=" + isFwType);
                    //获取主机版本号成功并且typeID没有获取失败时，进行升级。
                    if (isFwType && !"V1.0".equals(mFwVersion) && !"-1".equals(mFwType)) {
                        ULog.w("bcf","CheckVersionService--是否支持蓝牙模组升级=" + UpgradeManager.vciInfoBean.isSupportedBT);
                        if (UpgradeManager.vciInfoBean.isSupportedBT){//支持蓝牙模组升级
                            UpgradeManager.INSTANCE.btType();
                        }else{//不支持蓝牙模组升级
                            checkFunctionConfigMaskForWifi();
                        }
                    }
                }
            }
        } else if (msg.getData().getInt("TYPE") == 11113) {
            String result = msg.getData().getString("result");
            ULog.w("bcf","CheckVersionService--蓝牙信息22222--result=" + result);
            if (result != null && !TextUtils.isEmpty(result)) {
                // Keeps everything from the last 'V', e.g. "BT_V2.3.1" becomes "V2.3.1".
                btVersion = result.substring(result.lastIndexOf("V"));
                UpgradeManager.vciInfoBean.btVersion = btVersion;
                ULog.w("bcf","CheckVersionService--获取蓝牙模组版本号--btVersion=" + btVersion);
            }
            // The WiFi check runs whether or not a version string came back.
            checkFunctionConfigMaskForWifi();
        }else if (msg.getData().getInt("TYPE") == 11119) {
            int result = msg.getData().getInt("result");
            String resultType = result == 0 ? "中易腾达" : result == 1 ? "高盛达" : "未知";
            ULog.w("bcf","CheckVersionService--当前连接的VCI蓝牙模组类型--result=" + result + "--resultType=" + resultType);
            // 0 and 1 are the only recognised module types, and only they lead to the Bluetooth
            // version query. Any other value marks Bluetooth as unsupported and moves on to WiFi.
            if (result == 0 || result == 1){ //0:中易腾达；1:高盛达；

                UpgradeManager.vciInfoBean.btType = result;
                UpgradeManager.vciInfoBean.isSupportedBT = true;
                UpgradeManager.INSTANCE.btVersion();
            }else{
                UpgradeManager.vciInfoBean.isSupportedBT = false;
                checkFunctionConfigMaskForWifi();
            }
        }else if (msg.getData().getInt("TYPE") == 11120) {//判断Wifi模块类型
            boolean result = msg.getData().getBoolean("result");
            ULog.w("bcf","CheckVersionService--当前连接的VCI类型是否支持MT7628--result=" + result);
            UpgradeManager.vciInfoBean.isSupportedMT7628 = result;
            if (result) {
                // Sends the first readiness query now and restarts the poll timer. removeCallbacks
                // makes sure only one poll chain is ever pending.
                UpgradeManager.INSTANCE.isReadyMT7628();//判断WiFi模组是否已经准备好
                getIsReadyCounts = 0;
                myHandler.removeCallbacks(myRunnable);
                myHandler.postDelayed(myRunnable, 10000);
            } else {
                UpdateHttpUtils.dealFirwareInfo();
            }
        }else if (msg.getData().getInt("TYPE") == 11121){//Wifi模块是否已经准备好
            int result = msg.getData().getInt("result");
            ULog.w("bcf","CheckVersionService--获取MT7628是否已经准备好--result=" + (result == 1 ? true : false));
            // Any value other than 1 leaves the poll running, so myRunnable asks again later.
            if (result == 1) {
                myHandler.removeCallbacks(myRunnable);
                UpgradeManager.INSTANCE.mT7628AppVersion();
            }
        }else if (msg.getData().getInt("TYPE") == 11122){//Wifi模块应用软件版本号
            String result = msg.getData().getString("result");
            ULog.w("bcf","CheckVersionService--获取WiFi模组MT7628应用软件版本号--result=" + result);
            if (result != null && !TextUtils.isEmpty(result)) {
                // Expects at least two "key:value" lines and takes the text after the first colon.
                // For example, "app:1.2\nlib:3.4" gives appVersion "1.2" and libVersion "3.4".
                String[] infos = result.split("\n");
                String appVersion = infos[0].split(":")[1];
                String libVersion = infos[1].split(":")[1];
                UpgradeManager.vciInfoBean.appVersion = appVersion;
                UpgradeManager.vciInfoBean.libVersion = libVersion;
                ULog.w("bcf","CheckVersionService--获取WiFi模组MT7628应用软件版本号--appVersion=" + appVersion + "--libVersion=" + libVersion);
            }
            // The OS version query follows even when the app version reply was empty.
            UpgradeManager.INSTANCE.mT7628OsVersion();
        } else if (msg.getData().getInt("TYPE") == 11123) {//Wifi模块系统版本号
            String result = msg.getData().getString("result");
            ULog.w("bcf","CheckVersionService--获取WiFi模组MT7628系统版本号--result=" + result);
            if (result != null && !TextUtils.isEmpty(result)) {
                String[] infos = result.split("\n");
                String osVersion = infos[0].split(":")[1];
                UpgradeManager.vciInfoBean.osVersion = osVersion;
                ULog.w("bcf","CheckVersionService--获取WiFi模组MT7628应用软件版本号--osVersion=" + osVersion);
            }
            // Last step of the WiFi chain: hand over to the upgrade check, then log the full
            // collected info as JSON.
            UpdateHttpUtils.dealFirwareInfo();
            ULog.w("bcf","CheckVersionService--VCI信息====" + GsonUtils.toJson(UpgradeManager.vciInfoBean));
        }
    }

    /**
     * With WiFi unsupported, MT7628 is marked false and the upgrade check starts at once.
     */
    private void checkFunctionConfigMaskForWifi(){
        ULog.w("bcf","CheckVersionService--是否支持wifi模组升级=" + UpgradeManager.vciInfoBean.isSupportedWifi);
        if (UpgradeManager.vciInfoBean.isSupportedWifi){
            UpgradeManager.INSTANCE.isSupportedMT7628();
        }else{
            UpgradeManager.vciInfoBean.isSupportedMT7628 = false;
            UpdateHttpUtils.dealFirwareInfo();
        }
    }

    /**
     * Created during service construction on the main thread and bound to it. The runnable
     * therefore runs on the same thread as processMsg, so the counter is touched from one thread
     * only.
     */
    Handler myHandler = new Handler();
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Timing trace: the first query goes out at 11120, and runs at 10 s through 90 s
            // (counts 1–9) each query again. The run at 100 s (count 10) stops polling, so there
            // are ten queries in all before giving up.
            getIsReadyCounts += 1;
            ULog.i("bcf","CheckVersionService--getIsReadyCounts=" + getIsReadyCounts);
            if (getIsReadyCounts < 10){
                UpgradeManager.INSTANCE.isReadyMT7628();//判断WiFi模组是否已经准备好
                myHandler.postDelayed(myRunnable, 10 * 1000);
            }else{
                ULog.i("bcf","CheckVersionService--isReadyMT7628获取超时，直接去校验升级");
                // On timeout the WiFi module is treated as unsupported and the upgrade check goes
                // ahead without it.
                UpgradeManager.vciInfoBean.isSupportedMT7628 = false;
                UpdateHttpUtils.dealFirwareInfo();
            }
        }
    };
}
