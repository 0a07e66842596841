/*
 * Sets up the app process. attachBaseContext publishes a static context early, and onCreate then
 * initialises storage, LMS, the database, data collection, the wallet and the upgrade hooks in a
 * fixed order, and may start the firmware check service. Work that needs privacy consent is kept
 * in initThirdParty, which runs at most once: from onCreate when consent is already stored, or
 * from initLms after the user agrees. A nested lifecycle callback counts started activities to
 * keep isForeground current, and starts the check service late if the process was not allowed to
 * at launch.
 */
package com.dorritro.diag.topscan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorritro.commons.util.LLog;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.carpal.impl.UpgradePoxyImpl;
import com.dorritro.diag.topscan.callback.PageAdaptLifecycleCallbacks;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.impl.FeedbackCallbackImpl;
import com.dorritro.diag.topscan.impl.LmsPoxyImpl;
import com.dorritro.diag.topscan.impl.TdWalletPoxyImpl;
import com.dorritro.diag.topscan.utils.PushFloatHelp;
import com.dorritro.diag.topscan.utils.ZoHoManager;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.service.CheckVersionService;
import com.dorritro.wallet.TdWalletManager;
import com.tencent.mmkv.MMKV;

/**
 * 应用入口：初始化 LMS、数据库、数据采集、钱包和页面适配；需要用户同意隐私协议的第三方库在 initLms 中初始化
 */
public class ArtiApp extends Application {

    private static final String TAG = "ArtiApp";

    /**
     * LMS 登录类型：0 = TopScan
     */
    private static final int LMS_TYPE_TOPSCAN = 0;
    private static final String DB_NAME = "TopScan";
    private static final String ZOHO_APP_KEY = "YOUR_ZOHO_APP_KEY";
    private static final String ZOHO_ACCESS_KEY = "YOUR_ZOHO_ACCESS_KEY";

    /**
     * Set twice: to this object in attachBaseContext, then to the application context in onCreate.
     */
    public static Context mContext;
    /**
     * Set in onCreate; until then initLms does nothing.
     */
    private static ArtiApp sInstance;

    /**
     * 是否处于诊断流程中
     */
    public static boolean WITHIN_DIAGNOSE = false;
    /**
     * 应用是否在前台（有已启动的 Activity）
     */
    public static boolean isForeground = false;
    /**
     * 诊断服务是否已断开
     */
    public static boolean diagnose_onServiceDisconnected = false;
    /**
     * 手机及应用信息（json），随日志上传
     */
    public static String appDeviceInfo = "";

    /**
     * Keeps initThirdParty to a single run even when both onCreate and initLms reach it.
     */
    private static boolean sLmsInited = false;
    /**
     * Number of activities between onStart and onStop; it is clamped at 0, so an extra stop cannot
     * make it negative.
     */
    private int mStartedActivityCount = 0;
    /**
     * Set when startService was refused at launch; the first started activity clears it and starts
     * the service.
     */
    private boolean mCheckVersionPending = false;

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The manifest's receivers read getContext() when they are made, which a host may do
        // before onCreate.
        mContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mContext = getApplicationContext();
        LLog.w(TAG, "ArtiApp--onCreate");

        MMKV.initialize(this);
        // FLAG_DEBUGGABLE comes from the installed build, so LMS debug mode follows the build
        // type.
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // 未同意隐私协议时 LMS 只做基础初始化，第三方 SDK 等待 initLms
        LMS.getInstance().init(this, LMS_TYPE_TOPSCAN, isDebug, new LmsPoxyImpl());
        // 反馈页提交诊断反馈时由 App 压缩并上传日志
        LMS.setFeedbackListener(new FeedbackCallbackImpl());
        DbHelper.init(DB_NAME, false);
        // Data collection only gets its context and the LMS software code here; its run() is
        // called in initThirdParty, after consent.
        DCApp.getInstant().initContext(this, "TopScan", LMS.getInstance().getSoftwareCode());
        TdWalletManager.INSTANCE.init(new TdWalletPoxyImpl());
        UpgradeManager.mPoxy = new UpgradePoxyImpl();
        // 固件升级检测：VCI 上报信息后校验固件版本。应用主进程启动时启动一次（新用户在引导页即已连接 VCI）
        String processName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : getPackageName();
        // Only the main process, whose name equals the package name, starts the check service;
        // other processes of the app skip it.
        if (getPackageName().equals(processName)) {
            try {
                startService(new Intent(this, CheckVersionService.class).setAction("CheckVersionService"));
            } catch (IllegalStateException e) {
                // 后台进程不允许启动服务，待首个 Activity 启动后再启动
                mCheckVersionPending = true;
            }
        }

        registerActivityLifecycleCallbacks(new PageAdaptLifecycleCallbacks());
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());

        // Reads the stored consent flag; the default false keeps third-party setup waiting for
        // initLms on first launch.
        boolean isAgreePrivate = (boolean) SPUtils.getInstance(this).get(Config.KEY_PRIVACY_AGREEMENT, false);
        if (isAgreePrivate) {
            // LMS.init 已在同意状态下调用过 initApi
            initThirdParty();
        }
    }

    /**
     * 同意隐私协议后初始化：LMS 接口及推送等第三方库、数据采集上传、在线客服
     */
    public static synchronized void initLms() {
        // A null sInstance means onCreate has not run yet, so there is no context to start the
        // libraries with; the call is dropped, not queued.
        if (sLmsInited || sInstance == null) {
            return;
        }
        LLog.w(TAG, "ArtiApp--initLms");
        // initApi 保存隐私协议同意状态
        LMS.getInstance().initApi();
        initThirdParty();
    }

    private static synchronized void initThirdParty() {
        if (sLmsInited) {
            return;
        }
        // Set before the calls below, so if one of them throws, the flag stays set and a later
        // call will not run them again.
        sLmsInited = true;
        // Filled only here, after consent, so appDeviceInfo stays empty until then.
        appDeviceInfo = LMS.getInstance().getMobileInfo();
        DCApp.getInstant().run();
        ZoHoManager.INSTANCE.init(sInstance, ZOHO_APP_KEY, ZOHO_ACCESS_KEY);
        // 推送：JPush 与推送横幅（PushMessageService 收到通知时显示）
        JPushInterface.init(sInstance);
        PushFloatHelp.Companion.getInstance().init(sInstance);
    }

    /**
     * 统计已启动的 Activity 数量，判断应用是否在前台
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            mStartedActivityCount++;
            isForeground = true;
            // Repeats the service start refused in onCreate, now that an activity has started; the
            // flag is cleared first so this happens once.
            if (mCheckVersionPending) {
                mCheckVersionPending = false;
                startService(new Intent(ArtiApp.this, CheckVersionService.class).setAction("CheckVersionService"));
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Decrement, then clamp. With A and B started, stopping A leaves 1 and the app stays
            // in the foreground; stopping B reaches 0 and marks it as background.
            mStartedActivityCount--;
            if (mStartedActivityCount <= 0) {
                mStartedActivityCount = 0;
                isForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
