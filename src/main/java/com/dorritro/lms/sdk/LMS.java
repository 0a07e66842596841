/*
 * Central account layer of the SDK, held as one lazily created instance: init stores the host
 * proxy, and once privacy consent exists initApi sets up the base URL, device id, Umeng, Bugly,
 * WeChat and JPush. Login state lives in SharedPreferences through SPUtils (USER_INFO, USER_ID,
 * DORRITRO_ID, TOKEN, REFRESH_TOKE) and is mirrored into the AccountManagerHelper store. isLogin
 * reads only USER_INFO, so saveLoginBean and updatePersonData must write it and accountLogout must
 * clear it. Each network method builds RequestParams, posts through HttpProxyRe or HttpProxy and
 * maps the reply onto a caller callback, while the login paths also fire one-shot callbacks kept
 * in fields. Server time is estimated from a stored elapsed-time pair to judge clock skew and
 * refresh-token age when the app returns to the foreground, and a scheduled executor reports the
 * user as online.
 */
package com.dorritro.lms.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.MobileInfoBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.IAutoAuthLoginCallback;
import com.dorritro.lms.sdk.listener.ICheckTimeCallback;
import com.dorritro.lms.sdk.listener.IFeedbackCallback;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.listener.ILoginFinishCallback;
import com.dorritro.lms.sdk.listener.ILogoutCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.listener.ISFDUserInfoSupplementCallback;
import com.dorritro.lms.sdk.listener.ISycnCallback;
import com.dorritro.lms.sdk.network.AppConfigResponse;
import com.dorritro.lms.sdk.service.AccountService;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.LanguageUtil;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsPrivacyDialog;
import com.dorritro.lms.sdk.xutils.x;
import com.umeng.commonsdk.UMConfigure;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.location.LocationManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorritro.lms.sdk.activity.LmsDelUserActivity;
import com.dorritro.lms.sdk.activity.LmsEnvConfigureActivity;
import com.dorritro.lms.sdk.activity.LmsLoginDialogActivity;
import com.dorritro.lms.sdk.activity.LmsModifyNameActivity;
import com.dorritro.lms.sdk.activity.LmsModifyPassActivity;
import com.dorritro.lms.sdk.activity.LmsUserInfoActivity;
import com.dorritro.lms.sdk.activity.LoginForCodeActivity;
import com.dorritro.lms.sdk.activity.SelectAccountActivity;
import com.dorritro.lms.sdk.activity.chinese.LoginForOneKeyActivity;
import com.dorritro.lms.sdk.activity.doi.DoiLoginForCodeActivity;
import com.dorritro.lms.sdk.activity.hd.HDLoginForCodeActivity;
import com.dorritro.lms.sdk.activity.hd.HDLoginForCodeChinaActivity;
import com.dorritro.lms.sdk.activity.hd.HDModifyNameActivity;
import com.dorritro.lms.sdk.activity.hd.HDUserInfoActivity;
import com.dorritro.lms.sdk.activity.info.LmsInfoActivity;
import com.dorritro.lms.sdk.bean.CarInfoBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.feedback.activity.FeedbackActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogActivity;
import com.dorritro.lms.sdk.feedback.activity.hd.HDFeedbackActivity;
import com.dorritro.lms.sdk.feedback.activity.hd.HDFeedbackLogActivity;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.ProcessUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.GoogleUtils;
import com.dorritro.lms.sdk.utils.ParamsUtil;
import com.dorritro.lms.sdk.utils.TimeManager;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import com.dorritro.lms.sdk.bean.DeviceBean;
import com.dorritro.lms.sdk.bean.UserInfoBean;
import com.dorritro.lms.sdk.bean.VehicleBean;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.listener.IUserCallback;
import com.dorritro.lms.sdk.bean.LoginInfo;
import com.dorritro.lms.sdk.network.HttpProxy;
import android.app.Activity;
import android.content.IntentSender;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.dorritro.lms.sdk.bean.LogFileParamsBean;
import com.dorritro.lms.sdk.bean.TerminalBean;
import com.dorritro.lms.sdk.helper.RefreshTokenTask;
import com.dorritro.lms.sdk.network.UploadReportFileRequest;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import org.jetbrains.annotations.NotNull;
import java.io.File;
import okhttp3.Call;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.dorritro.lms.sdk.feedback.LMSFBConstants;
import org.greenrobot.eventbus.EventBus;
import com.dorritro.lms.sdk.activity.identity.activity.MyIdentityActivity;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import javax.net.SocketFactory;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.activity.SFDUserInfoActivity;
import com.dorritro.lms.sdk.activity.chinese.InputEmailActivity;
import com.dorritro.lms.sdk.activity.hd.HDLoginForPwActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationSecondActivity;
import com.dorritro.lms.sdk.activity.verification.bean.AutoAuthLoginBean;
import com.dorritro.lms.sdk.bean.AgreementBean;
import com.dorritro.lms.sdk.bean.ServerTimeBean;
import com.dorritro.lms.sdk.db.DbHelper;
import com.dorritro.lms.sdk.listener.ProgrammingCallBack;
import com.dorritro.lms.sdk.utils.AssetsUtilKt;
import com.dorritro.lms.sdk.utils.MD5Util;
import com.dorritro.lms.sdk.utils.aes.AES256Util;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import java.util.Locale;

/**
 * User account requests: sending codes, reading and updating user, person,
 * vehicle and device information, and changing or resetting passwords.
 * <p>
 * Each public request method reports through ICommonCallback. Results found before any request is
 * sent, such as not logged in, no network or a null argument, are delivered synchronously on the
 * calling thread.
 * <p>
 * Runs the login requests and builds the feedback log text. In every login method, a response with
 * code 2000 and a parsed user is saved through saveLoginBean. Any other response, and any JSON
 * parse failure, ends in logout.
 */
public class LMS {

    /**
     * Shared instance. The fluent setters return this field rather than this, so they assume the
     * object was obtained through getInstance.
     */
    private static LMS mInstance;

    /**
     * Creates the instance on the first call and returns the same object afterwards. init must
     * still run before most methods, because mContext, the proxy and the account helper are only
     * set there and in initApi.
     */
    public static LMS getInstance() {
        if (mInstance == null) {
            mInstance = new LMS();
        }
        return mInstance;
    }

    /**
     * 成功标识
     */
    public static final int SUCCESS = 2000;
    /**
     * 失败标识
     */
    public static final int FAIL = -1;
    /**
     * 未登录标识
     */
    public static final int INVALID = 401;

    /**
     * Result code for replies that could not be parsed and for failures the server did not number.
     * Several methods write the literal -1000 instead of this constant.
     */
    public static final int ERROR = -1000;

    //是否是国际版
    public static boolean isInternational = false;
    /**
     * 全局Application上下文
     */
    public static Context mContext;
    /**
     * Written only by the lifecycle callbacks that setCheckTimeCallback registers. A change from
     * false to true is what triggers the server-time and refresh-token checks.
     */
    public static boolean isForeground = false;
    //登录方式 3：验证码登录
    public static int mLoginType;
    /**
     * Reset to false each time activityLogin(ILoginFinishCallback) stores a new finish callback.
     */
    public static boolean hasFinishCallback = false;
    public static int loginAccountType;
    public static int loadType = 0;

    /**
     * Static, so it can be set before the instance exists. When it is null, loginFailedLog posts
     * an EventBus event instead of calling it.
     */
    private static IFeedbackCallback tFbListener;

    //微信sdk
    public static IWXAPI sApi;

    /**
     * Kept for the xUtils initialisation in initApi and for registering activity lifecycle
     * callbacks later.
     */
    private Application application;

    //设备id
    private String deviceId;

    private int appType;

    //是否DOI项目
    private boolean mIsDOIProject;

    /**
     * Host-supplied configuration. Most getters return a neutral default while it is null, but
     * init and initApi call it directly, so it must be non-null when they run.
     */
    private LMSPoxy mLmsPoxy;

    public static boolean mIsHideBar;

    /**
     * Receives the refreshed tokens next to the person data whenever the logged-in refresh
     * succeeds.
     */
    //帐户管理
    private AccountManagerHelper mAccountManagerHelper;

    /**
     * Cached text form of the account's LOGIN_TYPE. getLoginAccountType fills it on first use and
     * reuses it on later calls.
     */
    private String accountLoginType;

    /**
     * One-shot: loginCallback invokes it and then clears it, and activityLogin and dialogLogin
     * replace it.
     */
    private ILoginCallback mILoginCallback;

    //退出登录回调
    private ILogoutCallback mILogoutCallback;

    private IRegisterCallback mIRegisterCallback;

    private ISycnCallback mISycnCallback;

    //用户补充信息回调
    private ISFDUserInfoSupplementCallback mSFDUserInfoCallback;

    //二次认证回调
    private IAutoAuthLoginCallback mAutoAuthLoginCallback;

    //登录成功回调
    private ILoginFinishCallback mILoginFinishCallback;

    //判断token是否过期回调
    //服务端时间
    private ICheckTimeCallback iCheckTimeCallback;

    //新版本升级信息bean
    private AppInfoBean mAppInfoBean;

    /**
     * Last parsed user. getLocalUserInfo refreshes it from USER_INFO and falls back to it when
     * USER_INFO is empty. accountLogout sets it to null. bindEmailAccount and bindPhoneAccount
     * read it directly.
     */
    private PersonInfoBean personInfoBean = null;

    /**
     * Platform config from getAppConfig. isAutoAuthNa and getFunctionKeyJson rebuild it from the
     * SharedPreferences copy while it is still null, and startReportOnline takes the report
     * interval from it.
     */
    private AppConfigResponse mAppConfig = null;

    private String mLibJson;

    private String mOtherJson;

    //本地用户头像在应用内部存储的路径
    private String mLocalHeadPath;

    //是否显示反馈图标
    /**
     * 是否显示FeedBack图标
     */
    private boolean showFeedbackIcon = false;
    /**
     * Compared against Config.SCREEN_LANDSCAPE by every screen launcher in this class to choose
     * the HD screens over the phone screens.
     */
    private int mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private int mTitleGravity = Gravity.CENTER;

    /**
     * 是否显示验证手机号
     */
    private boolean showVerification = false;

    /**
     * 是否显示身份
     */
    private boolean showIdentity = false;

    /**
     * 是否显示绑定第三方账号
     */
    private boolean showBindAccount = false;

    private boolean isSupportNoEmail = false;

    /**
     * 支持mmkv读取配置大小写字母
     */
    private boolean mmkvToLowerCase = false;

    //用户token默认30天过期，可通过setEffectiveTime(long effectiveTime)修改
    /**
     * 有效期
     */
    private long effectiveTime = 2592000000L;

    //反馈页面使用的反馈bean数据
    public FeedBackBean feedBackBean;


    //module模块fa二次认证登录成功同步到app集合
    public HashMap<String, String> autoAuthTokenMap = new HashMap<>();

    /**
     * Non-null only while online reporting is scheduled. startReportOnline uses the null test to
     * avoid a second schedule, and stopReportOnline clears the field after shutdown.
     */
    private ScheduledExecutorService mReportOnLineExecutor;

    /**
     * A single worker thread, so the account-store writes queued by updatePersonData run one at a
     * time in the order they were submitted.
     */
    private final ExecutorService mPersonDataExecutor = Executors.newSingleThreadExecutor();
    /**
     * Brings syncCallback back onto the main thread after the background account write.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 应用内跟新管理器
     */
    private AppUpdateManager mAppUpdateManager;

    /**
     * 应用内更新信息
     */
    private AppUpdateInfo mAppUpdateInfo;

    /**
     * Timeout task built by startGoogleVersion. The Play update listeners remove it from handler
     * when they answer in time.
     */
    Runnable myRunable;

    /**
     * Bound to the looper of the thread that constructs the instance. It runs the ten-second Play
     * update timeout.
     */
    private Handler handler = new Handler();

    /**
     * Number of activities started but not yet stopped, counted by the lifecycle callbacks in
     * registerActivityLifecycle.
     */
    int count = 0;


    /**
     * 初始化信息
     *
     * @param application Application
     * @param lmsType     登录类型
     * @param isDebug     是否是调试
     */
    public LMS init(Application application, int lmsType, boolean isDebug, LMSPoxy lmsPoxy) {
        // The proxy is stored first because the consent branch below already asks it whether
        // consent and JPush are needed.
        mLmsPoxy = lmsPoxy;
        this.application = application;
        // The application context goes into a static field, so static helpers such as loginWeixin
        // and startBindEmailActivity can use it.
        mContext = application.getApplicationContext();
        mLoginType = lmsType;
        TLog.isDebug = isDebug;

        // 颜色
        Log.d("startup", "--ColorUtil--start");
        ColorUtil.updateSystemColor();
        Log.d("startup", "--ColorUtil--end");

        // SDK-wide consent flag, set by initApi. Once consent has been given, every later init
        // goes straight to initApi.
        boolean privacyAgreement = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_PRIVACY_AGREEMENT, false);
        // Third-party SDKs start only after consent, unless the proxy reports that no consent is
        // needed. Otherwise initApi waits until the privacy dialog's agree button runs it.
        if (privacyAgreement || !mLmsPoxy.needAgreePrivac()) {
            initApi();
        } else {
            // 未同意隐私协议前关闭极光推送数据采集
            if (mLmsPoxy.needInitJPush()) {
                // Before consent, JPush data collection is switched off here. initApi switches it
                // back on before starting JPush.
                JCollectionAuth.setAuth(mContext, false);
            }
        }
        return mInstance;
    }

    /**
     * Runs every start-up step that must wait for privacy consent. init calls it, and so does the
     * agree listener of showPrivacyDialog(Context). Steps later in the method rely on earlier
     * ones, such as the base URL being seeded before setUrlType reads it.
     */
    public void initApi() {
        // Consent is recorded first, so a later init or privacy dialog check does not ask again.
        SPUtils.getInstance(mContext).put(Config.KEY_PRIVACY_AGREEMENT, true);

        // Seeds the default base URL when none is stored. The test also treats the literal text
        // "null" as unset, as setUrlType does.
        String url = (String) SPUtils.getInstance(mContext).get("KEY_BASE_URL");
        if (StringUtils.isEmpty(url) || url.equals("null")) {
            SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://api.platform.example/");
        }
        Log.d("startup", "--XUtils--start");
        x.Ext.init(application);
        Log.d("startup", "--XUtils--end");

        // The account helper is created only here, after consent. Methods that use it before
        // initApi find it null; the history methods check for that.
        mAccountManagerHelper = AccountManagerHelper.getInstance(mContext);
        Log.d("startup", "--getAndroidID--start");
        // The Android ID that getDeviceId returns and that getLogInfo2 prints.
        deviceId = DeviceUtils.getAndroidID();
        Log.d("startup", "--getAndroidID--end");
        //差值为0
        SPUtils.getInstance(mContext).put("differenceTime", 0L);
        Log.d("startup", "--setUrlType--start");
        // Resolves the base URL for the non-DOI case. A host can call setUrlType(true) afterwards
        // to switch to DOI.
        setUrlType(false);
        Log.d("startup", "--setUrlType--end");
        // Fetches platform config without a callback. The reply fills mAppConfig and the Google
        // app id, and starts online reporting.
        if (mLmsPoxy.needInitAppConfig()) {
            getAppConfig(null);
        }

        // Umeng starts only when the proxy supplies an app key. The channel is the value named
        // CHANNEL, read through SystemUtil.getMeteValue.
        if (!StringUtils.isEmpty(mLmsPoxy.getUmengAppKey())) {
            UMEventUtils.INSTANCE.submitPolicyGrantResult(mContext, true);
            String channelCode = SystemUtil.getMeteValue(application, "CHANNEL");
            UMConfigure.init(mContext,  mLmsPoxy.getUmengAppKey(), channelCode, UMConfigure.DEVICE_TYPE_PHONE, mLmsPoxy.getUmengPushSecret());
            UMConfigure.setProcessEvent(true);
        }
        if (!StringUtils.isEmpty(mLmsPoxy.getWxAppId())) {
            // The API object is kept in sApi, which loginWeixin needs. Without a WeChat app id,
            // WeChat login does nothing.
            sApi = initWeiXin(mContext, mLmsPoxy.getWxAppId());
        }
        if (!StringUtils.isEmpty(mLmsPoxy.getBuglyAppId())) {
            CrashReport.initCrashReport(mContext, mLmsPoxy.getBuglyAppId(), true); // 初始化Bugly
        }

        //初始化极光推送
        if (mLmsPoxy.needInitJPush()) {
            JCollectionAuth.setAuth(mContext, true); //初始化极光推送
            JPushInterface.setDebugMode(false);
            JPushInterface.init(mContext);
            TLog.w("bcf", "registrationID=" + JPushInterface.getRegistrationID(mContext));
        }
        // Submits the push terminal once while logged in. addPushTerminal sets
        // KEY_HAS_PUSH_TERMINAL when a reply arrives, which stops later start-ups from sending it
        // again.
        boolean hasPushTerminal = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_HAS_PUSH_TERMINAL, false);
        if (isLogin() && !hasPushTerminal) {
            //提交push terminal
            getPushTerminal(getUserID(), getLoginName());
        }

        if (mLmsPoxy.needCopyAssetsFile()) {
            copyAssetsFile();
        }
    }

    /**
     * 获取账号类型
     *
     * @return
     */
    public String getAccountType() {
        // Falls back to AccountService.KEY_GROUP_ACCOUNT_NEW both when no proxy is set and when
        // the proxy returns an empty account type.
        if (mLmsPoxy == null) {
            return AccountService.KEY_GROUP_ACCOUNT_NEW;
        }
        if (!StringUtils.isEmpty(mLmsPoxy.getAccountType())) {
            return mLmsPoxy.getAccountType();
        }
        return AccountService.KEY_GROUP_ACCOUNT_NEW;
    }

    /**
     * 判断是否配置 了诊断APP
     *
     * @return true 有，false 没有
     */
    public boolean isHasOpenDiagnose() {
        // Like the other proxy getters that follow, this answers with false, an empty string, 0 or
        // no action while init has not stored a proxy.
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.isHasOpenDiagnose();
    }

    /**
     * 返回诊断APP
     */
    public void backDiagnoseApp() {
        if (mLmsPoxy == null) {
            return;
        }
        mLmsPoxy.backDiagnoseApp();
    }

    /**
     * 获取用户创建账号时使用的产品/渠道
     *
     * @return
     */
    public String getProductType() {
        if (mLmsPoxy == null) {
            return "";
        }
        return mLmsPoxy.getProductType();
    }

    /**
     * 获取用户创建账号时使用的产品/渠道
     *
     * @return
     */
    public int getChannelType() {
        if (mLmsPoxy == null) {
            return 0;
        }
        return mLmsPoxy.getChannelType();
    }

    /**
     * 获取AppKey
     *
     * @return
     */
    public String getAppKey() {
        if (mLmsPoxy == null) {
            return "";
        }
        return mLmsPoxy.getAppKey();
    }

    /**
     * 获取AppSecret
     *
     * @return
     */
    public String getAppSecret() {
        if (mLmsPoxy == null) {
            return "";
        }
        return mLmsPoxy.getAppSecret();
    }

    /**
     * app 内部分支应用标识，默认为空
     *
     * @return
     */
    public String getSoftwareCode() {
        if (mLmsPoxy == null) {
            return "";
        }
        return mLmsPoxy.getSoftwareCode();
    }

    /**
     * app是否需要验证功能
     *
     * @return
     */
    public boolean isShowVerification() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.isShowVerification();
    }

    /**
     * app是否支持更换邮箱功能
     *
     * @return
     */
    public boolean isSupportChangeEmail() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.isSupportChangeEmail();
    }

    public boolean isShowSubscriptionManage() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.isShowSubscriptionManage();
    }

    public boolean needI18nContextWrapper() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.needI18nContextWrapper();
    }

    public boolean isSupportCamera() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.isSupportCamera();
    }

    /**
     * 前往订阅管理
     */
    public void gotoSubscriptionManager() {
        if (mLmsPoxy == null) {
            return;
        }
        mLmsPoxy.gotoSubscriptionManager();
    }

    /**
     * 选择报告
     *
     * @param reportId 报告id
     * @param reSelect 是否重新选择
     */
    public void selectReport(int reportId, int reSelect) {
        if (mLmsPoxy == null) {
            return;
        }
        mLmsPoxy.selectReport(reportId, reSelect);
    }

    /**
     * 选择报告
     *
     * @param reportId 报告列表
     * @param reSelect 是否重新选择
     */
    public void selectReport(List<ReportFeedbackBean> reportId, int reSelect) {
        if (mLmsPoxy == null) {
            return;
        }
        mLmsPoxy.selectReport(reportId, reSelect);
    }

    /**
     * app是否需要设置诊断报告功能
     *
     * @return
     */
    public boolean isShowDiagnosisReport() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.isShowDiagnosisReport();
    }

    /**
     * app是否显示身份功能
     *
     * @return
     */
    public boolean isShowIdentity() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.isShowIdentity();
    }

    /**
     * app是否显示绑定第三方账号功能
     *
     * @return
     */
    public boolean isShowBindAccount() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.isShowBindAccount();
    }

    /**
     * 返回秘钥，默认为空
     *
     * @return
     */
    public String getAuthSecret() {
        if (mLmsPoxy == null) {
            return "";
        }
        return mLmsPoxy.getAuthSecret();
    }

    /**
     * 获取google appid
     *
     * @return
     */
    public String getGoogleAppID() {
        // Config.GOOGLE_APP_ID is filled by getAppConfig from the server's custom json. Until that
        // happens, the proxy's Google app id is returned.
        if (StringUtils.isEmpty(Config.GOOGLE_APP_ID)) {
            return mLmsPoxy.getGoogleAppId();
        } else {
            return Config.GOOGLE_APP_ID;
        }
    }

    public boolean mmkvToLowerCase() {
        if (mLmsPoxy == null) {
            return false;
        }
        return mLmsPoxy.mmkvToLowerCase();
    }

    /**
     * 展示应用隐私声明弹窗
     *
     * @param context
     */
    public void showPrivacyDialog(Context context) {
        // The dialog appears only while consent is missing. Agreeing runs initApi. Umeng is told
        // that consent is not granted at the moment the dialog opens.
        boolean privacyAgreement = (boolean) SPUtils.getInstance(context).get(Config.KEY_PRIVACY_AGREEMENT, false);
        if (!privacyAgreement) {
            new LmsPrivacyDialog(context).setAgreeListener(v -> {
                //初始化
                initApi();
            }).setRejectListener(null).show();
            UMEventUtils.INSTANCE.submitPolicyGrantResult(context, false);
        }
    }

    /**
     * 展示应用隐私声明弹窗
     *
     * @param context
     */
    public void showPrivacyDialog(Context context, View.OnClickListener agreeListener, View.OnClickListener rejectListener) {
        boolean privacyAgreement = (boolean) SPUtils.getInstance(context).get(Config.KEY_PRIVACY_AGREEMENT, false);
        if (!privacyAgreement) {
            // The host's own listeners handle agree and reject here. Nothing in this variant calls
            // initApi, so the host's agree listener must call it for the SDKs to start.
            new LmsPrivacyDialog(context).setAgreeListener(agreeListener).setRejectListener(rejectListener).show();
            UMEventUtils.INSTANCE.submitPolicyGrantResult(context, false);
        }
    }

    public int getAppType() {
        // setUrlType reads this value; 1 selects the partner base URL on channels other than the
        // one compared with "international".
        return mLmsPoxy.getAppType();
    }

    /**
     * 设置请求地址
     *
     * @param isDOIPrivacyUrl - true：DOI , false：ALL
     */
    public LMS setUrlType(boolean isDOIPrivacyUrl) {
        // Remembered for getEnvType and isDOIProject.
        mIsDOIProject = isDOIPrivacyUrl;
        String baseUrl = (String) SPUtils.getInstance(mContext).get("KEY_BASE_URL");

        TLog.w("bcf", "--setUrlType--baseUrl=" + baseUrl);

        // 非调试模式，或保存的地址为默认/空时，重置为正式地址
        if (!TLog.isDebug || TextUtils.equals(baseUrl, "https://api.platform.example/") || baseUrl.isEmpty() || TextUtils.equals(baseUrl, "null")) {
            // The literal "international" is compared with the channel constant. When they match,
            // LoginTypeToolKt.isDoi() chooses between the DOI base URL and the platform path.
            // Otherwise getAppType() == 1 chooses the partner URL over the default.
            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                if (LoginTypeToolKt.isDoi()) {
                    SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://doi.platform.example/");
                    baseUrl = "https://doi.platform.example/";
                } else {
                    SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://cn-api.platform.example/plat/");
                    baseUrl = "https://cn-api.platform.example/plat/";
                }
            } else {
                if (getAppType() == 1) {
                    SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://api.partner.example/");
                    baseUrl = "https://api.partner.example/";
                } else {
                    SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://api.platform.example/");
                    baseUrl = "https://api.platform.example/";
                }
            }
        }


        if (isDOIPrivacyUrl && "null".equals(baseUrl)) {
            baseUrl = "https://doi.platform.example/";
        }
        // UrlConstant receives the chosen base URL and the DOI flag. getEnvType and the log texts
        // read its BASE_URL back.
        UrlConstant.setBaseUrl(baseUrl, isDOIPrivacyUrl);
        return mInstance;
    }

    /**
     * 根据当前请求地址获取环境
     *
     * @return -1=未知地址
     */
    public int getEnvType() {
        // Compares UrlConstant.BASE_URL with fixed addresses by exact text, so any difference in
        // scheme, port or trailing slash yields -1. DOI mode knows only 0 and 2, the other mode 0,
        // 1 and 2, and two different production addresses both give 2.
        int envType = -1;
        if (mIsDOIProject) {
            if (TextUtils.equals(UrlConstant.BASE_URL, "http://devapi.platform-dev.example:8012/")) {
                envType = 0;
            } else if (TextUtils.equals(UrlConstant.BASE_URL, "https://doi.platform.example/")) {
                envType = 2;
            }
        } else {
            if (TextUtils.equals(UrlConstant.BASE_URL, "http://dev-app.platform-dev.example:8015/")) {
                envType = 0;
            } else if (TextUtils.equals(UrlConstant.BASE_URL, "http://office-api.platform.example:8022/")) {
                envType = 1;
            } else if (TextUtils.equals(UrlConstant.BASE_URL, "https://api.platform.example/")
                    || TextUtils.equals(UrlConstant.BASE_URL, "https://api.partner-cn.example/")) {
                envType = 2;
            }
        }
        return envType;
    }

    /**
     * 返回当前登录账号类型
     *
     * @return 登录账号类型
     */
    public int getLoginAccountType() {
        // Gives -1 when logged out or when no LOGIN_TYPE is stored. For example, a password login
        // by email through loginNew stores "2", which parses to 2.
        if (!isLogin()) {
            return -1;
        }
        if (StringUtils.isEmpty(accountLoginType)) {
            accountLoginType = mAccountManagerHelper.getAccountDataByKey("LOGIN_TYPE", false);
        }

        return !StringUtils.isEmpty(accountLoginType) ? Integer.parseInt(accountLoginType) : -1;
    }

    /**
     * An empty argument stores the current system language, so getLanguage always finds an
     * explicit value.
     */
    public LMS setLanguage(String lang) {
        //有传入语言类型使用传入的，未传使用跟随系统
        if (TextUtils.isEmpty(lang)) {
            lang = LanguageUtil.getCurrentLanguage();
        }

        SPUtils.getInstance(mContext).put(Config.KEY_LANGUAGE, lang);
        return mInstance;
    }

    public String getLanguage() {
        // The literal "null" means nothing is stored and returns the current language unmapped.
        // "zh-CN" or "zh_CN" become "CN", "zh-TW" or "zh_TW" become "HK", and any other value,
        // such as "en", is returned unchanged.
        String lang = (String) SPUtils.getInstance(mContext).get(Config.KEY_LANGUAGE);
        if (TextUtils.equals("null", lang)) {
            return LanguageUtil.getCurrentLanguage();
        }
        if (TextUtils.equals(lang, "zh-CN") || TextUtils.equals(lang, "zh_CN")) {
            lang = "CN";
        } else if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh_TW")) {
            lang = "HK";
        }

        return lang;
    }

    /**
     * Builds a JSON snapshot of app, device and, when logged in, account fields. WriteMapNullValue
     * keeps absent values as explicit nulls, so readers such as getLogInfo2 find every key.
     */
    public String getMobileInfo() {
        MobileInfoBean mobileInfoBean = new MobileInfoBean();

        mobileInfoBean.versionName = SystemUtil.getAppVersionName(mContext);
        mobileInfoBean.versionCode = SystemUtil.getAppVersionCode(mContext);
        mobileInfoBean.sdkVersion = "4.76.005";//SDK版本信息
        mobileInfoBean.availMemory = SystemUtil.getAvailMemory(mContext); // 手机可用内存
        mobileInfoBean.availExternalStorage = SystemUtil.getAvailableExternalStorage(mContext);//手机可用外部存储
        mobileInfoBean.model = android.os.Build.MODEL; // 手机型号
        mobileInfoBean.display = Build.DISPLAY;//系统版本名
        mobileInfoBean.language = getLanguage();
        mobileInfoBean.systemLanguage = LanguageUtil.getSystemLocal().getLanguage();//系统语言
        mobileInfoBean.brand = Build.BRAND;//品牌
        mobileInfoBean.phoneVersion = android.os.Build.VERSION.RELEASE; // 手机版本号
        mobileInfoBean.currentTime = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");//当前时间
        mobileInfoBean.timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

        if (isLogin()) {
            mobileInfoBean.email = getLoginName();//当前登陆邮箱
            mobileInfoBean.userId = getUserID();//当前登陆用户id
            mobileInfoBean.dorritroId = getLocalUserInfo() != null ? getLocalUserInfo().dorritroId : "";//当前登陆topdonId
        }

        mobileInfoBean.resolution = SystemUtil.getResolution(mContext); //分辨率 单位：px 宽x高
        mobileInfoBean.screenInch = SystemUtil.getScreenInch(mContext); //屏幕尺寸  单位：inch
        TLog.i("bcf", "\u624b\u673a\u76f8\u5173\u4fe1\u606f\uff1a" + JSONObject.toJSONString(mobileInfoBean, SerializerFeature.WriteMapNullValue));
        return JSONObject.toJSONString(mobileInfoBean, SerializerFeature.WriteMapNullValue);
    }



    /**
     * Produces the plain-text environment block for a feedback report from the car info. Any
     * exception, including a device that has no Bluetooth adapter, returns only the error heading
     * and the exception message instead of a partial block.
     */
    public String setMobileInfo(CarInfoBean carInfoBean) {
        try {
            StringBuilder mobileInfo = new StringBuilder();
            // getFeedbackType() of 0 gives the in-diagnosis entry label; any other value gives the
            // settings label.
            mobileInfo.append("\n[运行环境]\nApp信息\n")
                    .append("App版本：" + SystemUtil.getAppVersionName(mContext)).append("\n")
                    .append("App语言：" + getLanguage()).append("\n")
                    .append("LMS版本：4.76.005").append("\n")
                    .append("当前服务器：" + UrlConstant.BASE_URL).append("\n")
                    .append("反馈入口：" + (carInfoBean.getFeedbackType() == 0 ? "诊断内反馈" : "设置内反馈")).append("\n\n");

            mobileInfo.append("运行平台").append("\n")
                    .append("手机品牌：" + Build.BRAND).append("\n")
                    .append("手机型号：" + Build.MODEL).append("\n")
                    .append("CPU架构：" + SystemUtil.getCpuInfo()).append("\n")
                    .append("系统版本：" + Build.VERSION.RELEASE).append("\n")
                    .append("内核版本：" + Build.DISPLAY).append("\n")
                    .append("系统语言：" + LanguageUtil.getSystemLocal().getLanguage()).append("\n")
                    .append("可用运行内存：" + SystemUtil.getAvailMemory(mContext)).append("\n")
                    .append("可用存储：" + SystemUtil.getAvailableExternalStorage(mContext)).append("\n")
                    .append("分辨率：" + SystemUtil.getResolution(mContext)).append("\n")
                    .append("尺寸：" + SystemUtil.getScreenInch(SystemUtil.getCurrentActivity())).append("\n\n");

            mobileInfo.append("产品信息").append("\n")
                    .append("最后一次连接的SN：" + carInfoBean.getSn()).append("\n")
                    .append("最后一次连接的固件版本号：" + carInfoBean.getFwVersion()).append("\n\n");


            mobileInfo.append("权限信息").append("\n");
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // These lines report whether Bluetooth and the GPS provider are switched on, not
            // whether the runtime permissions are granted.
            boolean blePermissions = mBluetoothAdapter.isEnabled();
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean locationPermissions = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            mobileInfo.append("蓝牙权限：").append(blePermissions ? "开" : "关").append("\n");
            mobileInfo.append("位置权限：").append(locationPermissions ? "开" : "关").append("\n\n");

            mobileInfo.append("时间信息").append("\n")
                    .append("手机本地时间：" + DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")).append("\n")
                    .append("手机本地时区：" + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)).append("\n")
                    .append("手机本地日历：无").append("\n\n");

            mobileInfo.append("诊断信息").append("\n");
            // Empty car fields print as the placeholder 无 (none), so each line is always present.
            String sCarLibVersion = TextUtils.isEmpty(carInfoBean.getVersion()) ? "无" : carInfoBean.getVersion();
            String sCarName = TextUtils.isEmpty(carInfoBean.getName()) ? "无" : carInfoBean.getName();

            String sVin = TextUtils.isEmpty(carInfoBean.getVinCode()) ? "无" : carInfoBean.getVinCode();
            String sLanguage = TextUtils.isEmpty(carInfoBean.getLanguage()) ? "无" : carInfoBean.getLanguage();
            mobileInfo.append("车型品牌：" + sCarName).append("\n");
            mobileInfo.append("车辆信息:").append("\n");
            mobileInfo.append("车辆VIN：" + sVin).append("\n");
            mobileInfo.append("语言：" + sLanguage).append("\n");
            mobileInfo.append("车型静态库版本：无").append("\n");
            mobileInfo.append("车型资源库版本：" + sCarLibVersion).append("\n");
            // The main-car name and version lines are added only when those fields are set.
            if (!TextUtils.isEmpty(carInfoBean.getMainName())) {
                mobileInfo.append("主车车型：" + carInfoBean.getMainName()).append("\n");
            }
            if (!TextUtils.isEmpty(carInfoBean.getMainVersion())) {
                mobileInfo.append("主车版本：" + carInfoBean.getMainVersion()).append("\n");
            }
            mobileInfo.append("\n");
            return mobileInfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "\n异常信息\n" + e.getMessage();
        }

    }

    /**
     * An empty url is ignored, so the value already in Config stays. clickStatement may later
     * replace it with the server's url.
     */
    public LMS setPrivacyPolicy(String url) {
        if (!TextUtils.isEmpty(url)) {
            Config.PRIVACY_POLICY = url;
        }
        return mInstance;
    }

    public LMS setServicesAgreement(String url) {
        if (!TextUtils.isEmpty(url)) {
            Config.SERVICES_AGREEMENT = url;
        }
        return mInstance;
    }

    /**
     * @函数功能 SP保存用户资料
     */
    private void setUserInfo() {
        // Copies the account-store user into SharedPreferences under the same keys that
        // saveLoginBean writes. It is skipped when the store has no user or its login name is
        // empty or the text "null", and exceptions are only logged.
        try {
            if (mAccountManagerHelper.isLogin()) {
                PersonInfoBean user = mAccountManagerHelper.getLocalUserInfo();
                String loginName = mAccountManagerHelper.getLoginName();
                if (user != null && !TextUtils.isEmpty(loginName) && !loginName.equals("null")) {
                    user.setLoginName(loginName);
                    SPUtils.getInstance(mContext).put("USER_INFO", JSONObject.toJSONString(user));
                    SPUtils.getInstance(mContext).put("USER_ID", String.valueOf(user.getUserId()));  //存uid
                    SPUtils.getInstance(mContext).put("DORRITRO_ID", user.getDorritroId());
                    SPUtils.getInstance(mContext).put("TOKEN", user.getToken());
                    SPUtils.getInstance(mContext).put("REFRESH_TOKE", user.getRefreshToken());
                    TLog.w("bcf", "用户已登录，保存用户信息到sp");
                    //保存邮箱
                    if (!StringUtils.isEmpty(loginName)) {
                        SPUtils.getInstance(mContext).put("EMAIL", loginName);
                    }
                }
            }
        } catch (Exception e) {
            TLog.w("bcf", e.getMessage());
        }
    }

    /**
     * @函数功能 设置自动登录
     */
    public LMS setAutoLogin(boolean isAutoLogin) {
        Config.AUTO_LOGIN = isAutoLogin;
        return mInstance;
    }


    /**
     * @param wxAppId
     * @函数功能 注册微信
     */
    public static IWXAPI initWeiXin(Context pContext, String wxAppId) {
        // The third argument of createWXAPI turns on signature checking. registerApp must run
        // before sendReq can reach WeChat.
        IWXAPI api = WXAPIFactory.createWXAPI(pContext, wxAppId, true);
        api.registerApp(wxAppId);
        return api;
    }

    /**
     * @函数功能 微信登录
     */
    public static void loginWeixin(String jumpPage) {
        // Before initApi has created sApi this returns silently. A missing WeChat app shows a
        // toast instead. The jump page travels in state, which WeChat echoes back in its auth
        // response.
        if (sApi == null) {
            return;
        }
        if (!sApi.isWXAppInstalled()) {
            TToast.shortImageToast(mContext, R.string.lms_install_weixin_hint);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = jumpPage;
        sApi.sendReq(req);
        UMEventUtils.INSTANCE.setDCEvent("Event_ClickWechat");
    }


    /**
     * @param loginBean
     * @函数功能 登录回掉
     */
    public void loginCallback(LoginBean loginBean) {
        // Delivers to the callback stored by activityLogin or dialogLogin, then clears it, so each
        // stored callback hears at most one result.
        if (mILoginCallback != null) {
            mILoginCallback.callback(loginBean);
        }
        mILoginCallback = null;
    }

    /**
     * @param registerBean
     * @函数功能 注册回调
     */
    public void registerCallback(RegisterBean registerBean) {
        if (mIRegisterCallback != null) {
            mIRegisterCallback.callback(registerBean);
        }
        mIRegisterCallback = null;
    }

    /**
     * @param isSyncSuccess
     * @函数功能 同步回掉
     */
    public void syncCallback(boolean isSyncSuccess) {
        // true arrives from updatePersonData after the account store accepted the new user;
        // syncUserInfo sends false when its request fails. The callback is cleared after use.
        if (mISycnCallback != null) {
            mISycnCallback.syncback(isSyncSuccess);
        }
        mISycnCallback = null;
    }

    /**
     * @函数功能 退出登录回掉
     */
    public void logoutCallback() {
        // Online reporting stops before the callback runs, so the caller is notified with
        // reporting already off.
        stopReportOnline();
        if (mILogoutCallback != null) {
            mILogoutCallback.callback();
        }
        mILogoutCallback = null;
    }

    /**
     * Lifecycle callbacks are registered only in the main process. Each call registers a further
     * set, so this is meant to be called once.
     */
    public LMS setCheckTimeCallback(ICheckTimeCallback checkTimeCallback) {
        if (ProcessUtils.isMainProcess()) {
            //注册Application状态监听
            registerActivityLifecycle();
        }
        iCheckTimeCallback = checkTimeCallback;
        return mInstance;
    }


    public void activityLoginOther() {
        // Landscape always opens the HD code screen. In portrait on the channel compared with
        // "international", login type 3 or the Ts001 build get a code screen (the DOI one when
        // isInternational is set) and everything else gets one-key login. Other channels go to the
        // code screen.
        if (mScreenOrientation == Config.SCREEN_LANDSCAPE) {
            HDLoginForCodeActivity.Companion.startActivity(mContext, false);
        } else {
            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                if (mLoginType == 3 || LoginTypeToolKt.isTs001()) {
                    if (isInternational) {
                        DoiLoginForCodeActivity.startActivity(mContext);
                    } else {
                        LoginForCodeActivity.startActivity(mContext);
                    }
                } else { //一键登录
                    LoginForOneKeyActivity.startActivity(mContext);
                }
            } else {
                LoginForCodeActivity.startActivity(mContext);
            }
        }
    }

    /**
     * In landscape the HD screen is chosen by channel type, 0 versus any other value. In portrait,
     * when saved accounts exist (outside the login-type-3 branch), the account picker opens
     * instead of a fresh login screen.
     */
    public void activityLoginNew(boolean isHome) {

        if (mScreenOrientation == Config.SCREEN_LANDSCAPE) {
            if(getInstance().getChannelType() == 0) {
                HDLoginForCodeActivity.Companion.startActivity(mContext, isHome);
            }else {
                HDLoginForCodeChinaActivity.Companion.startActivity(mContext, isHome);
            }
        } else {
            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                if (mLoginType == 3) {
                    if (isInternational) { //DOI版
                        DoiLoginForCodeActivity.startActivity(mContext);
                    } else {
                        LoginForCodeActivity.startActivity(mContext);
                    }
                } else { //一键登录
                    // 已有账号时跳转至账号选择页面
                    if (!mAccountManagerHelper.getAllAccount().isEmpty()) {
                        SelectAccountActivity.startActivity(mContext);
                    } else {
                        LoginForOneKeyActivity.startActivity(mContext);
                    }
                }
            } else {

                // 已有账号时跳转至账号选择页面
                if (!mAccountManagerHelper.getAllAccount().isEmpty()) {
                    SelectAccountActivity.startActivity(mContext);
                } else {
                    LoginForCodeActivity.startActivity(mContext);
                }
            }
        }

    }


    /**
     * Both stored callbacks are cleared first, so a login started here reports to no earlier
     * caller.
     */
    public void activityLogin(boolean isHome) {
        mILoginCallback = null;
        mISycnCallback = null;
        activityLoginNew(isHome);
    }


    /**
     * @函数功能 页面登录
     */
    public void activityLogin() {
        activityLogin(null, null);
    }

    /**
     * @param loginCallback
     * @函数功能 页面登录只获取结果
     */
    public void activityLogin(ILoginCallback loginCallback) {
        activityLogin(loginCallback, null);
    }

    /**
     * @param loginFinishCallback
     * @函数功能 页面登录只获取结果
     */
    public void activityLogin(ILoginFinishCallback loginFinishCallback) {
        // The flag is reset so the new finish callback is treated as not yet delivered.
        hasFinishCallback = false;
        mILoginFinishCallback = loginFinishCallback;
        activityLoginNew(false);
    }

    /**
     * @param loginCallback 登录回掉
     * @param syncCallback  同步回掉
     * @函数功能 页面登录
     */
    public void activityLogin(ILoginCallback loginCallback, ISycnCallback syncCallback) {
        mILoginCallback = loginCallback;
        mISycnCallback = syncCallback;
        activityLoginNew(false);
    }

    public void activityLogin(ILoginCallback loginCallback, ISycnCallback syncCallback,boolean isHome, Bitmap bitmapCloseLogin, Bitmap bitmapLoginSuccess){
        mILoginCallback = loginCallback;
        mISycnCallback = syncCallback;
        activityLoginNew(false);
    }

    public void activityLogin(boolean isHome, Bitmap bitmapCloseLogin, Bitmap bitmapLoginSuccess) {
        activityLoginNew(false);

    }


    /**
     * @param isSuccess true 删除账号 false 取消 userId uid
     * @函数功能 删除账号回调
     */
    public void setDeleteUser(boolean isSuccess, String userId) {
        LmsDelUserActivity.getInstance().delUser(isSuccess, userId);
    }

    /**
     * @函数功能 跳转环境切换页面
     */
    public void activityEnv() {
        LmsEnvConfigureActivity.startActivity(mContext);
    }

    /**
     * The bean is kept in the public field as well as passed to the screen; landscape chooses the
     * HD feedback screen.
     */
    public void activityFeedback(FeedBackBean feedBackBean) {
        this.feedBackBean = feedBackBean;
        if (mScreenOrientation == Config.SCREEN_LANDSCAPE) {
            HDFeedbackActivity.startActivity(mContext, feedBackBean);
        } else {
            FeedbackActivity.startActivity(mContext, feedBackBean);
        }
    }

    public void activityFeedbackLog() {
        if (mScreenOrientation == Config.SCREEN_LANDSCAPE) {
            HDFeedbackLogActivity.startActivity(mContext);
        } else {
            FeedbackLogActivity.startActivity(mContext);
        }
    }


    public void activityInfo() {
        // Opens the info screen with empty library and other json strings.
        LmsInfoActivity.startActivity(mContext, "", "");
    }

    public void activityInfo(String libJson, String otherJson) {
        setLibJson(libJson);
        setOtherJson(otherJson);
        LmsInfoActivity.startActivity(mContext, mLibJson, mOtherJson);
    }

    public void dialogLogin() {
        dialogLogin(null, null);
    }

    public void dialogLogin(ILoginCallback loginCallback) {
        dialogLogin(loginCallback, null);
    }

    /**
     * Opens the dialog-style login screen in mode 0. Results reach the stored callbacks through
     * loginCallback and syncCallback.
     */
    public void dialogLogin(ILoginCallback loginCallback, ISycnCallback syncCallback) {
        mILoginCallback = loginCallback;
        mISycnCallback = syncCallback;
        LmsLoginDialogActivity.startActivity(mContext, 0);
    }


    public void initGreendao() {
        initGreendao(true);
    }


    /**
     * A logged-out caller is sent to login instead; the user info and password screens below
     * follow the same rule.
     */
    public void activityModifyName() {
        if (!isLogin()) {
            activityLogin();
        } else {
            if (mScreenOrientation == Config.SCREEN_LANDSCAPE) {
                HDModifyNameActivity.startActivity(mContext);
            } else {
                LmsModifyNameActivity.startActivity(mContext);
            }
        }
    }

    /**
     * Stores the logout callback, so logoutCallback can notify the caller if the user signs out
     * from the info screen.
     */
    public void activityUserInfo(ILogoutCallback logoutCallback) {
        mILogoutCallback = logoutCallback;
        activityUserInfo();
    }


    /**
     * @函数功能 跳转用户信息
     */
    public void activityUserInfo() {
        if (!isLogin()) {
            activityLogin();
        } else {
            if (mScreenOrientation == Config.SCREEN_LANDSCAPE) {
                HDUserInfoActivity.startActivity(mContext);
            } else {
                LmsUserInfoActivity.startActivity(mContext);
            }
        }
    }


    public void activityModifyPass() {
        if (!isLogin()) {
            activityLogin();
        } else {
            LmsModifyPassActivity.startActivity(mContext);
        }
    }


    public void clearCache() {
        ImageUtil.clearCache();
    }


    /**
     * Writes the user to SharedPreferences at once, so isLogin and getToken see it immediately. It
     * then updates the account store on the single background thread and reports
     * syncCallback(true) on the main thread only when that write succeeds. A failed or throwing
     * write only logs.
     */
    public void updatePersonData(PersonInfoBean infoBean) {
        personInfoBean = infoBean;
        // The same JSON text goes to both stores, so they hold identical user data.
        String userJson = JSONObject.toJSONString(infoBean);
        SPUtils.getInstance(mContext).put("USER_INFO", userJson);
        SPUtils.getInstance(mContext).put("USER_ID", String.valueOf(infoBean.getUserId()));  //存uid
        SPUtils.getInstance(mContext).put("DORRITRO_ID", infoBean.getDorritroId());
        SPUtils.getInstance(mContext).put("TOKEN", infoBean.getToken());
        SPUtils.getInstance(mContext).put("REFRESH_TOKE", infoBean.getRefreshToken());
        mPersonDataExecutor.execute(() -> {
            try {
                boolean isSuccess = mAccountManagerHelper.updatePersonDataJson(userJson);
                if (isSuccess) {
                    mMainHandler.post(() -> syncCallback(true));
                }
            } catch (Exception e) {
                TLog.e("bcf", "updatePersonData account data failed: " + e.getMessage());
            }
        });
    }

    /**
     * Logged in means only that USER_INFO in SharedPreferences is non-empty; tokens and expiry are
     * not checked. accountLogout writes an empty string there, which ends the session.
     */
    public boolean isLogin() {
        boolean isLgoin = !TextUtils.isEmpty((String) SPUtils.getInstance(mContext).get("USER_INFO", ""));
        TLog.i("bcf", "isLgoin==" + isLgoin);
        return isLgoin;
    }


    /**
     * Like getToken, getRefreshToken and getUserID below, this returns "" when logged out or when
     * reading the preference throws.
     */
    public String getDorritroId() {
        try {
            if (!isLogin()) {
                return "";
            } else {
                String idStr = (String) SPUtils.getInstance(mContext).get("DORRITRO_ID", "");
                TLog.i("bcf", "查询topdonId=: " + idStr);
                return idStr;
            }
        } catch (Exception e) {
            TLog.i("bcf", "getDorritroId.Exception==" + e.getMessage());
            return "";
        }
    }


    public String getToken() {
        try {
            if (!isLogin()) {
                return "";
            } else {
                String token = (String) SPUtils.getInstance(mContext).get("TOKEN", "");
                // 不在日志中输出令牌内容
                TLog.i("bcf", "token=: " + (TextUtils.isEmpty(token) ? "" : "***"));
                return token;
            }
        } catch (Exception e) {
            TLog.i("bcf", "getToken.Exception==" + e.getMessage());
            return "";
        }
    }


    public String getRefreshToken() {
        try {
            if (!isLogin()) {
                return "";
            } else {
                String refreshToken = (String) SPUtils.getInstance(mContext).get("REFRESH_TOKE", "");
                // 不在日志中输出令牌内容
                TLog.i("bcf", "getRefreshToken=: " + (TextUtils.isEmpty(refreshToken) ? "" : "***"));
                return refreshToken;
            }
        } catch (Exception e) {
            TLog.i("bcf", "getRefreshToken.Exception==" + e.getMessage());
            return "";
        }
    }


    public String getUserID() {
        try {
            if (!isLogin()) {
                return "";
            } else {
                String userId = (String) SPUtils.getInstance(mContext).get("USER_ID", "");
                TLog.i("bcf", "getUserID=: " + userId);
                return userId;
            }
        } catch (Exception e) {
            TLog.i("bcf", "getUserID.Exception==" + e.getMessage());
            return "";
        }
    }


    /**
     * @函数功能 返回用户登录账号
     */
    public String getLoginName() {
        // The login name comes from the parsed USER_INFO, where the login paths stored the account
        // used to log in.
        try {
            if (!isLogin()) {
                return "";
            }
            PersonInfoBean userInfo = getLocalUserInfo();
            if (userInfo == null) {
                return "";
            }
            TLog.i("bcf", "getLoginName==" + userInfo.getLoginName());
            return userInfo.getLoginName();
        } catch (Exception e) {
            TLog.i("bcf", "getLoginName.Exception==" + e.getMessage());
            return "";
        }
    }



    /**
     * Encoded password kept in the account store. The login methods compare user input with it to
     * recognise a password filled from storage.
     */
    public String getLoginPass() {
        return mAccountManagerHelper.getAccountDataByKey("PASS", true);
    }

    /**
     * Text form of the server time recorded at the last login or token refresh.
     * checkRefreshTokenTime parses it.
     */
    public String getLastRefreshTokenTime() {
        String lastRefreshTime = mAccountManagerHelper.getAccountDataByKey("LAST_REFRESH_TOKEN_TIME", true);
        return lastRefreshTime;
    }

    public long getServiceTimes() {
        return TimeManager.getInstance().getServiceTime();
    }

    /**
     * The push terminal is deleted before accountLogout, because getDeletePushTerminal reads
     * getToken and getDorritroId, and those return empty strings once USER_INFO is cleared.
     */
    public void logout() {
        if (isLogin() && mLmsPoxy.needInitJPush()) {
            getDeletePushTerminal();
        }
        accountLogout();
    }

    /**
     * Local sign-out without contacting the server. logoutCallback runs before the preference keys
     * are cleared, so a logout callback still sees isLogin() as true.
     */
    public void accountLogout() {
        mAccountManagerHelper.isLogin = false;
        mAccountManagerHelper.removeAccount();
        personInfoBean = null;
        logoutCallback();
        mAccountManagerHelper.setLogout();
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGOFF));

        UMEventUtils.INSTANCE.setDCEvent("Event_Pub_LogOff");

        // Signs out of Google only when the last login went through Google, and clears that flag
        // in every case.
        if (GoogleUtils.getInstance().isGoogleLogin()) {
            GoogleUtils.getInstance().getGoogleSignInClient(mContext).signOut();
        }
        GoogleUtils.getInstance().setGoogleLogin(false);

        SPUtils.getInstance(mContext).put("USER_INFO", "");
        SPUtils.getInstance(mContext).put("USER_ID", "");
        SPUtils.getInstance(mContext).put("DORRITRO_ID", "");
        SPUtils.getInstance(mContext).put("TOKEN", "");
        SPUtils.getInstance(mContext).put("REFRESH_TOKE", "");

    }

    public void deleteAccount(String email) {

        mAccountManagerHelper.removeDeleteAccount(email);

    }

    /**
     * These checks compare the proxy's software code with fixed product codes; an empty code gives
     * false.
     */
    public boolean isAd800() {
        if (StringUtils.isEmpty(mLmsPoxy.getSoftwareCode())) return false;
        return mLmsPoxy.getSoftwareCode().equals("ArtiDiag800_BT_2_DisplaySW_Adr");
    }
    public boolean isAd500() {
        if (StringUtils.isEmpty(mLmsPoxy.getSoftwareCode())) return false;
        return mLmsPoxy.getSoftwareCode().equals("ArtiDiag500_DisplaySW_Adr") || mLmsPoxy.getSoftwareCode().equals("ArtiDiag_Moto_DisplaySW_Adr");
    }

    public boolean isAd800AndAd500() {
        if (StringUtils.isEmpty(mLmsPoxy.getSoftwareCode())) return false;
        return mLmsPoxy.getSoftwareCode().equals("ArtiDiag800_BT_2_DisplaySW_Adr") || mLmsPoxy.getSoftwareCode().equals("DS600_DisplaySW_Adr") || mLmsPoxy.getSoftwareCode().equals("ArtiDiag500_DisplaySW_Adr") || mLmsPoxy.getSoftwareCode().equals("ArtiDiag_Moto_DisplaySW_Adr");
    }

    /**
     * 用户登录成功后告知子系统用户信息和登录成功，包括其它账户信息
     */
    public void sendLoginBroadcast() {
        // Refreshes the cached user from the account store, notifies in-process receivers of the
        // login, then runs the clock-skew check with the stored check-time callback.
        TLog.e("bcf", "sendLoginBroadcast: ");
        personInfoBean = mAccountManagerHelper.getLocalUserInfo();
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGIN));
        checkServerTime(iCheckTimeCallback);
    }

    /**
     * 退出登录
     */
    public void sendLogoffBroadcast() {
        TLog.e("bcf", "sendLogoffBroadcast: ");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGOFF));
    }

    /**
     * 登录事件，
     * 传入的密码与已保存的密码相同时，先解码再加密上传
     * @param email
     * @param pass
     */
    public void login(String email, String pass, ILoginCallback callback) {
        login(email, pass, true, callback);
    }

    public void login(String email, String pass, boolean needSyncUserInfo, ILoginCallback callback) {
        login(email, pass, needSyncUserInfo, callback, null);
    }

    /**
     * Password login. DOI builds send account and password in the body; other builds send
     * username, password, grant type and scope in the query. Input that equals the stored encoded
     * password is decoded first, so a remembered password and a typed one both reach
     * AesHelper.encryptPass as plain text.
     */
    public void login(String email, String pass, boolean needSyncUserInfo, ILoginCallback callback,ISycnCallback iSycnCallback) {
        LoginBean loginBean = new LoginBean();
        // Blank input is answered synchronously through the callback, which must therefore be
        // non-null here.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pass)) {
            loginBean.result = false;
            loginBean.data = "用户名和密码不能为空";
            callback.callback(loginBean);
            return;
        }

        // A sync callback is stored only when one is given; otherwise any earlier one stays in
        // place.
        if(null != iSycnCallback){
            mISycnCallback = iSycnCallback;
        }

        RequestParams params = new RequestParams();

        String passEncode;
        if (mIsDOIProject) {
            params.addBodyParameter("account", email);
            if (TextUtils.equals(getLoginPass(), pass)) {
                passEncode = Encryption.decodeKey(pass);
            } else {
                passEncode = pass;
            }
            // The password is AES-encrypted, then URL-encoded with the charset of the params.
            passEncode = ParamsUtil.encode(AesHelper.encryptPass(passEncode), params.getCharset());
            params.addBodyParameter("password", passEncode);

        } else {
            params.addQueryStringParameter("username", email);
            if (TextUtils.equals(getLoginPass(), pass)) {
                passEncode = Encryption.decodeKey(pass);
            } else {
                passEncode = pass;
            }
            passEncode = ParamsUtil.encode(AesHelper.encryptPass(passEncode), params.getCharset());
            params.addQueryStringParameter("password", passEncode);
            params.addQueryStringParameter("grant_type", Config.VALUE_GRANT_TYPE_PWD);
            params.addQueryStringParameter("scope", Config.VALUE_SCOPE);
        }

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_LOGIN,false, params, new IResponseCallback() {
            @Override
            public void onResponse(String message) {
                TLog.i("bcf", "登录结果: " + (message == null ? 0 : message.length()));
                JSONObject jsonObject;
                JSONObject joDoi = null;
                try {
                    // DOI replies wrap the token fields in data; other replies carry them at the
                    // top level.
                    if (mIsDOIProject) {
                        joDoi = JSONObject.parseObject(message);
                        jsonObject = joDoi.getJSONObject("data");
                    } else {
                        jsonObject = JSONObject.parseObject(message);
                    }
                    loginBean.data = message;

                    // Only the DOI path gets here with a missing data object. The outer code and
                    // msg are reported and the session is cleared.
                    if (null == jsonObject) {
                        loginBean.code = joDoi.getIntValue("code");
                        loginBean.data = joDoi.getString("msg");
                        logout();
                        getLoginCallback(callback,loginBean);
                        return;
                    }

                    // A non-empty access_token is the success test. Any other reply takes code and
                    // msg from the same object and ends in logout.
                    String accessToken = jsonObject.getString("access_token");
                    if (!TextUtils.isEmpty(accessToken)) {
                        loginBean.code = LMS.SUCCESS;
                        SPUtils.getInstance(mContext).put("EMAIL", email);

                        // History and account store keep the password encoded: an input that was
                        // already the stored encoded value is saved unchanged, and a typed one is
                        // encoded once.
                        String finalPass = pass;
                        if (!TextUtils.equals(LMS.this.getLoginPass(),pass)) {
                            finalPass = Encryption.encodeKey(pass);
                        }
                        saveHistoryUsers(email,finalPass);//存历史用户

                        Bundle userInfo = new Bundle();
                        userInfo.putString("EMAIL", email);
                        userInfo.putString("TOKEN", accessToken);
                        userInfo.putString("PASS", finalPass);
                        userInfo.putString("TOKEN_TYPE", jsonObject.getString("token_type"));
                        userInfo.putString("REFRESH_TOKE", jsonObject.getString("refresh_token"));
                        userInfo.putString("TOKEN_EXPIRES", jsonObject.getLongValue("expires_in") + "");
                        userInfo.putString("SCOPE", jsonObject.getString("scope"));
                        userInfo.putString("LICENSE", jsonObject.getString("license"));
                        userInfo.putString("USER_ID", jsonObject.getIntValue("user_id") + "");
                        userInfo.putString("LOGIN_TIME", System.currentTimeMillis() + "");
                        // The raw input is the last argument, while PASS in the bundle holds the
                        // encoded form. User data reaches SharedPreferences only when this write
                        // succeeds and needSyncUserInfo is true, so with false isLogin stays as it
                        // was.
                        if (mAccountManagerHelper.addAccountExplicitly(userInfo,getSoftwareCode(),pass)) {
                            if (needSyncUserInfo) {
                                mAccountManagerHelper.isLogin = true;
                                TLog.w("bcf", "写入当前登录用户TOKEN：" + getLoginName());
                                // user_info is parsed from the token reply. Email and login name
                                // are replaced with the typed account before updatePersonData
                                // saves the user.
                                PersonInfoBean personInfoBean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("user_info"), PersonInfoBean.class);
                                if (personInfoBean != null) {
                                    personInfoBean.setEmail(email);
                                    personInfoBean.setLoginName(email);
                                    updatePersonData(personInfoBean);
                                }
                            }
                        }
                        // The push terminal is queued after every token, whether or not the user
                        // data was synced.
                        getPushTerminal(jsonObject.getIntValue("user_id")+"",email);
                        UMEventUtils.INSTANCE.setDCEvent("Event_Pub_LoginSuc");
                    } else {
                        loginBean.code = jsonObject.getIntValue("code");
                        loginBean.data = jsonObject.getString("msg");
                        logout();
                    }
                } catch (JSONException e) {
                    loginBean.code = -1000;
                    logout();
                    e.printStackTrace();
                }

                getLoginCallback(callback,loginBean);
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onFail(String message,String code) {
                TLog.e("bcf", "登录失败: " + message);
                // The error code string from the proxy becomes the result code. The caller hears
                // it before logout clears local state.
                loginBean.code = Integer.parseInt(code);
                getLoginCallback(callback,loginBean);
                logout();
            }
        });
    }

    /**
     * Starts the online-report schedule on SUCCESS before handing over the bean. A null callback
     * is allowed.
     */
    private void getLoginCallback(ILoginCallback callback,LoginBean loginBean){
        if(loginBean.code == LMS.SUCCESS){
            startReportOnline();
        }
        if(null != callback){
            callback.callback(loginBean);
        }
    }

    /**
     * 获取历史登录用户数据
     * @return
     */
    public List<HistoryUserBean> getHistoryUsers() {
        // Reads HISTORY_USER_INFO from the separate history account, removes duplicate emails and
        // returns the list sorted by email. The TreeSet keeps the first entry it meets for each
        // email, so [b, a, b'] becomes [a, b].
        if (mAccountManagerHelper == null){
            return new ArrayList<>();
        }
        List<HistoryUserBean> historyUsers = JSONObject.parseArray(mAccountManagerHelper.getAccountDataByKey(Config.KEY_MANAGER_ACCOUNT_NAME, "HISTORY_USER_INFO"),HistoryUserBean.class);
        if (historyUsers == null){
            historyUsers = new ArrayList<>();
        }
        Set<HistoryUserBean> set = new TreeSet<HistoryUserBean>((a, b) -> a.email.compareTo(b.email));
        set.addAll(historyUsers);
        return new ArrayList<>(set);
    }

    /**
     * 保存历史登录用户数据
     */
    public void saveHistoryUsers(String email, String pass) {
        // Rewrites the whole history record under Config.KEY_MANAGER_ACCOUNT_NAME with an empty
        // account password. The merged list comes from getHistoryUserJson.
        if (mAccountManagerHelper == null){
            return;
        }
        Bundle historyUser = new Bundle();
        historyUser.putString("HISTORY_USER_INFO", getHistoryUserJson(email, pass));
        //保存历史用户数据
        if(mAccountManagerHelper.addAccountExplicitly(historyUser, Config.KEY_MANAGER_ACCOUNT_NAME,"")){
            TLog.i("bcf", "保存历史用户数据成功");
        }else {
            TLog.i("bcf", "保存历史用户数据失败");
        }
    }

    /**
     * 删除历史登录用户数据
     */
    public void deleteHistoryUser(List<HistoryUserBean> deleteListHistoryUser) {
        // Removes every history entry whose email appears in the request, both from the history
        // and from the account store, then writes the rest back. A null or empty request, or an
        // empty history, changes nothing.
        if (mAccountManagerHelper == null){
            return;
        }
        if(deleteListHistoryUser == null || deleteListHistoryUser.size() <= 0){
            return;
        }

        List<HistoryUserBean> historyUsers = getHistoryUsers();
        if(historyUsers == null || historyUsers.size() <= 0){
            return;
        }

        // Iteration runs over a snapshot of the CopyOnWriteArrayList, so remove inside the loop
        // does not disturb it.
        CopyOnWriteArrayList<HistoryUserBean> users = new CopyOnWriteArrayList<>(historyUsers);
        for (HistoryUserBean user : users) {
            for (HistoryUserBean historyUserss : deleteListHistoryUser) {
                if(TextUtils.equals(user.email,historyUserss.email)){
                    users.remove(user);
                    mAccountManagerHelper.removeAccount(user.email);
                }
            }
        }


        Bundle historyUser = new Bundle();
        historyUser.putString("HISTORY_USER_INFO",JSONObject.toJSONString(users));
        //保存历史用户数据
        mAccountManagerHelper.addAccountExplicitly(historyUser, Config.KEY_MANAGER_ACCOUNT_NAME,"");

    }

    /**
     * 删除所有历史登录用户数据
     */
    public void deleteHistoryUser() {
        // Clears the whole history: each stored email is removed from the history and from the
        // account store, and the list is written back empty. The remembered-password entries of
        // the last APP_ACCOUNT are then reset.
        List<HistoryUserBean> deleteListHistoryUser = JSONObject.parseArray(mAccountManagerHelper.getAccountDataByKey(Config.KEY_MANAGER_ACCOUNT_NAME, "HISTORY_USER_INFO"),HistoryUserBean.class);
        if (deleteListHistoryUser == null){
            deleteListHistoryUser = new ArrayList<>();
        }
        Set<HistoryUserBean> set = new TreeSet<HistoryUserBean>((a, b) -> a.email.compareTo(b.email));
        set.addAll(deleteListHistoryUser);

        deleteListHistoryUser = new ArrayList<>(set);

        if(deleteListHistoryUser.size() == 0){
            return;
        }

        List<HistoryUserBean> historyUsers = getHistoryUsers();
        if(historyUsers == null || historyUsers.size() == 0){
            return;
        }

        CopyOnWriteArrayList<HistoryUserBean> users = new CopyOnWriteArrayList<>(historyUsers);
        for (HistoryUserBean user : users) {
            for (HistoryUserBean historyUserss : deleteListHistoryUser) {
                if(TextUtils.equals(user.email,historyUserss.email)){
                    users.remove(user);
                    mAccountManagerHelper.removeAccount(user.email);
                }
            }
        }

        Bundle historyUser = new Bundle();
        historyUser.putString("HISTORY_USER_INFO",JSONObject.toJSONString(users));
        //保存历史用户数据
        mAccountManagerHelper.addAccountExplicitly(historyUser, Config.KEY_MANAGER_ACCOUNT_NAME,"");


        // APP_ACCOUNT is the last login name saved by saveLoginBean. Its AES password entry (name
        // plus BASE_URL, as in saveAesPsd) and its remember flag are cleared, and APP_ACCOUNT
        // becomes the text "null".
        String appPassBefore = (String) SPUtils.getInstance(mContext).get("APP_ACCOUNT");
        SPUtils.getInstance(mContext).put(appPassBefore+UrlConstant.BASE_URL,"");
        SPUtils.getInstance(mContext).put("remember_pwd"+appPassBefore,false);
        SPUtils.getInstance(mContext).put("APP_ACCOUNT","null");
    }

    /**
     * 构建一个json字符串，包含所有历史登录用户
     * 如果email为空，直接返回已保存的历史用户数据
     * @return
     */
    private String getHistoryUserJson(String email, String pass) {
        // An empty email returns the stored JSON unchanged. Otherwise stored entries, the helper's
        // logged users and the new pair are merged in that order and deduplicated by email. The
        // earliest entry for each email is kept, and an email seen for the first time is added.
        if (mAccountManagerHelper == null){
            return "";
        }
        String historyUserInfo = mAccountManagerHelper.getAccountDataByKey(Config.KEY_MANAGER_ACCOUNT_NAME, "HISTORY_USER_INFO");
        if (TextUtils.isEmpty(email)) {
            return historyUserInfo;
        }

        List<HistoryUserBean> historyUsers = new ArrayList<>();
        //如果之前存储过登录用户信息，就提出出来，防止被覆盖，同一个用户名只能存一个
        if (!TextUtils.isEmpty(historyUserInfo)) {
            historyUsers.addAll(JSONObject.parseArray(historyUserInfo, HistoryUserBean.class));
        }

        historyUsers.addAll(mAccountManagerHelper.getLoggedUsers());

        historyUsers.add(new HistoryUserBean(email, pass));

        Set<HistoryUserBean> set = new TreeSet<HistoryUserBean>((a, b) -> a.email.compareTo(b.email));
        set.addAll(historyUsers);
        // The TreeSet also sorts the result by email before it is serialised.
        return JSONObject.toJSONString(historyUsers = new ArrayList(set), SerializerFeature.WriteMapNullValue);
    }

    /**
     * 同步用户信息
     */
    public void syncUserInfo() {
        // Refreshes the user from the server. A reply code of 401 ends the local session; a reply
        // without user data leaves local state untouched. Email, local head path and both tokens
        // are set from local state before saving, replacing whatever the reply held.
        if (!isLogin()) {
            TLog.w("bcf", "当前未登录，不进行数据同步");
            return;
        }
        TLog.i("bcf", "开始同步用户信息。。。");
        RequestParams params = new RequestParams();
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_GETUSERINFO, params, new IResponseCallback() {
            @Override
            public void onResponse(String message) {
                TLog.i("bcf", "用户信息同步：" + message);
                CommonBean commonBean = JSON.parseObject(message,CommonBean.class);
                if(commonBean.code == 401){
                    logout();
                    return;
                }

                PersonInfoBean personInfoBean = JSON.parseObject(commonBean.data,PersonInfoBean.class);
                if(null == personInfoBean){
                    return;
                }

                personInfoBean.setEmail(getLoginName());
                personInfoBean.setHeadLocalPath(mLocalHeadPath);
                personInfoBean.setToken(getToken());
                personInfoBean.setRefreshToken(getRefreshToken());

                updatePersonData(personInfoBean);
            }

            @Override
            public void onFail(Exception e) {
                TLog.w("bcf", "用户信息同步失败：" + e.getMessage());
               syncCallback(false);
            }
        });
    }

    /**
     * 个人中心：注册
     */
    public void register(String email, String pass, String verifyCode, IRegisterCallback callback) {
        // Email registration with a code. Blank fields are answered synchronously, so the callback
        // must be non-null then. On SUCCESS the email and the encoded password are stored in
        // SharedPreferences as EMAIL and PASS.
        RegisterBean registerBean = new RegisterBean();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(verifyCode)) {
            registerBean.result = false;
            registerBean.data = "用户名、密码、验证码不能为空";
            callback.callback(registerBean);
            return;
        }

        RequestParams params = new RequestParams();
        params.addHeader("clientType", Config.CLIENT_TYPE);
        params.addBodyParameter("email", email);
        params.addBodyParameter("validateCode", verifyCode);
        params.addBodyParameter("password", AesHelper.encryptPass(pass));
        // Password and confirmation carry the same encrypted value.
        params.addBodyParameter("confirmPassword", AesHelper.encryptPass(pass));
        params.addBodyParameter("registerTime", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_REGISTER, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String message) {
                TLog.d("bcf", "注册: " + message);
                ResponseBean responseBean = JSONObject.parseObject(message, ResponseBean.class);
                if (LMS.SUCCESS == responseBean.getCode()) {
                    registerBean.code = responseBean.getCode();
                    registerBean.desc = responseBean.getMsg();
                    if (responseBean.getData() != null) {
                        registerBean.data = responseBean.getData().toString();
                    }
                    //保存用户名和密码
                    SPUtils.getInstance(mContext).put("EMAIL", email);
                    SPUtils.getInstance(mContext).put("PASS", Encryption.encodeKey(pass));
                } else {
                    registerBean.code = responseBean.getCode();
                    if (!TextUtils.isEmpty(responseBean.getMsg())) {
                        registerBean.data = responseBean.getMsg();
                    }
                }
                if (callback != null) {
                    callback.callback(registerBean);
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFail(String message,String code) {
                IResponseCallback.super.onFail(message,code);
                TLog.e("bcf", "注册失败: " + message);
                registerBean.code = Integer.parseInt(code);
                registerBean.desc = message;
                if(null != callback){
                    callback.callback(registerBean);
                }
            }
        });
    }

    /**
     * 绑定第三方登录账号
     *
     * @param bindType 绑定类型
     * @param email    待绑定的用户名
     * @param openId   第三方平台授权唯一标识
     * @param code     验证码
     */
    public void bind(String bindType, String email, String openId, String code,ICommonCallback callback) {
        // All four arguments are required. A blank one is answered synchronously with code -1, so
        // the callback must be non-null then.
        CommonBean mCommonBean = new CommonBean();
        if (TextUtils.isEmpty(bindType)
                || TextUtils.isEmpty(email)
                || TextUtils.isEmpty(openId)
                || TextUtils.isEmpty(code)) {
            mCommonBean.code = -1;
            mCommonBean.data = "绑定类型、邮箱、OpenID，验证码不能为空";
            callback.callback(mCommonBean);
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("bind_type", bindType);
        params.addBodyParameter("email", email);
        params.addBodyParameter("code", code);
        params.addBodyParameter("openId", openId);
        HttpProxyRe.INSTANCE.post(UrlConstant.BIND_URL, params, new IResponseCallback() {
            @Override
            public void onResponse(String message) {
                TLog.d("bcf", "绑定成功: " + message);
                if(null != callback){
                    callback.callback(ResponseBean.convertCommonBean(message,mCommonBean));
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String message,String code) {
                TLog.e("bcf", "绑定失败: " + message);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = message;
                if(null != callback){
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String email, String subject) {
        // Sends a code without a callback, so the result is not observed.
        sendVerifyCode(email, subject, null);
    }




    /**
     * 发送验证码
     * @param account 接收邮箱/手机号
     * @param type 验证码类型
     * @param callback 接口回调
     */
    public void sendVerifyCode(String account, String type, IResponseCallback callback){
        RequestParams params = new RequestParams();
        params.addBodyParameter("email",account);
        params.addBodyParameter("type", type);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_SEND_VERCODE, false,params, callback);
    }

    /**
     * 获取所有信息
     * @param callback 回调
     */
    public void getAllInfo(final IUserCallback callback){
        // Chains two requests, user info first and then vehicles, and answers once after the
        // vehicle reply. The result flag is true as soon as the user request answered, even
        // without data; vehicle data is attached only when present.
        final UserInfoBean infoBean = new UserInfoBean();
        if (!isLogin()){
            infoBean.setResult(false);
            callback.callback(infoBean);
        }else {
            getUserInfo(new ICommonCallback() {
                @Override
                public void callback(CommonBean commonBean) {
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setResult(true);
                    if (commonBean.data != null){
                        PersonInfoBean personInfoBean = JSONObject.parseObject(commonBean.data,PersonInfoBean.class);
                        userInfoBean.setPersonInfoBean(personInfoBean);
                    }
                    getVehicleInfo(new ICommonCallback() {
                        @Override
                        public void callback(CommonBean commonBean) {
                            if (commonBean.data != null){
                                List<VehicleBean> vehicleBeanList = JSONObject.parseArray(commonBean.data,VehicleBean.class);
                                userInfoBean.setVehicleBean(vehicleBeanList);
                            }
                            if (callback!=null){
                                callback.callback(userInfoBean);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取本地人员信息，不去联网获取
     * @param callback 回调
     */
    public void getLocalUserInfo(final IUserCallback callback){
        // Reads only local state. Logged out gives result false and no bean; a missing parsed user
        // gives false with an empty bean.
        final UserInfoBean infoBean = new UserInfoBean();
        if (!isLogin()){
            infoBean.setResult(false);
            if (callback!=null){
                callback.callback(infoBean);
            }
        }else {
            PersonInfoBean personInfoBean = getLocalUserInfo();
            if (personInfoBean!=null) {
                infoBean.setResult(true);
                infoBean.setPersonInfoBean(personInfoBean);
            }else {
                infoBean.setResult(false);
                infoBean.setPersonInfoBean(new PersonInfoBean());
            }
            callback.callback(infoBean);
        }
    }

    /**
     * 获取本地人员信息，不去联网获取，回调中返回 PersonInfoBean
     * @param callback 回调
     */
    public void getLocalUserInfo(final IPersonCallback callback) {
        if (!isLogin()){
            if (callback!=null){
                callback.callback(null);
            }
            return;
        }
        callback.callback(getLocalUserInfo());
    }

    /**
     * 获取本地人员信息
     * @return 本地人员信息
     */
    public PersonInfoBean getLocalUserInfo() {
        // Parses USER_INFO on every call and caches the result. When USER_INFO is empty it returns
        // the previously cached object, which is null after accountLogout.
        String userInfo = (String) SPUtils.getInstance(mContext).get("USER_INFO", "");
        if (!StringUtils.isEmpty(userInfo)) {
            personInfoBean = JSONObject.parseObject(userInfo, PersonInfoBean.class);
        }
        return personInfoBean;
    }

    /**
     * 获取用户信息
     * @param callback 接口回调
     */
    public void getUserInfo(final IUserCallback callback){
        // On SUCCESS the login name is chosen before saving: on the channel matching
        // "international" a phone number wins over the email, elsewhere the email is used. Tokens
        // come from local storage, then updatePersonData saves the user.
        final UserInfoBean infoBean = new UserInfoBean();
        if (!isLogin()){
            infoBean.setResult(false);
            if (callback!=null){
                callback.callback(infoBean);
            }
            return;
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_GETUSERINFO,null, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf", "获取用户信息: "+result);
                CommonBean mCommonBean = JSONObject.parseObject(result, CommonBean.class);
                if (mCommonBean.code == LMS.SUCCESS){
                    PersonInfoBean info = JSONObject.parseObject(mCommonBean.data, PersonInfoBean.class);
                    if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)){
                        if (StringUtils.isEmpty(info.getPhone())){
                            info.setLoginName(info.getEmail());
                        }else {
                            info.setLoginName(info.getPhone());
                        }
                    } else {
                        info.setLoginName(info.getEmail());
                    }
                    info.setToken(getToken());
                    info.setRefreshToken(getRefreshToken());
                    infoBean.setResult(true);
                    infoBean.setPersonInfoBean(info);
                    updatePersonData(info);
                }
                if (callback!=null){
                    callback.callback(infoBean);
                }
            }

            @Override
            public void onFail(Exception err) {
                TLog.e("bcf", "获取用户信息失败: "+err.getMessage());
                if (callback!=null){
                    infoBean.setResult(false);
                    callback.callback(infoBean);
                }
            }
        });
    }

    /**
     * 获取用户人员信息
     * @param callback 接口回调
     */
    public void getUserInfo(final IPersonCallback callback) {
        // Logged out or a failed request gives an empty PersonInfoBean; a reply with another code
        // gives null.
        final PersonInfoBean personInfoBean = new PersonInfoBean();
        if (!isLogin()) {
            if (callback != null) {
                callback.callback(personInfoBean);
            }
            return;
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_GETUSERINFO, null, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf", "获取用户信息: " + result);
                CommonBean mCommonBean = JSONObject.parseObject(result, CommonBean.class);
                PersonInfoBean info = null;
                if (mCommonBean.code == LMS.SUCCESS) {
                    info = JSONObject.parseObject(mCommonBean.data, PersonInfoBean.class);
                    if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                        if (StringUtils.isEmpty(info.getPhone())) {
                            info.setLoginName(info.getEmail());
                        } else {
                            info.setLoginName(info.getPhone());
                        }
                    } else {
                        info.setLoginName(info.getEmail());
                    }
                    info.setToken(getToken());
                    info.setRefreshToken(getRefreshToken());
                    updatePersonData(info);
                }
                if (callback != null){
                    callback.callback(info);
                }
            }

            @Override
            public void onFail(Exception err) {
                TLog.e("bcf", "获取用户信息失败: " + err.getMessage());
                if (callback != null) {
                    callback.callback(personInfoBean);
                }
            }
        });
    }

    /**
     * 获取用户信息，回调中返回CommonBean
     * @param callback 接口回调
     */
    public void getUserInfo(final ICommonCallback callback){
        // Logged out answers 401 synchronously. convertCommonBean fills mCommonBean from the
        // reply. On SUCCESS the user is saved as in the other variants; saveLoginBean relies on
        // this to store the full profile after login.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams	params = new RequestParams();
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_GETUSERINFO,params,new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf", "获取用户信息: " + result);
                CommonBean commonBean = ResponseBean.convertCommonBean(result, mCommonBean);
                if (commonBean.code == LMS.SUCCESS) {
                    PersonInfoBean info = JSONObject.parseObject(commonBean.data, PersonInfoBean.class);
                    info.setToken(getToken());
                    info.setRefreshToken(getRefreshToken());
                    if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                        if (StringUtils.isEmpty(info.getPhone())) {
                            info.setLoginName(info.getEmail());
                        } else {
                            info.setLoginName(info.getPhone());
                        }
                    } else {
                        info.setLoginName(info.getEmail());
                    }
                    updatePersonData(info);
                }
                if (callback != null) {
                    callback.callback(commonBean);
                }
            }

            @Override
            public void onFail(Exception err) {

            }
            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf", "获取用户信息失败: " + errorMsg);
                // The proxy's error code string becomes the result code, with its message in msg.
                mCommonBean.code = Integer.parseInt(errorCode);
                mCommonBean.msg = errorMsg;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 获取车辆信息
     * @param callback 接口回调
     */
    public void getVehicleInfo(final ICommonCallback callback){
        // Logged out answers 401 synchronously; otherwise the reply is converted into mCommonBean
        // and returned unchanged.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.GET_USER_CAR_URL,null,new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf","获取用户车辆信息: "+result);
                if (callback!=null) {
                    CommonBean commonBean = ResponseBean.convertCommonBean(result, mCommonBean);
                    callback.callback(commonBean);
                }
            }

            @Override
            public void onFail(Exception err) {

            }
            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf","获取用户车辆信息失败: "+errorMsg);
                mCommonBean.code =Integer.parseInt(errorCode);
                mCommonBean.msg = errorMsg;
                if (callback!=null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 修改用户信息
     * @param infoBean 信息
     * @param callback 接口回调
     */
    public void setUserInfo(PersonInfoBean infoBean, final ICommonCallback callback) {
        // Only filled fields are sent: empty strings are left out, and countryId or province equal
        // to -1 or userIdentity equal to 0 mean unchanged. The local copy is not touched;
        // getUserInfo refreshes it.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        if (infoBean == null) {
            mCommonBean.code = -1;
            mCommonBean.data = "用户信息对象不能为空";
            callback.callback(mCommonBean);
            return;
        }
        RequestParams params = new RequestParams();
        //头像
        if (!TextUtils.isEmpty(infoBean.profilePicture)) {
            params.addBodyParameter("profilePicture", infoBean.profilePicture);
        }
        if (!TextUtils.isEmpty(infoBean.userName)) {
            params.addBodyParameter("userName", infoBean.userName);
        }
        if (!TextUtils.isEmpty(infoBean.lastName)) {
            params.addBodyParameter("lastName", infoBean.lastName);
        }
        if (!TextUtils.isEmpty(infoBean.firstName)) {
            params.addBodyParameter("firstName", infoBean.firstName);
        }
        if (infoBean.countryId!=-1){
            params.addBodyParameter("country", infoBean.countryId);
        }
        if (!TextUtils.isEmpty(infoBean.industry)) {
            params.addBodyParameter("industry", infoBean.industry);
        }
        if (infoBean.province!=-1){
            params.addBodyParameter("province", infoBean.province);
        }
        //城市
        if (!TextUtils.isEmpty(infoBean.city)) {
            params.addBodyParameter("city", infoBean.city);
        }
        //地址
        if (!TextUtils.isEmpty(infoBean.address)) {
            params.addBodyParameter("address", infoBean.address);
        }
        //邮编
        if (!TextUtils.isEmpty(infoBean.postcode)) {
            params.addBodyParameter("postcode", infoBean.postcode);
        }
        if (infoBean.getUserIdentity()!=0){
            params.addBodyParameter("userIdentity",infoBean.getUserIdentity());
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_SET_USERINFO,params,new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf","修改用户信息: "+result);
                if (callback!=null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception err) {

            }
            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf","改用户信息失败: "+errorMsg);
                mCommonBean.code = Integer.parseInt(errorCode);
                mCommonBean.msg = errorMsg;
                if (callback!=null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 修改密码
     * @param oldPass 旧密码
     * @param password 新密码
     * @param verCode 验证码
     * @param callback 接口回调
     */
    public void setPassword(String oldPass,final String password,String verCode,final ICommonCallback callback) {
        // On SUCCESS the new password is stored encoded in the account store, the remember flag is
        // cleared and the session ends locally through accountLogout before the caller hears the
        // result, so the user must log in again.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mCommonBean.code = -1;
            mCommonBean.data = "密码不能为空";
            callback.callback(mCommonBean);
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("password", AesHelper.encryptPass(password));
        // oldPwd and validateCode are each sent only when given.
        if (!TextUtils.isEmpty(oldPass)){
            params.addBodyParameter("oldPwd", AesHelper.encryptPass(oldPass));
        }
        params.addBodyParameter("confirmPassword", AesHelper.encryptPass(password));
        if (!TextUtils.isEmpty(verCode)) {
            params.addBodyParameter("validateCode", verCode);
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_RESET_PASS,params,new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf","修改密码："+result);
                CommonBean commonBean = ResponseBean.convertCommonBean(result, mCommonBean);
                if (commonBean.code == LMS.SUCCESS) {
                    mAccountManagerHelper.setAccountDataByKey("PASS", Encryption.encodeKey(password),true);
                    SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, false);
                    accountLogout();
                }
                if (callback!=null){
                    callback.callback(commonBean);
                }
            }

            @Override
            public void onFail(Exception err) {

            }
            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf","修改密码失败: "+errorMsg);
                mCommonBean.code = Integer.parseInt(errorCode);
                mCommonBean.msg = errorMsg;
                if (callback!=null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 忘记密码
     * @param email 邮箱/手机
     * @param verCode 验证码
     * @param password 新密码
     * @param callback 接口回调
     */
    public void forgetPass(String email, String verCode, String password, final ICommonCallback callback) {
        // Works without a login. All three fields are required, and a blank one is answered
        // synchronously with code -1.
        final CommonBean mCommonBean = new CommonBean();
        if (TextUtils.isEmpty(email)||TextUtils.isEmpty(verCode)||TextUtils.isEmpty(password)) {
            mCommonBean.code = -1;
            mCommonBean.data = "邮箱、密码、验证码不能为空";
            callback.callback(mCommonBean);
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("email", email);
        params.addBodyParameter("validateCode", verCode);
        params.addBodyParameter("password", AesHelper.encryptPass(password));
        params.addBodyParameter("confirmPassword", AesHelper.encryptPass(password));
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_FORGET_PASS,false,params,new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf","忘记密码："+result);
                if (callback!=null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception err) {

            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf","忘记密码失败: "+errorMsg);
                mCommonBean.code = Integer.parseInt(errorCode);
                mCommonBean.msg = errorMsg;
                if (callback!=null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 获取用户设备信息
     * @param current 当前页
     * @param size 每页条数
     * @param sortField 排序域
     * @param sortType 排序方式
     * @param snOrNameEn 设备sn、英文名称
     * @param callback 接口回调
     */
    public void getUserDevices(int current, int size, String sortField, String sortType, String snOrNameEn, final ICommonCallback callback){
        // Logged out answers 401 synchronously. Paging, sort and filter values are sent as given,
        // with no defaults.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("current",current);
        params.addBodyParameter("size",size);
        params.addBodyParameter("sortField",sortField);
        params.addBodyParameter("sortType",sortType);
        params.addBodyParameter("snOrNameEn",snOrNameEn);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_GET_USER_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf","获取用户设备信息："+result);
                if (callback!=null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception err) {

            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf","获取用户设备信息失败: "+errorMsg);
                mCommonBean.code = Integer.parseInt(errorCode);
                mCommonBean.msg = errorMsg;
                if (callback!=null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 获取用户待接收设备
     * @param current 当前页
     * @param size 每页条数
     * @param sortField 排序域
     * @param sortType 排序方式
     * @param snOrNameEn 设备sn、英文名称
     * @param callback 接口回调
     */
    public void getWaitTransferDevices(int current, int size, String sortField, String sortType, String snOrNameEn, final ICommonCallback callback){
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("current",current);
        params.addBodyParameter("size",size);
        params.addBodyParameter("sortField",sortField);
        params.addBodyParameter("sortType",sortType);
        params.addBodyParameter("snOrNameEn",snOrNameEn);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_WAIT_TRANSFER_DEVICE,params,new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf","用户待接收设备："+result);
                if (callback!=null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception err) {

            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf","用户待接收设备失败: "+errorMsg);
                mCommonBean.code = Integer.parseInt(errorCode);
                mCommonBean.msg = errorMsg;
                if (callback!=null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }

    /**
     * 接收转移设备
     * @param transfers 设备信息
     * @param callback 接口回调
     */
    public void receiveTransferDevices(List<DeviceBean> transfers, final ICommonCallback callback){
        // A failure reports -1000 instead of the server's code, unlike most methods in this class.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("devices",transfers);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_RECEIVE_TRANSFER_DEVICE,params,new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf","接收转移设备："+result);
                if (callback!=null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(Exception err) {

            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf","接收转移设备失败: "+errorMsg);
                mCommonBean.code = -1000;
                mCommonBean.msg = errorMsg;
                if (callback!=null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }



    /**
     * Same pattern as receiveTransferDevices, but failures keep the server's code.
     */
    public void rejectTransferDevices(List<DeviceBean> devices, ICommonCallback callback) {
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("devices", devices);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_REJECT_TRANSFER_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.d("bcf", "批量拒收转移设备：" + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "批量拒收转移设备失败: " + err);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });

    }

    /**
     * Describe user binding device interface
     *
     * @param callback
     * @return void
     */
    public void bindDevice(String sn, String randomNum, String uuid, String verificationCode,
                           ICommonCallback callback) {
        // An empty sn or uuid is sent as an empty string; randomNum and verificationCode are sent
        // as given.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", TextUtils.isEmpty(sn) ? "" : sn);
        params.addBodyParameter("randomNum", randomNum);
        params.addBodyParameter("uuid", TextUtils.isEmpty(uuid) ? "" : uuid);
        params.addBodyParameter("verificationCode", verificationCode);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_BIND_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "用户绑定设备: " + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "用户绑定设备失败: " + err);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    /**
     * Describe User unbind device interface
     *
     * @param callback
     * @return void
     */
    public void unbindDevice(String sn, ICommonCallback callback) {
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("sn", sn);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_UNBIND_DEVICE, requestParams, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "用户解绑设备: " + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "用户解绑设备失败: " + err);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    /**
     * Asks the server to send a transfer code for sn to the receiving dorritroId. transferDevice
     * later sends that code as validateCode.
     */
    public void getTransferDeviceCode(String sn, String
            acceptDorritroId, ICommonCallback callback) {
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("acceptDorritroId", acceptDorritroId);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_TRANSFER_DEVICE_CODE, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "用户发起转移设备验证码: " + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "用户发起转移设备失败: " + err);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    /**
     * Describe Transfer equipment interface
     *
     * @param callback
     * @return void
     */
    public void transferDevice(String validateCode,
                               String acceptDorritroId, List<String> devices, String sn, ICommonCallback callback) {
        // Logged out answers 401 synchronously. The device list and sn are both sent as given.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("validateCode", validateCode);
        params.addBodyParameter("acceptDorritroId", acceptDorritroId);
        params.addBodyParameter("devices", devices);
        params.addBodyParameter("sn", sn);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_TRANSFER_DEVICE, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "用户发起转移设备: " + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "用户发起转移设备失败: " + err);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }


    /**
     * Describe Service agreement phrase interface.
     * Successful responses are cached per type and language; on failure the cached copy is returned.
     *
     * @param callback
     * @return void
     */

    public void getStatement(String type, final IResponseCallback callback) {
        // Works without a login. The language is read before the request, so the cache key matches
        // the language at call time. Types "21", "22" and "23" are cached per language on SUCCESS.
        // A non-success reply or a failure is answered with the cached copy when one exists; other
        // types have no cache.
        String lang = getLanguage();
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_USER_STATEMENT, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Success is decided from the code field of the reply parsed as CommonBean.
                if (JSONObject.parseObject(result, CommonBean.class).code == LMS.SUCCESS) {
                    if (TextUtils.equals("21", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_SERVICE_AGREEMENT_JSON + lang, result);
                    } else if (TextUtils.equals("22", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_STATEMENT_JSON + lang, result);
                    } else if (TextUtils.equals("23", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_COMPONENTS_JSON + lang, result);
                    }
                    callback.onResponse(result);
                } else {
                    String localResult = "";
                    if (TextUtils.equals("21", type)) {
                        localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_SERVICE_AGREEMENT_JSON + lang, "");
                    } else if (TextUtils.equals("22", type)) {
                        localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_STATEMENT_JSON + lang, "");
                    } else if (TextUtils.equals("23", type)) {
                        localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_COMPONENTS_JSON + lang, "");
                    }
                    // With no cached copy, the failing server reply is passed on unchanged.
                    if (TextUtils.isEmpty(localResult)) {
                        callback.onResponse(result);
                    } else {
                        callback.onResponse(localResult);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                String localResult = "";
                if (TextUtils.equals("21", type)) {
                    localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_SERVICE_AGREEMENT_JSON + lang, "");
                } else if (TextUtils.equals("22", type)) {
                    localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_STATEMENT_JSON + lang, "");
                } else if (TextUtils.equals("23", type)) {
                    localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_COMPONENTS_JSON + lang, "");
                }
                if (TextUtils.isEmpty(localResult)) {
                    // Without a cached copy the failure reaches the caller; with one, the caller
                    // sees a normal response.
                    callback.onFail(ex);
                } else {
                    callback.onResponse(localResult);
                }
            }
        });
    }

    /**
     * Logged out answers 401 synchronously. The code and type go to the delete endpoint; local
     * state is not cleared here.
     */
    public void delUser(String validateCode, int type, ICommonCallback callback) {
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("validateCode", validateCode);
        params.addBodyParameter("type", type);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_DELETE_USER, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "删除用户: " + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "删除用户失败: " + err);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    /**
     * Refreshes the token of the logged-in user and stores the new tokens.
     */
    public void refreshToken(final IResponseCallback callback) {
        // Uses the xUtils RequestParams and HttpProxy with the refresh_token grant. A parsed reply
        // updates SharedPreferences, the account store and LAST_REFRESH_TOKEN_TIME, then passes
        // the new access token to onResponse. "" means the reply parsed to no object; null means
        // logged out, a JSON error or a failed request.
        CommonBean commonBean = new CommonBean();
        if (!isLogin()) {
            commonBean.code = 401;
            if (callback != null) {
                // Logged out is reported as onResponse(null), not through onFail.
                callback.onResponse(null);
            }
            return;
        }
        com.dorritro.lms.sdk.xutils.http.RequestParams params = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        params.addQueryStringParameter("refresh_token", getRefreshToken());
        params.addQueryStringParameter("grant_type", "refresh_token");
        params.addQueryStringParameter("scope", "server");
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_REFRESH_TOKEN, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "刷新token");
                try {
                    LoginInfo loginInfo = JSONObject.parseObject(result, LoginInfo.class);
                    if (loginInfo != null) {
                        // Starts from the stored user, so every field other than the tokens and
                        // expiry is kept.
                        PersonInfoBean personalInfoBean = getLocalUserInfo();
                        personalInfoBean.setToken(loginInfo.access_token);
                        personalInfoBean.setRefreshToken(loginInfo.refresh_token);
                        personalInfoBean.setExpiresIn(loginInfo.expires_in);
                        updatePersonData(personalInfoBean);

                        mAccountManagerHelper.setAccountDataByKey("TOKEN", loginInfo.access_token, true);
                        mAccountManagerHelper.setAccountDataByKey("REFRESH_TOKE", loginInfo.refresh_token, true);
                        // Server time, not device time, is recorded, so checkRefreshTokenTime
                        // compares like with like.
                        mAccountManagerHelper.setAccountDataByKey("LAST_REFRESH_TOKEN_TIME", TimeManager.getInstance().getServiceTime() + "", true);
                        if (callback != null) {
                            callback.onResponse(loginInfo.access_token);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResponse("");
                        }
                    }

                } catch (JSONException e) {
                    String errMsg = e.getMessage();
                    TLog.e("bcf", "刷新token失败: " + errMsg);
                    if (callback != null) {
                        callback.onResponse(null);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                String errMsg = ex.getMessage();
                TLog.e("bcf", "刷新token失败: " + errMsg);

                if (callback != null) {
                    callback.onResponse(null);
                }
            }
        });
    }

    /**
     * Refreshes the token of the given user and saves it as the login data.
     */
    public void refreshToken(PersonInfoBean personInfoBean, final IResponseCallback callback) {
        // Refreshes the token of a given saved account and makes it the current login through
        // saveLoginBean; no current session is needed. The caller receives ResponseBean JSON with
        // SUCCESS, or with the reply's code when no user_info came back. A null user answers
        // onResponse(null).
        CommonBean commonBean = new CommonBean();
        if (personInfoBean == null) {
            commonBean.code = 401;
            if (callback != null) {
                callback.onResponse(null);
            }
            return;
        }
        final PersonInfoBean bean = personInfoBean;
        String tmpAccount = "";
        // The account name follows the same rule as getUserInfo: phone before email on the channel
        // matching "international", email elsewhere.
        if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
            tmpAccount = TextUtils.isEmpty(personInfoBean.getPhone()) ? personInfoBean.getEmail() : personInfoBean.getPhone();
        } else {
            tmpAccount = personInfoBean.getEmail();
        }
        final String account = tmpAccount;

        com.dorritro.lms.sdk.xutils.http.RequestParams params = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        params.addQueryStringParameter("refresh_token", personInfoBean.getRefreshToken());
        params.addQueryStringParameter("grant_type", "refresh_token");
        params.addQueryStringParameter("scope", "server");
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_REFRESH_TOKEN, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "刷新token");
                try {

                    String code = JSON.parseObject(result).getString("code");
                    LoginInfo loginInfo = JSONObject.parseObject(result, LoginInfo.class);
                    ResponseBean<PersonInfoBean> responseBean = new ResponseBean<>();
                    if (loginInfo != null && loginInfo.user_info != null) {
                        bean.setToken(loginInfo.access_token);
                        bean.setRefreshToken(loginInfo.refresh_token);
                        bean.setExpiresIn(loginInfo.expires_in);
                        bean.setCheck(false);

                        // Switching to an account other than the saved EMAIL turns password
                        // remembering off.
                        String account_save = (String) SPUtils.getInstance(mContext).get("EMAIL");
                        if (!StringUtils.isEmpty(account) && !account.equals(account_save)) {
                            SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, false);
                        }

                        // Reuses the stored password and login type. getLoginAccountType gives -1
                        // when logged out, which is then saved as "-1".
                        saveLoginBean(bean, account, getLoginPass(), getLoginAccountType() + "");
                        responseBean.setCode(LMS.SUCCESS);
                    } else {
                        responseBean.setCode(Integer.parseInt(code));
                    }
                    if (callback != null) {
                        callback.onResponse(JSONObject.toJSONString(responseBean, SerializerFeature.WriteMapNullValue));
                    }

                } catch (JSONException e) {
                    String errMsg = e.getMessage();
                    TLog.e("bcf", "刷新token失败: " + errMsg);
                    int code = JSON.parseObject(result).getIntValue("code");
                    ResponseBean<PersonInfoBean> responseBean = new ResponseBean<>();
                    responseBean.setCode(code);
                    if (callback != null) {
                        callback.onResponse(JSONObject.toJSONString(responseBean, SerializerFeature.WriteMapNullValue));
                    }
                }

                LoginBean loginBean = new LoginBean();
                loginBean.code = LMS.SUCCESS;
                loginCallback(loginBean);
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "刷新token失败: " + err);
                if (callback != null) {
                    callback.onFail(err, code);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    /**
     * Describe Get images to verify interface
     *
     * @param callback
     * @return void
     */
    public void getGraphicalCode(ICommonCallback callback) {
        // A GET request. Logged out answers 401 synchronously, and failures report -1000.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        HttpProxyRe.INSTANCE.get(UrlConstant.URL_GET_GRAPHICAL_CODE, null, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "获取图形验证: " + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "获取图形验证码失败: " + err);
                mCommonBean.code = -1000;
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    /**
     * Check the pattern authentication interface
     *
     * @param callback
     * @return void
     */
    public void checkGraphicalCode(String uuid, String code, ICommonCallback callback) {
        // Logged out answers 401 synchronously; uuid and code are checked by the server.
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("code", code);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_CHECK_GRAPHICAL_CODE, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "校验图形验证码: " + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "校验图形验证码失败: " + err);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    /**
     * Describe Query country list data interface
     *
     * @param callback
     * @return void
     */
    public void queryCountryListData(ICommonCallback callback) {
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("", "");
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_QUERY_COUNTRY_LIST, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "查询国家列表数据: " + result);
                if (callback != null) {
                    callback.callback(ResponseBean.convertCommonBean(result, mCommonBean));
                }
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "查询国家列表数据失败: " + err);
                mCommonBean.code = Integer.parseInt(code);
                mCommonBean.msg = err;
                if (callback != null) {
                    callback.callback(mCommonBean);
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }




    /**
     * 获取地区列表接口
     * @param countryId 国家id
     * @param callback
     */
    public void queryAreaListData(int countryId, ICommonCallback callback) {
        // Checks run in order: login (401), then network (-1 with the localised network error
        // text). Only then is the request sent.
        CommonBean commonBean = new CommonBean();
        if (!isLogin()) {
            commonBean.code = 401;
            if (callback != null)
                callback.callback(commonBean);
            return;
        }
        if (!NetworkUtil.isConnected(mContext)) {
            commonBean.code = -1;
            commonBean.msg = mContext.getString(R.string.lms_setting_http_error);
            if (callback != null)
                callback.callback(commonBean);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("countryId", countryId);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_QUERY_AREA_LIST, requestParams, new IResponseCallback() {
            @Override
            public void onResponse(@NotNull String response) {
                TLog.i("bcf", "获取地区列表数据: " + response);
                if (callback != null)
                    callback.callback(ResponseBean.convertCommonBean(response, commonBean));
            }

            @Override
            public void onFail(@NotNull Exception exception) {

            }

            @Override
            public void onFail(@NotNull String message, @NotNull String errorCode) {
                TLog.e("bcf", "获取地区列表数据失败: " + message);
                commonBean.code = Integer.parseInt(errorCode);
                commonBean.msg = message;
                if (callback != null)
                    callback.callback(commonBean);
            }
        });
    }


    /**
     * 上传日志文件
     * @param bean
     * @param callback
     */
    public void uploadLogFile(LogFileParamsBean bean, ICommonCallback callback) {
        // Same check order as queryAreaListData, followed by a null bean check (-1). The failure
        // type from the proxy becomes the code and its error text the message.
        CommonBean commonBean = new CommonBean();
        if (!isLogin()) {
            commonBean.code = 401;
            if (callback != null)
                callback.callback(commonBean);
            return;
        }
        if (!NetworkUtil.isConnected(mContext)) {
            commonBean.code = -1;
            commonBean.msg = mContext.getString(R.string.lms_setting_http_error);
            if (callback != null)
                callback.callback(commonBean);
            return;
        }
        if (bean == null) {
            commonBean.code = -1;
            commonBean.msg = mContext.getString(R.string.lms_ble_bt_error0c);
            if (callback != null)
                callback.callback(commonBean);
            return;
        }

        HttpProxyRe.INSTANCE.uploadLogFile(bean, new HttpProxyRe.OnRequestCallback() {
            @Override
            public void onFailure(@NotNull Call call, int type, @NotNull String errorCode, @NotNull Exception e) {
                TLog.e("bcf", "日志文件上传失败：" + errorCode);
                commonBean.code = type;
                commonBean.msg = errorCode;
                if (callback != null)
                    callback.callback(commonBean);
            }

            @Override
            public void onResponse(@NotNull Call call, int code, int responseCode, @NotNull String responseBody) {
                TLog.i("bcf", "日志文件上传：" + responseBody);
                if (callback != null)
                    callback.callback(ResponseBean.convertCommonBean(responseBody, commonBean));
            }

            @Override
            public void onCancelable(@NotNull Call call) {

            }

            @Override
            public void onResponseNew(@NotNull Call call, int code, int responseCode, @NotNull String responseBody) {

            }
        });
    }

    /**
     * 上传日志文件（无需登录）
     * @param bean
     * @param callback
     */
    public void uploadLogFileV2(LogFileParamsBean bean, ICommonCallback callback) {
        // Same as uploadLogFile, but without the login check and through uploadLogFileV2.
        CommonBean commonBean = new CommonBean();
        if (!NetworkUtil.isConnected(mContext)) {
            commonBean.code = -1;
            commonBean.msg = mContext.getString(R.string.lms_setting_http_error);
            if (callback != null)
                callback.callback(commonBean);
            return;
        }
        if (bean == null) {
            commonBean.code = -1;
            commonBean.msg = mContext.getString(R.string.lms_ble_bt_error0c);
            if (callback != null)
                callback.callback(commonBean);
            return;
        }

        HttpProxyRe.INSTANCE.uploadLogFileV2(bean, new HttpProxyRe.OnRequestCallback() {
            @Override
            public void onFailure(@NotNull Call call, int type, @NotNull String errorCode, @NotNull Exception e) {
                TLog.e("bcf", "日志文件上传失败：" + errorCode);
                commonBean.code = type;
                commonBean.msg = errorCode;
                if (callback != null)
                    callback.callback(commonBean);
            }

            @Override
            public void onResponse(@NotNull Call call, int code, int responseCode, @NotNull String responseBody) {
                TLog.i("bcf", "日志文件上传：" + responseBody);
                if (callback != null)
                    callback.callback(ResponseBean.convertCommonBean(responseBody, commonBean));
            }

            @Override
            public void onCancelable(@NotNull Call call) {

            }

            @Override
            public void onResponseNew(@NotNull Call call, int code, int responseCode, @NotNull String responseBody) {

            }
        });
    }

    /**
     * 上传文件（日志、报告）
     * @param file 文件
     * @param fileType 文件类型
     * @param fileSubType 文件子类型
     * @param objType 对象类型
     * @param callback
     */
    public void uploadFile(File file, int fileType, int fileSubType, int objType, ICommonCallback callback) {
        // Same checks as uploadLogFile, with a null file answered by -1. The file goes by absolute
        // path inside UploadReportFileRequest, with the three type numbers as given.
        CommonBean commonBean = new CommonBean();
        if (!isLogin()) {
            commonBean.code = 401;
            if (callback != null)
                callback.callback(commonBean);
            return;
        }
        if (!NetworkUtil.isConnected(mContext)) {
            commonBean.code = -1;
            commonBean.msg = mContext.getString(R.string.lms_setting_http_error);
            if (callback != null)
                callback.callback(commonBean);
            return;
        }
        if (file == null) {
            commonBean.code = -1;
            commonBean.msg = mContext.getString(R.string.lms_ble_bt_error0c);
            if (callback != null)
                callback.callback(commonBean);
            return;
        }

        UploadReportFileRequest mUploadReportFileRequest = new UploadReportFileRequest(file.getAbsolutePath(), fileType, fileSubType, objType);
        HttpProxyRe.INSTANCE.uploadReportFile(mUploadReportFileRequest,
                new HttpProxyRe.OnRequestCallback() {
                    @Override
                    public void onFailure(@NotNull Call call, int type, @NotNull String errorCode, @NotNull Exception e) {
                        TLog.e("bcf", "文件上传失败：" + errorCode);
                        commonBean.code = type;
                        commonBean.msg = errorCode;
                        if (callback != null)
                            callback.callback(commonBean);
                    }

                    @Override
                    public void onResponse(@NotNull Call call, int code, int responseCode, @NotNull String responseBody) {
                        TLog.i("bcf", "文件上传：" + responseBody);
                        if (callback != null)
                            callback.callback(ResponseBean.convertCommonBean(responseBody, commonBean));
                    }

                    @Override
                    public void onCancelable(@NotNull Call call) {

                    }

                    @Override
                    public void onResponseNew(@NotNull Call call, int code, int responseCode, @NotNull String responseBody) {

                    }
                });
    }

    /**
     * Starts the shared RefreshTokenTask only when logged in.
     */
    public void refreshToken() {
        if (!isLogin())
            return;
        RefreshTokenTask.getInstance().start();
    }

    /**
     * 检查APP是否需要升级
     */
    public void checkAppUpdate(ICommonCallback callback) {
        checkAppUpdate("", callback);
    }

    /**
     * 检查APP是否需要升级
     *
     * @param sn
     */
    public void checkAppUpdate(String sn, ICommonCallback callback) {
        // Asks the server for the newest package of this software code and language, stamped with
        // the estimated server time in GMT. The first list entry becomes mAppInfoBean, or an empty
        // bean. On the channel matching "international" the callback fires at once; elsewhere the
        // Play update info is awaited with a ten-second timeout.
        final CommonBean commonBean = new CommonBean();

        RequestParams params = new RequestParams();
        // softCodeList is an array holding the single software code of this app.
        params.addBodyParameter("softCodeList", new String[] {mLmsPoxy.getSoftwareCode()});
        params.addBodyParameter("downloadPlatformId", Config.CLIENT_TYPE);
        params.addBodyParameter("packageLangId", LanguageUtil.getLanguageId(mContext));
        params.addBodyParameter("queryTime", DateUtils.format(
                TimeManager.getInstance().getServiceTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT")));
        if (!TextUtils.isEmpty(sn))
            params.addBodyParameter("sn", sn);
        params.addHeader("version", "20250901");

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_APP_VERSION_UPDATE, false, params, new IResponseCallback() {
            @Override
            public void onResponse(@NotNull String response) {
                ResponseBean responseBean = JSONObject.parseObject(response, ResponseBean.class);
                if (responseBean.getCode() == LMS.SUCCESS) {
                    commonBean.code = responseBean.getCode();
                    commonBean.msg = responseBean.getMsg();
                    List<AppInfoBean> mAppInfoBeanList = JSONObject.parseArray(responseBean.getData().toString(), AppInfoBean.class);
                    if (mAppInfoBeanList != null && mAppInfoBeanList.size() > 0)
                        mAppInfoBean = mAppInfoBeanList.get(0);
                    else
                        mAppInfoBean = new AppInfoBean();

                    if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                        commonBean.data = JSONObject.toJSONString(mAppInfoBean, SerializerFeature.WriteMapNullValue);
                        if (callback != null)
                            callback.callback(commonBean);
                    } else {
                        // The manager is created on demand and set back to null by the timeout.
                        // Every listener tests it, so an answer that arrives after the timeout
                        // returns without a second callback.
                        if (mAppUpdateManager == null)
                            mAppUpdateManager = AppUpdateManagerFactory.create(mContext);
                        // The timeout is armed before any listener is attached.
                        startGoogleVersion(commonBean, callback);
                        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
                        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                            // Only an update available as IMMEDIATE counts; its version code is
                            // kept for startUpdateApp.
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                handler.removeCallbacks(myRunable);
                                if (mAppUpdateManager == null) {
                                    return;
                                }
                                mAppUpdateInfo = appUpdateInfo;
                                mAppInfoBean.googleVerCode = mAppUpdateInfo.availableVersionCode();
                            }
                        });
                        // A failed query leaves googleVerCode at -1, so startUpdateApp falls back
                        // to the server package.
                        appUpdateInfoTask.addOnFailureListener(e -> {
                            handler.removeCallbacks(myRunable);
                            if (mAppUpdateManager == null) {
                                return;
                            }
                            mAppUpdateInfo = null;
                            mAppInfoBean.googleVerCode = -1;
                        });
                        // The completion listener, called after success or failure, is the one
                        // that answers. A null other-type list is replaced by an empty one, so the
                        // data holds a list rather than null.
                        appUpdateInfoTask.addOnCompleteListener(task -> {
                            handler.removeCallbacks(myRunable);
                            if (mAppUpdateManager == null) {
                                return;
                            }
                            if (mAppInfoBean.softConfigOtherTypeVOList == null)
                                mAppInfoBean.softConfigOtherTypeVOList = new ArrayList<>();
                            commonBean.data = JSONObject.toJSONString(mAppInfoBean, SerializerFeature.WriteMapNullValue);
                            TLog.i("bcf", "app升级：" + JSONObject.toJSONString(commonBean, SerializerFeature.WriteMapNullValue));
                            if (callback != null)
                                callback.callback(commonBean);
                        });
                    }
                } else {
                    TLog.i("bcf", "app升级：" + response);
                    if (callback != null)
                        callback.callback(ResponseBean.convertCommonBean(response, null));
                }
            }

            @Override
            public void onFail(@NotNull Exception exception) {

            }

            @Override
            public void onFail(@NotNull String message, @NotNull String errorCode) {
                TLog.e("bcf", "检查更新失败：" + message);
                commonBean.code = Integer.parseInt(errorCode);
                commonBean.msg = message;
                if (callback != null)
                    callback.callback(commonBean);
            }
        });
    }

    /**
     * Arms a timeout of 1000 × 10 ms that answers with googleVerCode -1 and drops the update
     * manager. The Play listeners then find the manager null and return without answering.
     */
    private void startGoogleVersion(CommonBean commonBean, ICommonCallback callback) {
        // 创建一个10秒后执行的任务
        myRunable = () -> {
            if (mAppInfoBean.softConfigOtherTypeVOList == null)
                mAppInfoBean.softConfigOtherTypeVOList = new ArrayList<>();
            mAppInfoBean.googleVerCode = -1;
            commonBean.data = JSONObject.toJSONString(mAppInfoBean, SerializerFeature.WriteMapNullValue);
            mAppUpdateManager = null;
            TLog.i("bcf", "请求google服务版本超时，直接返回");
            TLog.i("bcf", "app升级：" + JSONObject.toJSONString(commonBean, SerializerFeature.WriteMapNullValue));
            if (callback != null)
                callback.callback(commonBean);
        };
        // 延迟执行任务
        handler.postDelayed(myRunable, 1000 * 10);
    }

    /**
     * 检查服务器时间
     */
    private void checkServiceTime() {
        final CommonBean commonBean = new CommonBean();

        RequestParams params = new RequestParams();

        HttpProxyRe.INSTANCE.get(UrlConstant.GET_SERVICE_TIME_URL, false, params, new IResponseCallback() {
            @Override
            public void onResponse(@NotNull String response) {
                TLog.i("bcf", "获取服务器时间: " + response);
                ResponseBean.convertCommonBean(response, commonBean);
            }

            @Override
            public void onFail(@NotNull Exception exception) {
                TLog.e("bcf", "获取服务器时间失败: " + exception.getMessage());
                commonBean.code = -1000;
                commonBean.msg = exception.getMessage();
            }
        });
    }

    /**
     * 获取接收推送终端信息
     * @param dorritroId 用户唯一编号
     * @param aliases 推送别名
     */
    public void getPushTerminal(String dorritroId, String aliases) {
        // Defers addPushTerminal by 1000 ms on the looper of the calling thread, which must have a
        // Looper for new Handler() to work.
        Handler handler = new Handler();
        handler.postDelayed(() -> addPushTerminal(dorritroId, aliases),1000);
    }

    /**
     * 将接收推送终端信息上报至后台
     * 集成了极光推送的app才进行接收推送终端信息的上报
     * @param dorritroId 用户唯一编号
     * @param aliases 推送别名
     */
    public void addPushTerminal(String dorritroId, String aliases) {
        if (!isLogin() && !mLmsPoxy.needInitJPush())
            return;
        // Without a JPush registration id nothing is sent.
        if (StringUtils.isEmpty(JPushInterface.getRegistrationID(mContext)))
            return;

        final CommonBean commonBean = new CommonBean();

        com.dorritro.lms.sdk.xutils.http.RequestParams params = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        List<TerminalBean> arrayList = new ArrayList<>();
        // One terminal entry: registration id, the alias passed in, terminal type "1", the user id
        // passed in and the software code.
        TerminalBean bean = new TerminalBean();
        bean.setProviderId("PROVIDER_ID_PLACEHOLDER");
        bean.setRegistrationId(JPushInterface.getRegistrationID(mContext));
        bean.setAlias(aliases);
        bean.setTerminalType("1");
        bean.setUserId(dorritroId);
        bean.setSoftCode(mLmsPoxy.getSoftwareCode());
        arrayList.add(bean);
        params.addBodyParameter("terminalList", arrayList);

        HttpProxy.Companion.getInstant().post(UrlConstant.GET_MSG_PUSH, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Any reply, whatever its code, marks the terminal as submitted, so initApi does
                // not send it again.
                SPUtils.getInstance(mContext).put(Config.KEY_HAS_PUSH_TERMINAL, true);
                TLog.i("bcf", "更新推送成功: " + result);
            }

            @Override
            public void onFail(Exception exception) {
                TLog.e("bcf", "更新推送失败：" + exception.getMessage());
                commonBean.code = -1000;
                commonBean.msg = exception.getMessage();
            }

        });
    }

    /**
     * 删除接收终端
     */
    public void getDeletePushTerminal() {
        // Sends this device's registration id for removal. logout calls it while the token is
        // still readable.
        final CommonBean commonBean = new CommonBean();

        RequestParams params = new RequestParams();
        List<String> registrationIds = new ArrayList<>();
        registrationIds.add(JPushInterface.getRegistrationID(mContext));
        params.addBodyParameter("registrationIdList", registrationIds);
        // The bearer token and dorritroId are attached explicitly on this request.
        params.addHeader("Authorization", "Bearer " + getToken());
        params.addHeader("dorritroId", getDorritroId());

        HttpProxyRe.INSTANCE.post(UrlConstant.GET_DELETE_MSG_PUSH, params, new IResponseCallback() {
            @Override
            public void onResponse(@NotNull String response) {
                TLog.i("bcf", "删除接收终端成功: " + response);
            }

            @Override
            public void onFail(@NotNull Exception exception) {
                TLog.e("bcf", "删除接收终端失败：" + exception.getMessage());
                commonBean.code = -1000;
                commonBean.msg = exception.getMessage();
            }
        });
    }

    /**
     * 启动应用内更新界面
     * @param activity
     * @param requestCode
     */
    public void startUpdateApp(Activity activity, int requestCode) {
        // The installed version code divided by 10 is compared with both candidate codes; an
        // installed 1234 gives 123, and if neither googleVerCode nor the server code exceeds 123
        // nothing happens. When the Play code is at least the server code, the Play IMMEDIATE flow
        // starts; otherwise the download page opens in a viewer.
        if (mAppInfoBean == null || activity == null)
            return;
        long mVersionCode = SystemUtil.getAppVersionCode(mContext) / 10;
        if (mAppInfoBean.googleVerCode <= mVersionCode && mAppInfoBean.getVersionCode() <= mVersionCode)
            return;
        if (mAppInfoBean.googleVerCode >= mAppInfoBean.getVersionCode()) {
            // The Play flow needs both the manager and the info from checkAppUpdate; after a
            // timeout the manager is null and nothing opens.
            if (mAppUpdateManager != null && mAppUpdateInfo != null) {
                // 启动应用内更新
                try {
                    mAppUpdateManager.startUpdateFlowForResult(
                            mAppUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            requestCode
                    );
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without a download page url nothing opens.
            if (TextUtils.isEmpty(mAppInfoBean.downloadPageUrl))
                return;
            Uri uri = Uri.parse(mAppInfoBean.downloadPageUrl);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    /**
     * 启动应用内更新界面
     * @param activity
     * @param requestCode
     */
    public void startUpdateApp1(Activity activity, int requestCode) {
        // Starts the Play IMMEDIATE flow directly, without comparing version codes, whenever
        // checkAppUpdate left a manager and update info.
        if (mAppInfoBean == null || activity == null)
            return;
        try {
            if (mAppUpdateManager != null && mAppUpdateInfo != null) {
                // 启动应用内更新
                mAppUpdateManager.startUpdateFlowForResult(
                        mAppUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        requestCode
                );
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds the feedback log text from the getMobileInfo JSON, the device id, the feedback bean's
     * device fields, Bluetooth and GPS state, and time data. Any exception yields only the error
     * heading and message, because logInfo is still empty at that point.
     */
    public String getLogInfo2(FeedBackBean feedBack) {
        String logInfo = "";
        try {
            StringBuilder sb = new StringBuilder();
            if (LMS.getInstance() == null || TextUtils.isEmpty(LMS.getInstance().getMobileInfo())) {
                MobileInfoBean mMobileInfo = new MobileInfoBean();
                mMobileInfo.sdkVersion = "LMS获取不到";
                // 没有手机信息时这里会抛出空指针，由下面的 catch 返回异常信息
                StringBuilder missingInfo = null;
                missingInfo.append("\n");
                throw null;
            }
            //获取手机信息
            MobileInfoBean mMobileInfo = GsonUtils.fromJson(LMS.getInstance().getMobileInfo(), MobileInfoBean.class);
            if (mMobileInfo == null) {
                Log.w("bcf", "手机信息为空");
                mMobileInfo = new MobileInfoBean();
            }
            //App版本
            String app_version = "App版本：" + mMobileInfo.versionName;
            //App语言
            String app_language = "App语言：" + mMobileInfo.language;
            //LMS版本
            String lms_version = "LMS版本：" + mMobileInfo.sdkVersion;
            //当前服务器
            String current_server = "当前服务器：" + UrlConstant.BASE_URL;
            //App信息头部样式
            sb.append("\n[运行环境]\nApp信息\n");
            //App信息(换行)
            sb.append(app_version).append("\n")
                    .append(app_language).append("\n")
                    .append(lms_version).append("\n")
                    .append(current_server).append("\n");
            sb.append("反馈入口：个人中心反馈").append("\n");
            String id = "设备id:" + LMS.getInstance().getDeviceId();
            sb.append(id);
            sb.append("\n").append("\n").append("\n");
            //运行平台头部样式
            sb.append("运行平台").append("\n");
            //手机品牌
            String brand = "手机品牌：" + mMobileInfo.brand;
            //手机型号
            String phone_model = "手机型号：" + mMobileInfo.model;
            //CPU架构
            String cpu = "CPU架构：" + getCpuInfo();
            //系统版本
            String phone_version = "系统版本：" + mMobileInfo.phoneVersion;
            //内核版本
            String internal_version = "内核版本：" + mMobileInfo.display;
            //系统语言
            String phone_language = "系统语言：" + mMobileInfo.systemLanguage;
            //可用内存
            String availRAM = "可用运行内存：" + mMobileInfo.availMemory;
            //可用存储
            String availDisk = "可用存储：" + mMobileInfo.availExternalStorage;
            //手机分辨率
            String phone_resolution = "手机分辨率：" + mMobileInfo.resolution;
            //手机尺寸
            String screenInch = "手机尺寸：" + mMobileInfo.screenInch;
            //运行平台信息(换行)
            sb.append(brand).append("\n")
                    .append(phone_model).append("\n")
                    .append(cpu).append("\n")
                    .append(phone_version).append("\n")
                    .append(internal_version).append("\n")
                    .append(phone_language).append("\n")
                    .append(availRAM).append("\n")
                    .append(availDisk).append("\n")
                    .append(phone_resolution).append("\n")
                    .append(screenInch).append("\n");

            sb.append("\n").append("产品信息").append("\n");

            FeedBackBean fbBean = feedBack;
            // A null feedback bean is replaced by an empty one, so the product lines still print.
            if (feedBack == null) {
                fbBean = new FeedBackBean();
            }
            //最后一次连接的SN
            String sn = "最后一次连接的SN：" + fbBean.getLastConnectSn();
            //最后一次连接的固件版本号
            String version = "最后一次连接的固件版本号：" + fbBean.getLastConnectFirmwareVersion();
            //平板SN
            String phableSn = "平板SN:" + fbBean.getPhabletSn();
            sb.append(sn).append("\n")
                    .append(version).append("\n")
                    .append(phableSn)
                    .append("\n");

            sb.append("\n").append("权限信息").append("\n");

            // A device without a Bluetooth adapter throws here, and the catch turns that into the
            // error text.
            boolean isBlueToothPermission = BluetoothAdapter.getDefaultAdapter().isEnabled();
            //蓝牙权限
            String blueToothPermission = "蓝牙权限：";
            if (isBlueToothPermission) {
                blueToothPermission += "开";
            } else {
                blueToothPermission += "关";
            }

            boolean isOpenLocationPermission = ((LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
            //位置权限
            String openLocationPermission = "位置权限：";
            if (!isOpenLocationPermission) {
                openLocationPermission += "关";
            } else {
                openLocationPermission += "开";
            }

            sb.append(blueToothPermission).append("\n")
                    .append(openLocationPermission).append("\n");

            sb.append("\n").append("时间信息").append("\n");

            //手机本地时间
            String local_time = "手机本地时间：" + mMobileInfo.currentTime;
            //手机本地时区
            String time_zone = "手机本地时区：" + mMobileInfo.timeZone;
            //手机本地日历
            String local_calendar = "手机本地日历：" + "无";

            sb.append(local_time).append("\n")
                    .append(time_zone).append("\n")
                    .append(local_calendar).append("\n");
            int divEndLen = sb.toString().length();
            logInfo = sb.toString().substring(0, divEndLen);
        } catch (Exception e) {
            e.printStackTrace();

            logInfo += "\n" + "异常信息" + "\n" + e.getMessage();
        }
        return logInfo;
    }

    //获取cpu信息
    public String getCpuInfo() {
        // Runs getprop for the primary ABI through SystemUtil.execCmd.
        return SystemUtil.execCmd("getprop ro.product.cpu.abi");
    }

    /**
     * Code-based or third-party login. Type 5 adds isMustBind: 1 when LoginTypeToolKt.isTopscan()
     * is true, else 0. A purely numeric account is sent as a phone with country CHN, anything else
     * as email. On SUCCESS with user data the session is saved with the login type from
     * getLoginType.
     */
    public void quickLogin(String strCode, int type, final String account, boolean isReg,
                           final ILoginCallback iLoginCallback) {
        final LoginBean loginBean = new LoginBean();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("code", strCode);
        requestParams.addBodyParameter("type", type);
        if (type == 5) {
            boolean isTopscan = LoginTypeToolKt.isTopscan();
            requestParams.addBodyParameter("isMustBind", isTopscan ? 1 : 0);
        }
        if (!StringUtils.isEmpty(account)) {
            if (StringUtils.isNumeric(account)) {
                requestParams.addBodyParameter("phone", account);
                requestParams.addBodyParameter("countryAbbreviation", "CHN");
            } else {
                requestParams.addBodyParameter("email", account);
            }
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_PLATUSERPRO_QUICKLOGIN, false, requestParams, new IResponseCallback() {

            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "登录结果: " + result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    loginBean.data = result;
                    // Success needs code 2000 and a parsable data object. If either is missing,
                    // the server's code and msg are kept and logout runs.
                    if (jsonObject.getIntValue("code") == LMS.SUCCESS) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            String showAccount = account;
                            // The stored account comes from the reply, not the argument: phone
                            // before email on the channel matching "international", email
                            // elsewhere.
                            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                                showAccount = TextUtils.isEmpty(personInfoBean.getPhone()) ?
                                    personInfoBean.getEmail() : personInfoBean.getPhone();
                            } else {
                                showAccount = personInfoBean.getEmail();
                            }
                            loginBean.code = LMS.SUCCESS;
                            saveLoginBean(personInfoBean, showAccount, "", getLoginType(type));
                        } else {
                            loginBean.code = jsonObject.getIntValue("code");
                            loginBean.desc = jsonObject.getString("msg");
                            logout();
                        }
                    } else {
                        loginBean.code = jsonObject.getIntValue("code");
                        loginBean.desc = jsonObject.getString("msg");
                        logout();
                    }
                } catch (JSONException e) {
                    loginBean.code = -1000;
                    logout();
                    TLog.e("bcf", "登录失败: " + e);
                    loginFailedLog(account);
                }
                // Both the stored one-shot callback and the argument callback hear the result.
                // Only the argument path, through getLoginCallback, starts online reporting.
                loginCallback(loginBean);
                getLoginCallback(iLoginCallback, loginBean);
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf", "登录失败: " + errorMsg);

                // Failures of type 0 and type 3 raise their own analytics events before the
                // failure log is sent.
                if (type == 0) {
                    UMEventUtils.INSTANCE.setDCEvent("Event_QuickLoginFail");

                } else if (type == 3) {
                    UMEventUtils.INSTANCE.setDCEvent(1, "Event_TelLoginFail", account);
                }

                loginFailedLog(account);
                loginBean.code = Integer.parseInt(errorCode);
                getLoginCallback(iLoginCallback, loginBean);
                logout();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    //登录失败上传日志
    private void loginFailedLog(String account) {
        // Without a feedback listener, the failure goes out as an EventBus event carrying code
        // 10004 and the account. With one, the listener uploads the log itself.
        if (LMS.getInstance().gettFbListener() == null) {
            LMSFBConstants lmsfbConstants = new LMSFBConstants(10004, account);
            EventBus.getDefault().post(lmsfbConstants);
        } else {
            LMS.getInstance().gettFbListener().uploadLoginFailedLogCallback(account);
        }
    }

    /**
     * Maps the request type to the stored LOGIN_TYPE: 0→7, 1→4, 4→3, 5→6, 6→5, and 3 or any other
     * value→0. A quick login with type 5 is therefore saved as "6".
     */
    private String getLoginType(int type) {
        int loginType;
        switch (type) {
            case 0:
                loginType = 7;
                break;
            case 1:
                loginType = 4;
                break;
            case 4:
                loginType = 3;
                break;
            case 5:
                loginType = 6;
                break;
            case 6:
                loginType = 5;
                break;
            case 3:
            default:
                loginType = 0;
                break;
        }
        return String.valueOf(loginType);
    }

    /**
     * 带 confirmBind 参数再调用一次快捷登录
     */
    public void quickLoginAgain(String strCode, int type, final String account, boolean isReg,
                                final ILoginCallback iLoginCallback) {
        // Repeats the quick login with confirmBind true and without isMustBind. A success is
        // always stored with login type "6", the value getLoginType gives for type 5.
        final LoginBean loginBean = new LoginBean();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("code", strCode);
        requestParams.addBodyParameter("type", type);
        requestParams.addBodyParameter("confirmBind", true);
        if (!StringUtils.isEmpty(account)) {
            if (StringUtils.isNumeric(account)) {
                requestParams.addBodyParameter("phone", account);
                requestParams.addBodyParameter("countryAbbreviation", "CHN");
            } else {
                requestParams.addBodyParameter("email", account);
            }
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_PLATUSERPRO_QUICKLOGIN, false, requestParams, new IResponseCallback() {

            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "登录结果: " + result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    loginBean.data = result;
                    if (jsonObject.getIntValue("code") == LMS.SUCCESS) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            String showAccount = account;
                            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                                showAccount = TextUtils.isEmpty(personInfoBean.getPhone()) ?
                                    personInfoBean.getEmail() : personInfoBean.getPhone();
                            } else {
                                showAccount = personInfoBean.getEmail();
                            }
                            loginBean.code = LMS.SUCCESS;
                            saveLoginBean(personInfoBean, showAccount, "", "6");
                        } else {
                            loginBean.code = jsonObject.getIntValue("code");
                            loginBean.desc = jsonObject.getString("msg");
                            logout();
                        }
                    } else {
                        loginBean.code = jsonObject.getIntValue("code");
                        loginBean.desc = jsonObject.getString("msg");
                        logout();
                    }
                } catch (JSONException e) {
                    loginBean.code = -1000;
                    logout();
                    TLog.e("bcf", "登录失败: " + e);
                    loginFailedLog(account);
                }
                loginCallback(loginBean);
                getLoginCallback(iLoginCallback, loginBean);
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf", "登录失败: " + errorMsg);

                if (type == 0) {
                    UMEventUtils.INSTANCE.setDCEvent("Event_QuickLoginFail");

                } else if (type == 3) {
                    UMEventUtils.INSTANCE.setDCEvent(1, "Event_TelLoginFail", account);
                }

                loginFailedLog(account);
                loginBean.code = Integer.parseInt(errorCode);
                getLoginCallback(iLoginCallback, loginBean);
                logout();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Adds the captcha. Unlike quickLogin, it stores the account argument as given, with login
     * type "4".
     */
    public void quickLoginForWx(String strCode, int type, final String account, String captchaCode, boolean isReg,
                                final ILoginCallback iLoginCallback) {
        final LoginBean loginBean = new LoginBean();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("code", strCode);
        requestParams.addBodyParameter("type", type);
        requestParams.addBodyParameter("captcha", captchaCode);
        if (!StringUtils.isEmpty(account)) {
            if (StringUtils.isNumeric(account)) {
                requestParams.addBodyParameter("phone", account);
                requestParams.addBodyParameter("countryAbbreviation", "CHN");
            } else {
                requestParams.addBodyParameter("email", account);
            }
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_PLATUSERPRO_QUICKLOGIN, false, requestParams, new IResponseCallback() {

            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "登录结果: " + result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    loginBean.data = result;
                    if (jsonObject.getIntValue("code") == LMS.SUCCESS) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            loginBean.code = LMS.SUCCESS;
                            saveLoginBean(personInfoBean, account, "", "4"); //登录成功
                        } else {
                            loginBean.code = jsonObject.getIntValue("code");
                            loginBean.desc = jsonObject.getString("msg");
                            logout();
                        }
                    } else {
                        loginBean.code = jsonObject.getIntValue("code");
                        loginBean.desc = jsonObject.getString("msg");
                        logout();
                    }
                } catch (JSONException e) {
                    TLog.e("bcf", "登录失败: " + e);
                    loginBean.code = -1000;
                    loginFailedLog(account);
                    logout();
                }
                loginCallback(loginBean);
                getLoginCallback(iLoginCallback, loginBean);
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf", "登录失败: " + errorMsg);
                loginBean.code = Integer.parseInt(errorCode);
                getLoginCallback(iLoginCallback, loginBean);
                loginFailedLog(account);
                logout();
            }

            @Override
            public void onFail(Exception e) {

            }
        });

    }


    /**
     * Delegates with isClean false.
     */
    public void loginNew(String account, String pwd, boolean isReg, ILoginCallback iLoginCallback, ISycnCallback iSycnCallback) {
        loginNew(account, pwd, false, isReg, iLoginCallback, iSycnCallback);
    }

    /**
     * 登陆
     *
     * @param account
     * @param password
     * @param isClean
     * @param isReg
     * @param iSycnCallback 同步数据的回调接口
     */
    public void loginNew(String account, String password, boolean isClean, boolean isReg, final ILoginCallback iLoginCallback, ISycnCallback iSycnCallback) {
        //对象
        final LoginBean loginBean = new LoginBean();
        // Blank input is answered synchronously, so iLoginCallback must be non-null here.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            loginBean.result = false;
            loginBean.data = "用户名和密码不能为空";
            iLoginCallback.callback(loginBean);
            return;
        }
        //回调
        if (iSycnCallback != null) {
            mISycnCallback = iSycnCallback;
        }
        //请求参数
        RequestParams requestParams = new RequestParams();
        //登录账号
        requestParams.addBodyParameter("userAccount", account);
        //纯数字账号为1，其它为0
        int type = StringUtils.isNumeric(account) ? 1 : 0;
        // The same type later decides the stored login type: "1" for a numeric account, "2"
        // otherwise.
        requestParams.addBodyParameter("type", type);

        //密码加密
        requestParams.addBodyParameter("password", ParamsUtil.encode(AesHelper.encryptPass(password),requestParams.getCharset()));

        if (type == 1) {
            requestParams.addBodyParameter("countryAbbreviation", "CHN");
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_PLATUSERPRO_LOGIN, false, requestParams, new IResponseCallback() {

            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "登录结果: " + result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    loginBean.data = result;
                    if (jsonObject.getIntValue("code") == LMS.SUCCESS) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            // A password equal to the stored encoded one is kept as is; a typed
                            // one is encoded, so storage always holds the encoded form.
                            String strPass = "";
                            if (TextUtils.equals(getLoginPass(), password)) {
                                strPass = password;
                            } else {
                                strPass = Encryption.encodeKey(password);
                            }

                            String showAccount = "";
                            String loginType = type == 1 ? "1" : "2";

                            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                                showAccount = TextUtils.isEmpty(personInfoBean.getPhone()) ?
                                        personInfoBean.getEmail() : personInfoBean.getPhone();

                            } else {
                                showAccount = personInfoBean.getEmail();
                            }

                            // An account with two-step verification on gets no session here: the
                            // second step (twoFactorLogin) signs it in. The caller hears 1111 ("to
                            // the second step", as the other login screens take it) and drops its loading.
                            if (personInfoBean.getTwoFactorStatus() == 1) {
                                // The second screen receives the encoded password and login type,
                                // so twoFactorLogin can save them unchanged.
                                SecondaryVerificationSecondActivity.startActivity(mContext, 2, personInfoBean.getDorritroId(), showAccount, strPass, loginType, isClean);
                                loginBean.code = 1111;
                                getLoginCallback(iLoginCallback, loginBean);
                                return;
                            }
                            loginBean.code = LMS.SUCCESS;
                            saveLoginBean(personInfoBean, showAccount, strPass, loginType);
                        } else {
                            loginBean.code = jsonObject.getIntValue("code");
                            loginBean.desc = jsonObject.getString("msg");
                            // On failure the reply's data is passed on as well, next to code and
                            // msg.
                            loginBean.data = jsonObject.getString("data");
                            logout();
                        }
                    } else {
                        loginBean.code = jsonObject.getIntValue("code");
                        loginBean.desc = jsonObject.getString("msg");
                        loginBean.data = jsonObject.getString("data");
                        logout();
                    }
                } catch (JSONException e) {
                    TLog.e("bcf", "登录失败: " + e);
                    loginFailedLog(account);
                    loginBean.code = -1000;
                    logout();
                }
                loginCallback(loginBean);
                getLoginCallback(iLoginCallback, loginBean);
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf", "登录失败: " + errorMsg);

                // Every failed password login raises a type-3 analytics event with the account.
                UMEventUtils.INSTANCE.setDCEvent(3, "Event_LoginFail", account);

                loginBean.code = Integer.parseInt(errorCode);
                loginFailedLog(account);
                getLoginCallback(iLoginCallback, loginBean);
                logout();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Second step for accounts with two-step verification. loginType 0 sends the code as
     * verificationCode, any other value as backupCode, and the device timestamp goes along. On
     * success the account, password and user type from the first step are saved through
     * saveLoginBean.
     */
    public void twoFactorLogin(String dorritroId, int loginType, String backupCode, String account, String password, String userType, ILoginCallback iLoginCallback, ISycnCallback iSycnCallback) {
        //对象
        final LoginBean loginBean = new LoginBean();

        //回调
        if (iSycnCallback != null) {
            mISycnCallback = iSycnCallback;
        }

        //请求参数
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("dorritroId", dorritroId);
        requestParams.addBodyParameter("loginType", loginType);
        if (loginType == 0) {
            requestParams.addBodyParameter("verificationCode", backupCode);
        } else {
            requestParams.addBodyParameter("backupCode", backupCode);
        }
        requestParams.addBodyParameter("localTimeStamp", System.currentTimeMillis());

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_TWO_FACTOR_LOGIN, false, requestParams, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "登录结果: " + result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    loginBean.data = result;
                    if (jsonObject.getIntValue("code") == LMS.SUCCESS) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            loginBean.code = LMS.SUCCESS;
                            saveLoginBean(personInfoBean, account, password, userType);
                        } else {
                            loginBean.code = jsonObject.getIntValue("code");
                            loginBean.desc = jsonObject.getString("msg");
                            logout();
                        }
                    } else {
                        loginBean.code = jsonObject.getIntValue("code");
                        loginBean.desc = jsonObject.getString("msg");
                        logout();
                    }
                } catch (JSONException e) {
                    loginBean.code = -1000;
                    logout();
                    e.printStackTrace();
                }
                loginCallback(loginBean);
                getLoginCallback(iLoginCallback, loginBean);
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf", "登录失败: " + errorMsg);

                UMEventUtils.INSTANCE.setDCEvent(3, "Event_LoginFail", account);

                loginBean.code = Integer.parseInt(errorCode);
                getLoginCallback(iLoginCallback, loginBean);
                logout();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }



    /**
     * Common end of the platform logins. A non-empty name is stored as APP_ACCOUNT and EMAIL and
     * merged into the history; an empty name leaves an empty login name and no history entry. The
     * user and tokens reach SharedPreferences, which makes isLogin true, before the profile fetch
     * and push calls below.
     */
    private void saveLoginBean(PersonInfoBean personInfoBean, String logName, String pwd,String type) {
        if (!StringUtils.isEmpty(logName)) {
            SPUtils.getInstance(mContext).put("APP_ACCOUNT", logName);
            SPUtils.getInstance(mContext).put("EMAIL", logName);
            saveHistoryUsers(logName, pwd);
            personInfoBean.setLoginName(logName);
        } else {
            personInfoBean.setLoginName("");
        }
        SPUtils.getInstance(mContext).put("USER_INFO", JSONObject.toJSONString(personInfoBean));
        SPUtils.getInstance(mContext).put("PASS", pwd);
        SPUtils.getInstance(mContext).put("USER_ID", String.valueOf(personInfoBean.getUserId()));
        SPUtils.getInstance(mContext).put("DORRITRO_ID", personInfoBean.getDorritroId());
        SPUtils.getInstance(mContext).put("TOKEN", personInfoBean.getToken());
        SPUtils.getInstance(mContext).put("REFRESH_TOKE", personInfoBean.getRefreshToken());

        Bundle b = new Bundle();
        b.putString("EMAIL", logName);
        b.putString("TOKEN", personInfoBean.getToken());
        b.putString("PASS", pwd);
        b.putString("DORRITRO_ID", personInfoBean.getDorritroId());
        b.putString("REFRESH_TOKE", personInfoBean.getRefreshToken());
        b.putString("USER_ID", String.valueOf(personInfoBean.getUserId()));
        b.putString("LOGIN_TIME", "" + System.currentTimeMillis());
        b.putString("LOGIN_TYPE", type);
        b.putString("USER_INFO", JSONObject.toJSONString(personInfoBean));
        b.putString("LAST_REFRESH_TOKEN_TIME", TimeManager.getInstance().getServiceTime() + "");
        // The bundle also holds LOGIN_TYPE and LAST_REFRESH_TOKEN_TIME, which getLoginAccountType
        // and checkRefreshTokenTime read back.
        mAccountManagerHelper.addAccountExplicitly(b, getSoftwareCode(), pwd);

        UMEventUtils.INSTANCE.setDCEvent("Event_Pub_LoginSuc");

        // The profile fetch uses an empty callback; getUserInfo saves the result itself.
        getUserInfo((ICommonCallback) bean -> { });
        getPushTerminal(""+personInfoBean.getUserId(),logName);
        // The identity flag is kept per dorritroId. Either the identity screen opens or
        // sendLoginBroadcast runs, never both.
        boolean identity = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_IDENTITY_AUTHENTICATION + "_" + personInfoBean.getDorritroId(), false);

        if (showIdentity && personInfoBean.getUserIdentity() == 0 && !identity) {
            MyIdentityActivity.startActivity(mContext);
        } else {
            getInstance().sendLoginBroadcast();
        }
    }
    /**
     * Unlike validateCaptcha, the type is derived from whether the contact is numeric. needHead is
     * passed straight to HttpProxyRe.post.
     */
    public void sendCaptcha(String contactWay, int operationType, boolean needHead, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("contactWay", contactWay);
        params.addBodyParameter("type", StringUtils.isNumeric(contactWay) ? 1 : 0);//1:手机，0:邮箱
        params.addBodyParameter("operationType", operationType);
        params.addBodyParameter("countryAbbreviation", "CHN");

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_SEND_CAPTCHA, needHead, params, callback);
    }
    /**
     * The caller supplies the type here; validateCaptcha2 differs only in its endpoint.
     */
    public void validateCaptcha(String contactWay, int type, String captcha, int operationType, boolean needHead, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("contactWay", contactWay);
        params.addBodyParameter("type", type);//1:手机，0:邮箱
        params.addBodyParameter("captcha", captcha);
        params.addBodyParameter("operationType", operationType);
        params.addBodyParameter("countryAbbreviation", "CHN");

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_VALIDATECAPTCHA, needHead, params, callback);
    }

    public void validateCaptcha2(String contactWay, int type, String captcha, int operationType, boolean needHead, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("contactWay", contactWay);
        params.addBodyParameter("type", type);//1:手机，0:邮箱
        params.addBodyParameter("captcha", captcha);
        params.addBodyParameter("operationType", operationType);
        params.addBodyParameter("countryAbbreviation", "CHN");
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_VALIDATECAPTCHA2, needHead, params, callback);
    }

    /**
     * Checks an account with the caller's type, using country CHN.
     */
    public void validateAccount(String contactway, int type, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userAccount", contactway);
        params.addBodyParameter("type", type);//1:手机，0:邮箱
        params.addBodyParameter("countryAbbreviation", "CHN");
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_VALIDATEACCOUNT, false, params, callback);
    }

    /**
     * Posts with the true flag, like the other account-editing calls below.
     */
    public void changePhone(String phone, String code, String oldPhone, String oldCode, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("captcha", code);
        params.addBodyParameter("oldPhone", oldPhone);
        params.addBodyParameter("oldCaptchaFromSystem", oldCode);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_CHANGEPHONE, true, params, callback);
    }

    /**
     * Fixed type 1; the overload below lets the caller choose the type.
     */
    public void bindThirdAccount(String code, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", code);
        params.addBodyParameter("type", 1);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_BINDTHIRDACCOUNT, true, params, callback);
    }

    public void bindThirdAccount(String code, int type, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", code);
        params.addBodyParameter("type", type);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_BINDTHIRDACCOUNT, true, params, callback);
    }

    /**
     * When a phone code is given, the current phone is read from personInfoBean, which must
     * already be loaded (it is null after logout). The bind type is 4.
     */
    public void bindEmailAccount(String email, String code, String phoneCode, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("email", email);
        params.addBodyParameter("emailCaptcha", code);
        if (!TextUtils.isEmpty(phoneCode)) {
            params.addBodyParameter("phone", getInstance().personInfoBean.getPhone());
            params.addBodyParameter("phoneCaptchaFromSystem", phoneCode);
        }
        params.addBodyParameter("type", 4);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_BINDTHIRDACCOUNT, true, params, callback);
    }

    /**
     * The current email is read from personInfoBean, so a user must be cached. The bind type is 0.
     */
    public void bindPhoneAccount(String phone, String code, String emailCode, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("email", getInstance().personInfoBean.getEmail());
        params.addBodyParameter("emailCaptchaFromSystem", emailCode);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("type", 0);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_BINDTHIRDACCOUNT, true, params, callback);
    }

    /**
     * Needs captchas for both the old and the new email.
     */
    public void changeEmail(String newEmail, String newCaptcha, String oldEmail, String oldCaptcha, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("newEmail", newEmail);
        params.addBodyParameter("newCaptcha", newCaptcha);
        params.addBodyParameter("oldEmail", oldEmail);
        params.addBodyParameter("oldCaptcha", oldCaptcha);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_CHANGE_EMAIL, true, params, callback);
    }

    public void unBindThirdAccount(int type, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_UNBINDTHIRDACCOUNT, true, params, callback);
    }

    /**
     * Sends an empty body; the reply is handed to the caller as is.
     */
    public void havePassword(IResponseCallback callback) {
        RequestParams params = new RequestParams();
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_HAVEPWD, true, params, callback);
    }




    /**
     * Handles registration and, with another operationType, the reset flow. A failure raises
     * Event_RegisterFail for type 1 and Event_ClickForgetFail otherwise. Passwords are
     * AES-encrypted and URL-encoded, and numeric accounts add the +86 prefix.
     */
    public void platuserproRegister(String account, String captcha, String password, String pass2, int type, IRegisterCallback registerCallback) {
        RegisterBean registerBean = new RegisterBean();
        RequestParams params = new RequestParams();
        params.addBodyParameter("contactWay", account);
        params.addBodyParameter("captchaFromSystem", captcha);
        params.addBodyParameter("type", StringUtils.isNumeric(account) ? 1 : 0);//1:手机，0:邮箱
        params.addBodyParameter("password", ParamsUtil.encode(AesHelper.encryptPass(password), params.getCharset()));
        params.addBodyParameter("confirmPassword", ParamsUtil.encode(AesHelper.encryptPass(pass2), params.getCharset()));
        params.addBodyParameter("operationType", type);//1:注册
        if (StringUtils.isNumeric(account)) {
            params.addBodyParameter("countryPhonePrefixCode", "+86");
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_PLATUSERPRO_REGISTE, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "注册: " + response);
                ResponseBean responseBean = JSONObject.parseObject(response, ResponseBean.class);
                if (LMS.SUCCESS == responseBean.getCode()) {
                    registerBean.code = responseBean.getCode();
                    registerBean.desc = responseBean.getMsg();
                    if (responseBean.getData() != null) {
                        registerBean.data = responseBean.getData().toString();
                    }
                } else {
                    registerBean.code = responseBean.getCode();
                    if (!TextUtils.isEmpty(responseBean.getMsg())) {
                        registerBean.data = responseBean.getMsg();
                    }
                }

                if (registerCallback != null)
                    registerCallback.callback(registerBean);
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFail(String desc, String error) {
                TLog.e("bcf", "注册失败: " + desc);
                UMEventUtils.INSTANCE.setDCEvent(3,type == 1 ? "Event_RegisterFail" : "Event_ClickForgetFail",account);
                registerBean.code = Integer.parseInt(error);
                registerBean.desc = desc;
                if (registerCallback != null)
                    registerCallback.callback(registerBean);
            }
        });
    }

    /**
     * Same request shape as platuserproRegister, sent with the true flag to the update-password
     * endpoint. Failures always raise Event_ClickForgetFail.
     */
    public void updatePassword(String account, String captcha, String password, String pass2, int type, IRegisterCallback registerCallback) {
        RegisterBean registerBean = new RegisterBean();
        RequestParams params = new RequestParams();
        params.addBodyParameter("contactWay", account);
        params.addBodyParameter("captchaFromSystem", captcha);
        params.addBodyParameter("type", StringUtils.isNumeric(account) ? 1 : 0);//1:手机，0:邮箱
        params.addBodyParameter("password", ParamsUtil.encode(AesHelper.encryptPass(password), params.getCharset()));
        params.addBodyParameter("confirmPassword", ParamsUtil.encode(AesHelper.encryptPass(pass2), params.getCharset()));
        params.addBodyParameter("operationType", type);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_PLATUSERPRO_UPDATEPASSWORD, true, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "修改密码: " + response);
                ResponseBean responseBean = JSONObject.parseObject(response, ResponseBean.class);
                if (LMS.SUCCESS == responseBean.getCode()) {
                    registerBean.code = responseBean.getCode();
                    registerBean.desc = responseBean.getMsg();
                    if (responseBean.getData() != null) {
                        registerBean.data = responseBean.getData().toString();
                    }
                } else {
                    registerBean.code = responseBean.getCode();
                    if (!TextUtils.isEmpty(responseBean.getMsg())) {
                        registerBean.data = responseBean.getMsg();
                    }
                }

                if (registerCallback != null)
                    registerCallback.callback(registerBean);
            }

            @Override
            public void onFail(String desc, String error) {
                TLog.e("bcf", "修改密码失败: " + desc);
                UMEventUtils.INSTANCE.setDCEvent(3,"Event_ClickForgetFail",account);
                registerBean.code = Integer.parseInt(error);
                registerBean.desc = desc;
                if (registerCallback != null)
                    registerCallback.callback(registerBean);
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }


    /**
     * Passes the reply to the caller without parsing it.
     */
    public void getOperateManual(String productModelId, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("productModelId", productModelId);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_GET_OPERATE_MANUAL, false, params, callback);
    }

    /**
     * 点击服务协议 、隐私政策
     */
    private void clickStatement(String type) {
        // Sets Config.SERVICES_AGREEMENT for type "21" and Config.PRIVACY_POLICY for "22" from
        // legalDocumentsH5Url. Because getStatement may answer from cache, the url can come from a
        // cached reply.
        getInstance().getStatement(type, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                CommonBean bean = JSONObject.parseObject(response, CommonBean.class);
                if (bean.code == LMS.SUCCESS) {
                    JSONObject configs = JSONObject.parseObject(bean.data);
                    String url = configs.getString("legalDocumentsH5Url");
                    if (!TextUtils.isEmpty(url)) {
                        if (TextUtils.equals("21", type)) {
                            Config.SERVICES_AGREEMENT = url;
                        } else if (TextUtils.equals("22", type)) {
                            Config.PRIVACY_POLICY = url;
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * 获取app平台配置信息
     */
    public void getAppConfig(HttpProxyRe.OnRequestCallback callback) {
        // Main process only. With config already loaded and a callback given, the raw reply goes
        // only to that callback and nothing is parsed or stored. Otherwise the reply is passed to
        // the callback first and then saved when it has HTTP 200 and code 2000.
        if (!ProcessUtils.isMainProcess()) {
            return;
        }

        if (mAppConfig != null && callback != null){
            HttpProxyRe.INSTANCE.get(UrlConstant.GET_APP_CONFIG, false, callback);
        }else {
            HttpProxyRe.INSTANCE.get(UrlConstant.GET_APP_CONFIG, false, new HttpProxyRe.OnRequestCallback() {
                @Override
                public void onResponse(Call call, int responseCode, int apiCode, String responseJson) {
                    if (callback != null) {
                        callback.onResponse(call, responseCode, apiCode, responseJson);
                    }
                    if (responseCode != 200) return;

                    ResponseBean responseBean = GsonUtils.fromJson(responseJson, ResponseBean.class);

                    if (responseBean.getCode() != LMS.SUCCESS) return;
                    // The data part is saved as JSON under KEY_APP_CONFIG, so isAutoAuthNa and
                    // getFunctionKeyJson can rebuild mAppConfig after a restart.
                    SPUtils.getInstance(mContext).put(Config.KEY_APP_CONFIG, GsonUtils.toJson(responseBean.getData()));
                    mAppConfig = GsonUtils.fromJson(GsonUtils.toJson(responseBean.getData()), AppConfigResponse.class);
                    if (mAppConfig!=null&&!TextUtils.isEmpty(mAppConfig.getCustomJson())){
                        JSONObject jsonObject=JSONObject.parseObject(mAppConfig.getCustomJson());
                        // A google_login_key in the custom json overrides the proxy's Google id;
                        // without it, the proxy value is written back.
                        String googleAppId=jsonObject.getString("google_login_key");
                        TLog.e("bcf","googleAppKey: "+googleAppId);
                       if (!TextUtils.isEmpty(googleAppId)){
                           Config.GOOGLE_APP_ID=googleAppId;
                       }else {
                           Config.GOOGLE_APP_ID= mLmsPoxy.getGoogleAppId();
                       }

                        // The raw text is searched for the key first, so an absent flag keeps the
                        // current value.
                        if (mAppConfig.getCustomJson().contains("isShowCommodity_adr")){
                            Config.ISSHOWCOMMODITY_ADR=jsonObject.getBoolean("isShowCommodity_adr");
                        }
                    }

                    // Starts reporting even while logged out; reportOnline returns at once until a
                    // login. A schedule that is already running keeps its old interval.
                    startReportOnline();
                }

                @Override
                public void onFailure(Call call, int responseCode, String failMsg, Exception exception) {
                    if (callback != null) {
                        callback.onFailure(call, responseCode, failMsg, exception);
                    }
                }

                @Override
                public void onCancelable(Call call) {
                }

                @Override
                public void onResponseNew(Call call, int responseCode, int apiCode, String responseJson) {
                }
            });
        }


    }

    /**
     * Memory first, then the saved config. Gives 0 when neither exists or parsing throws.
     */
    public int isAutoAuthNa() {
        int isCheckNa = 0;
        try {
            if (mAppConfig != null) {
                return mAppConfig.isAutoAuthNa(); //如果存在,就使用内存中的配置
            }

            //读取本地,维护appConfig对象
            String configStr = (String) SPUtils.getInstance(mContext).get(Config.KEY_APP_CONFIG, "");

            if (!StringUtils.isEmpty(configStr)) {
                mAppConfig = GsonUtils.fromJson(configStr, AppConfigResponse.class);
                return mAppConfig.isAutoAuthNa();
            }

        } catch (Exception e) {
            TLog.w("bcf", "isAutoAuthNa--error" + e.getMessage());
        }
        return isCheckNa;

    }

    /**
     * Same lookup order as isAutoAuthNa; gives "" when no config exists or parsing throws.
     */
    public String getFunctionKeyJson() {
        try {
            if (mAppConfig != null) {
                TLog.w("bcf", "getFunctionKeyJson=" + mAppConfig.getFunctionKeyJson());
                return mAppConfig.getFunctionKeyJson(); //如果存在,就使用内存中的配置
            }
            TLog.w("bcf", "getFunctionKeyJson--mAppConfig==null");
            //读取本地,维护appConfig对象
            String configStr = (String) SPUtils.getInstance(mContext).get(Config.KEY_APP_CONFIG, "");
            TLog.w("bcf", "getFunctionKeyJson--KEY_APP_CONFIG==" + configStr);
            if (!StringUtils.isEmpty(configStr)) {
                mAppConfig = GsonUtils.fromJson(configStr, AppConfigResponse.class);
                TLog.w("bcf", "getFunctionKeyJson=" + mAppConfig.getFunctionKeyJson());
                return mAppConfig.getFunctionKeyJson();
            }

        } catch (Exception e) {
            TLog.w("bcf", "getFunctionKeyJson--error" + e.getMessage());
        }
        return "";

    }



    public boolean isShowCommodity_adr(){
        return Config.ISSHOWCOMMODITY_ADR;
    }
    /**
     * Runs on the scheduler thread. The getLoginAccountType call fills the accountLoginType cache,
     * and its value is not used here. An API code of 401 stops the schedule.
     */
    private void reportOnline() {

        if (!isLogin()) return;
        getLoginAccountType();
        HttpProxyRe.INSTANCE.get(UrlConstant.GET_ONLINE_REPORT, true, new HttpProxyRe.OnRequestCallback() {
            @Override
            public void onResponse(Call call, int responseCode, int apiCode, String responseJson) {
                //停止上报
                if (apiCode == 401) {
                    stopReportOnline();
                }
            }

            @Override
            public void onCancelable(Call call) {
            }

            @Override
            public void onFailure(Call call, int responseCode, String failMsg, Exception exception) {

            }

            @Override
            public void onResponseNew(Call call, int responseCode, int apiCode, String responseJson) {
            }
        });
    }

    /**
     * Only one schedule at a time. The interval is in minutes from the config, with 5 when no
     * config is loaded or it gives 0. The first report runs immediately, and each later one waits
     * the interval after the previous run ends.
     */
    private void startReportOnline() {
        if (mReportOnLineExecutor != null) return;
        int intervalMin = (mAppConfig == null) ? 5 : mAppConfig.getOnlineInterval();
        mReportOnLineExecutor = new ScheduledThreadPoolExecutor(1);
        mReportOnLineExecutor.scheduleWithFixedDelay(this::reportOnline, 0, (intervalMin == 0) ? 5 : intervalMin, TimeUnit.MINUTES);
    }

    /**
     * After shutdown the pending periodic run is cancelled. Clearing the field lets
     * startReportOnline create a new executor at the next login.
     */
    private void stopReportOnline() {
        if (mReportOnLineExecutor != null && !mReportOnLineExecutor.isShutdown()) {
            mReportOnLineExecutor.shutdown();
            mReportOnLineExecutor = null;
        }
    }

    public void setFactory(SocketFactory factory) {
        HttpProxyRe.INSTANCE.updateSocketFactory(factory);
    }

    /**
     * Counts started activities. When one starts while the app is marked as background, the server
     * time and refresh-token age are checked, so the checks run at launch and on each return to
     * the foreground.
     */
    private void registerActivityLifecycle() {

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                count++;
                if (count > 0 ) {
                    if(!isForeground){
                        // Both checks report to the stored iCheckTimeCallback.
                        checkServerTime();
                        checkRefreshTokenTime();
                    }
                    isForeground = true;
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                if (count <= 0 ) {
                    isForeground = false;
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }


        });
    }

    public void checkServerTime() {
        checkServerTime(iCheckTimeCallback);
    }

    /**
     * Logged out reports false. Otherwise reports true when the estimated server time is more than
     * 300000 ms (five minutes) ahead of the device clock: device 1,000,000 and server 1,400,000
     * give 1,300,000 < 1,400,000, so true. A device clock that runs ahead is not flagged.
     */
    public void checkServerTime(ICheckTimeCallback iCheckTimeCallback) {
        if (!LMS.getInstance().isLogin()) {
            TLog.w("bcf", "--checkServerTime--" + ",用户未登录，无需校验");
            if (iCheckTimeCallback != null) iCheckTimeCallback.serverTimeCallback(false);
            return;
        }

        long nowTime = System.currentTimeMillis(); // 本机
        long serverTime = getServerTime(); //获取服务器时间
        long effectiveTime = nowTime + 300000L;  //偏离5分钟以上
        TLog.w("bcf", "--checkServerTime()--nowTime=" + nowTime + "--effectiveTime=" + effectiveTime + "--serverTime=" + serverTime);
        TLog.w("bcf", "--checkServerTime()-- " + "effectiveTime <  serverTime  = " + (effectiveTime < serverTime));
        if (iCheckTimeCallback != null) iCheckTimeCallback.serverTimeCallback(effectiveTime < serverTime);
    }



    public boolean isDOIProject() {
        return mIsDOIProject;
    }

    public ILoginFinishCallback getILoginFinishCallback() {
        return mILoginFinishCallback;
    }

    /**判断refresh_token 是否过期**/
    public void checkRefreshTokenTime() {
        checkRefreshTokenTime(iCheckTimeCallback);
    }

    /**判断refresh_token 是否过期**/
    public void checkRefreshTokenTime(ICheckTimeCallback iCallback) {
        // Reports true when the last refresh time plus effectiveTime is earlier than the estimated
        // server time. With the 30-day default, a refresh at 1,000,000,000 ms expires after
        // 3,592,000,000. Logged out, or no stored refresh time, reports false.
        if (!getInstance().isLogin()) {
            TLog.w("bcf", "--checkRefreshTokenTime--,用户未登录，无需校验");
            if (iCallback != null) {
                iCallback.refreshTokenTimeCallback(false);
            }
            return;
        }
        String refreshTokenTime = getLastRefreshTokenTime();
        if (StringUtils.isEmpty(refreshTokenTime)) {
            TLog.w("bcf", "--checkRefreshTokenTime--,数据库未记录token刷新时间，无需校验");
            if (iCallback != null) {
                iCallback.refreshTokenTimeCallback(false);
            }
            return;
        }
        long serverTime = getServerTime();
        long effectiveTokenTime = Long.parseLong(refreshTokenTime) + effectiveTime;
        TLog.w("bcf", "--checkRefreshTokenTime()--refreshTokenTime="
                + refreshTokenTime + "--effectiveTime="
                + effectiveTime + "--effectiveTokenTime=" + effectiveTokenTime + "--serverTime=" + serverTime);
        TLog.w("bcf", "--checkRefreshTokenTime()--effectiveTokenTime < serverTime = "
                + (effectiveTokenTime < serverTime));
        if (iCallback != null) {
            iCallback.refreshTokenTimeCallback(effectiveTokenTime < serverTime ? true : false);
        }
    }

    /**设置用户的token过期时间**/
    public LMS setEffectiveTime(long mEffectiveTime) {
        // Changes the lifetime that checkRefreshTokenTime adds, in milliseconds.
        this.effectiveTime = mEffectiveTime;
        return mInstance;
    }

    public void initTimeDB() {
    }

    public void initGreendao(boolean isEncrypt) {
    }

    /***
     * 获取服务器时间：已刷新过服务器时间时从TimeManager获取，
     * 否则根据本地保存的上次服务器时间推算，并取与当前时间的较大值
     * @return
     */
    private long getServerTime() {
        long serverTime = (long) SPUtils.getInstance(mContext).get("differenceTime", 0L);
        TLog.w("bcf", "--getServerTime()--,differenceTime=" + serverTime);
        if (serverTime > 0) {//differenceTime大于0，表示已经刷新过服务器时间
            serverTime = TimeManager.getInstance().getServiceTime();
        } else {
            ServerTimeBean serverTimeBean = queryDBTime();
            if (serverTimeBean == null) {
                serverTime = System.currentTimeMillis();
            } else {
                long l1 = serverTimeBean.getLastServerTime();//上次获取服务器的时间
                long l2 = serverTimeBean.getPhoneRunTime();//上次获取服务时的手机系统时间
                long now = System.currentTimeMillis();//1、当前时间
                long n2 = SystemClock.elapsedRealtime();//2、当前手机系统时间
                TLog.w("bcf", "--getServerTime()--,l1-lastServerTime=" + l1 +
                        "--l2-phoneRunTime=" + l2 + "--n1-nowTime=" + now +
                        "--n2-nowPhoneRunTime=" +  n2);
                // Example: last server time 1,000,000 taken at elapsed 50,000 and now elapsed
                // 80,000 gives 1,030,000. After a reboot elapsed restarts below 50,000; 20,000
                // gives 1,020,000.
                if (n2 <= l2) {//当前时间小于系统启动时间，表示手机可能重启过，
                    // 用上次的服务器时间加上当前系统时间算出服务器当前时间
                    serverTime = l1 + n2;
                } else {
                    serverTime = l1 + (n2 - l2);//用上次的服务器时间加上系统时间算出服务器当前时间
                }
                // The result is never below the device clock, so a device that runs fast still
                // yields its own time.
                serverTime = Math.max(serverTime, now);//取计算出来的时间与当前时间的大值
            }
        }
        TLog.w("bcf", "--getServerTime()--,serverTime=" + serverTime);
        TimeManager.getInstance().initServerTime(serverTime);//用于校验用户刷新时间
        return serverTime;
    }

    /**
     * Stores the server time together with elapsedRealtime at that moment; getServerTime projects
     * forward from this pair.
     */
    public void updateDBTime(long serverTime) {
        ServerTimeBean serverTimeBean = new ServerTimeBean();
        serverTimeBean.setPhoneRunTime(SystemClock.elapsedRealtime());
        serverTimeBean.setLastServerTime(serverTime);
        SPUtils.getInstance(mContext).put("LAST_SERVER_TIME", GsonUtils.toJson(serverTimeBean));
    }

    /**
     * Reads the pair back from SharedPreferences; null when nothing was stored.
     */
    public ServerTimeBean queryDBTime() {
        String data = (String) SPUtils.getInstance(mContext).get("LAST_SERVER_TIME", "");
        if (!StringUtils.isEmpty(data)) {
            return JSONObject.parseObject(data, ServerTimeBean.class);
        }
        return null;
    }

    /**本地是否存在登录页面**/
    public boolean isLoginExists() {
        // Scans the activity list for six login screen classes by exact class, so subclasses do
        // not count.
        List<Activity> activities = ActivityUtils.getActivityList();
        boolean isLoginExists = false;
        for (Activity activity : activities) {
            if (activity.getClass().equals(
                    LoginForOneKeyActivity.class) ||
                    activity.getClass().equals(
                            LoginForCodeActivity.class)
                    || activity.getClass().equals(SelectAccountActivity.class)
                    || activity.getClass().equals(LoginForPwActivity.class)
                    || activity.getClass().equals(HDLoginForCodeActivity.class)
                    || activity.getClass().equals(HDLoginForPwActivity.class)) {
                isLoginExists = true;
            }
        }
        return isLoginExists;
    }

    /****************************二步验证回调*******************************/
    //fa二步登录验证临时保存，用于二次认证登录通过后模块对应的fa是否关联该用户，并同步已关联的fa集合
    public void saveAutoAuthLoginToken(String faTokenName, String data) {
        // Keys are lower-cased on save and on lookup, so names differing only in case share an
        // entry. A null name throws inside the try and is only logged.
        try {
            if (autoAuthTokenMap == null) {
                autoAuthTokenMap = new HashMap<>();
            }
            autoAuthTokenMap.put(faTokenName.toLowerCase(), data);
        } catch (Exception e) {
            TLog.w("bcf", "--saveAutoAuthLoginToken--Exception==" + e.getMessage());
        }
    }

    /**
     * An unknown name yields null, not the initial empty text, because get replaces it.
     */
    public String getAutoAuthLoginToken(String faTokenName) {
        String token = "";
        try {
            if (autoAuthTokenMap != null) {
                token = autoAuthTokenMap.get(faTokenName.toLowerCase());
            }
        } catch (Exception e) {
            TLog.w("bcf", "--getAutoAuthLoginToken--Exception==" + e.getMessage());
        }
        TLog.w("bcf", "--getAutoAuthLoginToken--token==" + token);
        return token;
    }

    /**跳转二步验证**/
    public void activityOpenSecondaryVerification() {
        SecondaryVerificationActivity.startActivity(mContext);
    }

    /**跳转二步验证**/
    public void activitySecondaryVerification(AutoAuthLoginBean autoAuthLoginBean,
                                                 IAutoAuthLoginCallback callback) {
        // Stores the callback for setmAutoAuthLoginCallback and opens the second step in mode 3
        // with the auto-auth bean.
        mAutoAuthLoginCallback = callback;
        SecondaryVerificationSecondActivity.startActivity(mContext, 3, autoAuthLoginBean);
    }
    /**
     * One-shot: delivers the result, then clears the callback.
     */
    public void setmAutoAuthLoginCallback(String autoAuthLoginBean) {
        if (mAutoAuthLoginCallback != null) {
            mAutoAuthLoginCallback.callback(autoAuthLoginBean);
        }
        mAutoAuthLoginCallback = null;
    }

    /**跳转用户信息完全填写界面**/
    public void activitySFDUserInfo(String email, String contact_number, String store_information,
                                       ISFDUserInfoSupplementCallback callback) {
        // Started from the top activity rather than mContext, so an activity must be in the
        // foreground stack.
        mSFDUserInfoCallback = callback;
        Intent intent = new Intent(ActivityUtils.getTopActivity(), SFDUserInfoActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("contact_number", contact_number);
        intent.putExtra("store_information", store_information);
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    /**SFD账号补充信息结果回调**/
    public void setmSFDUserInfoCallback(boolean result) {
        // One-shot: delivers the result, then clears the callback.
        if (mSFDUserInfoCallback != null) {
            mSFDUserInfoCallback.callback(result);
        }
        mSFDUserInfoCallback = null;
    }

    /**
     * Returns the process name from ApplicationInfo, which defaults to the package name; null when
     * the package lookup fails.
     */
    public String getApplicationId() {
        try {
            ApplicationInfo info =  mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            return info.processName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /****************************二步验证回调*******************************/

    private void updatePersonDb(PersonInfoBean personInfoBean) {
        try {
            if (DbHelper.getInstance() != null) {
                PersonInfoBean tempInfoBean = queryDBUser();
                if (tempInfoBean == null) {
                    TLog.i("bcf", "updatePersonDb: insert() 新增用户到数据库");
                    DbHelper.getInstance().getDaoSession().getPersonInfoBeanDao().insert(personInfoBean);
                } else {
                    personInfoBean.setDbid(tempInfoBean.getDbid());
                    if (TextUtils.isEmpty(personInfoBean.getLoginName())) {//登录账号为空时补全
                        if (!"international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                            personInfoBean.setLoginName(personInfoBean.getEmail());
                        } else {//手机号优先于邮箱
                            if (StringUtils.isEmpty(personInfoBean.getPhone())) {
                                personInfoBean.setLoginName(personInfoBean.getEmail());
                            } else {
                                personInfoBean.setLoginName(personInfoBean.getPhone());
                            }
                        }
                    }
                    DbHelper.getInstance().getDaoSession().getPersonInfoBeanDao().update(personInfoBean);
                    TLog.i("bcf", "updatePersonDb: update() 更新数据库用户信息");
                }
            }
        } catch (Exception e){
            TLog.w("bcf", e.getMessage());
        }
    }

    private void insertPersonDb(PersonInfoBean personInfoBean) {
        if (DbHelper.getInstance() != null) {
            PersonInfoBean tempInfoBean = queryDBUser();
            if (tempInfoBean == null) {
                TLog.i("bcf", "updatePersonDb: insert() 新增用户到数据库");
                DbHelper.getInstance().getDaoSession().getPersonInfoBeanDao().insert(personInfoBean);
            }
        }
    }

    private void removePersonDb() {
        try {
            if (DbHelper.getInstance() != null) {
                DbHelper.getInstance().getDaoSession().getPersonInfoBeanDao().deleteAll();
                TLog.i("bcf", "updatePersonDb: update() 退出删除数据库用户信息");
            }
        } catch (Exception e) {
            TLog.w("bcf", e.getMessage());
        }
    }

    /**
     * Returns the first stored row, or null when the database helper is missing, the table is
     * empty or the query throws.
     */
    public PersonInfoBean queryDBUser() {
        try {
            if (DbHelper.getInstance() != null) {
                List<PersonInfoBean> list = DbHelper.getInstance()
                        .getDaoSession()
                        .getPersonInfoBeanDao().queryBuilder().list();
                return list == null || list.isEmpty()
                        ? null : list.get(0);
            }
        } catch (Exception e) {
            TLog.w("bcf", e.getMessage());
        }
        return null;
    }

    /**
     * 验证邮箱是否已经绑定
     * @return true 未绑定邮箱
     */
    public boolean checkEmailNotBind() {
        // True only when a user is cached and its email is empty; with no cached user it is false.
        boolean isNotBind = false;
        PersonInfoBean infoBean = getLocalUserInfo();
        if (null != infoBean) {
            if (TextUtils.isEmpty(infoBean.email)) {
                isNotBind = true;
            }
        }
        return isNotBind;
    }

    /**
     * 弹出绑定邮箱提示框
     */
    public static void showBindEmailDialog() {
        // Built on the top activity; the confirm button closes the dialog before opening email
        // entry.
        VciClassicDialog vciClassicDialog = new VciClassicDialog(ActivityUtils.getTopActivity());
        vciClassicDialog.setTitle(R.string.lms_bind_email);
        vciClassicDialog.setMessage(R.string.lms_bind_email_first);
        vciClassicDialog.setRightListener(R.string.device_goto_bind,v->{
            vciClassicDialog.dismiss();
            startBindEmailActivity();
        });
        vciClassicDialog.setLeftListener(R.string.lms_app_cancel,null);
        vciClassicDialog.show();
    }

    /**
     * Opens InputEmailActivity from the top activity with an empty code and TYPE 10.
     */
    public static void startBindEmailActivity() {
        Intent intent = new Intent(mContext, InputEmailActivity.class);
        intent.putExtra("code", "");
        intent.putExtra("TYPE", 10);
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    public void removeAccountForDoi() {
        if (mAccountManagerHelper !=null) {
            mAccountManagerHelper.removeAccountForDoi();
        }
    }

    /**
     * Looks up the encrypted password stored under name plus the current BASE_URL. When it is
     * absent, it is created from the decoded PASS in SharedPreferences. Switching the base URL
     * uses a different key, so each environment keeps its own entry.
     */
    public String getAesPsd(String name) {
        String aesPsd = (String) SPUtils.getInstance(mContext).get(name + UrlConstant.BASE_URL, "");
        if (StringUtils.isEmpty(aesPsd)) {
            String password = (String) SPUtils.getInstance(mContext).get("PASS", "");
            if (!StringUtils.isEmpty(password)) {
                saveAesPsd(name, Encryption.decodeKey(password));
            }
        }
        return (String) SPUtils.getInstance(mContext).get(name + UrlConstant.BASE_URL, "");
    }
    /**
     * The AES key is the lower-case MD5 hex of name plus the app key, so the value decrypts only
     * with the same name and app key. Storage is per name and base URL.
     */
    public void saveAesPsd(String name, String psd) {
        String key = name + getAppKey();
        key = MD5Util.md5(key).toLowerCase(Locale.ENGLISH);
        TLog.w("bcf", "--savePwd--key generated");
        String pwd = AES256Util.encode(key, psd);
        TLog.w("bcf", "--savePwd--aesPwd saved");
        SPUtils.getInstance(mContext).put(name + UrlConstant.BASE_URL, pwd);
    }
    /**
     * Text equal to the stored cipher text, as when a screen filled it from storage, is decrypted.
     * Any other text is returned unchanged as a typed password.
     */
    public String getLocalPsd(String name, String psd) {
        String aesPsd = (String) SPUtils.getInstance(mContext).get(name + UrlConstant.BASE_URL, "");
        if (!StringUtils.isEmpty(aesPsd)) {
            if (psd.equals(aesPsd)) {
                //密码输入框里的密码为上次登录用户保存的密码时，取真实的登录密码
                String key = name + getAppKey();
                key = MD5Util.md5(key).toLowerCase(Locale.ENGLISH);
                psd = AES256Util.decode(key, aesPsd);
            }
        }
        return psd;
    }

    /**
     * 将assets中的协议json复制到本地
     */
    public void copyAssetsFile() {
        // Posts the copy to the looper of the calling thread, so it runs after the current
        // message. The try only catches errors raised while posting.
        try {
            new Handler().post(() -> AssetsUtilKt.copyJsonFromAssets(mContext, "agreement.json"));
        } catch (Exception e) {
            TLog.w("bcf", "copyAssetsFile--error=" + e.getMessage());
        }
    }

    /**按type获取本地协议**/
    public AgreementBean getLocalAgreement(int type) {
        // Parses agreement.json on every call and returns the first entry of the type; null when
        // none matches or reading fails.
        try {
            String json = AssetsUtilKt.readJson(mContext, "agreement.json");
            if (!StringUtils.isEmpty(json)) {
                List<AgreementBean> list = GsonUtils.fromJson(json, new TypeToken<List<AgreementBean>>(){}.getType());
                for (AgreementBean bean : list) {
                    if (bean.getType() == type) {
                        return bean;
                    }
                }
            }
        } catch (Exception e) {
            TLog.w("bcf", "getLocalAgreement--error=" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns a new empty list when the file is missing or unreadable, so callers can modify the
     * result.
     */
    public List<AgreementBean> getLocalAgreementList() {
        try {
            String json = AssetsUtilKt.readJson(mContext, "agreement.json");
            if (!StringUtils.isEmpty(json)) {
                return GsonUtils.fromJson(json, new TypeToken<List<AgreementBean>>(){}.getType());
            }
        } catch (Exception e) {
            TLog.w("bcf", "getLocalAgreement--error=" + e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Gives 0 when the file is missing, the type is absent or parsing fails, so any server version
     * above 0 counts as newer.
     */
    public int getLocalAgreementVersion(int type) {
        try {
            String json = AssetsUtilKt.readJson(mContext, "agreement.json");
            if (!StringUtils.isEmpty(json)) {
                List<AgreementBean> list = GsonUtils.fromJson(json, new TypeToken<List<AgreementBean>>(){}.getType());
                for (AgreementBean bean : list) {
                    if (bean.getType() == type) {
                        TLog.w("bcf", "getLocalAgreementVersion--version=" + bean.getVersionNum());
                        return bean.getVersionNum();
                    }
                }
            }
        } catch (Exception e) {
            TLog.w("bcf", "getLocalAgreementVersion--error=" + e.getMessage());
        }
        return 0;
    }

    /**获取编程文档，服务端版本较新时更新本地协议**/
    public void getProgrammingDocumentation(int type, ProgrammingCallBack callBack) {
        // When offline, shows a toast and returns without calling back. On SUCCESS it compares
        // versionNum with the local version; only a newer version replaces that type in
        // agreement.json and reaches the callback. Because getStatement may answer from cache, a
        // cached reply can also trigger the update.
        try {
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }
            getInstance().getStatement(type+"", new IResponseCallback() {
                @Override
                public void onResponse(String result) {
                    CommonBean bean = JSONObject.parseObject(result, CommonBean.class);
                    if (bean.code == LMS.SUCCESS) {
                        int localVersion = getLocalAgreementVersion(type);
                        JSONObject jsonObject = JSONObject.parseObject(bean.data);
                        int version = jsonObject.getIntValue("versionNum");
                        if (version > localVersion) {
                            AgreementBean agreementBean = GsonUtils.fromJson(bean.data, AgreementBean.class);
                            agreementBean.setType(type);
                            List<AgreementBean> list = getLocalAgreementList();
                            // The old entry of this type is dropped, so the file keeps one entry
                            // per type.
                            list.removeIf(temp -> temp.getType() == type);
                            list.add(agreementBean);
                            AssetsUtilKt.updateJson(mContext, "agreement.json", GsonUtils.toJson(list));
                            callBack.callback(agreementBean);
                            TLog.w("bcf", "getProgrammingDocumentation--更新成功");
                        }
                    }
                }

                @Override
                public void onFail(Exception e) {
                }
            });
        } catch (Exception e) {
            TLog.w("bcf", "getProgrammingDocumentation--error=" + e.getMessage());
        }
    }

    public LMS setSupportNoEmail(boolean isSupportNoEmail) {
        this.isSupportNoEmail = isSupportNoEmail;
        return mInstance;
    }
    public boolean isSupportNoEmail() {
        return isSupportNoEmail;
    }
    /**
     * Static, so it can be set before init. loginFailedLog prefers this listener over the EventBus
     * event.
     */
    public static void setFeedbackListener(IFeedbackCallback feedbackListener) {
        tFbListener = feedbackListener;
    }
    public IFeedbackCallback gettFbListener() {
        return tFbListener;
    }


    public ICheckTimeCallback getCheckTimeCallback() {
        return iCheckTimeCallback;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public LMS setHideBar(boolean b) {
        mIsHideBar = b;
        return mInstance;
    }

    /**
     * Config.SCREEN_LANDSCAPE switches every screen launcher in this class to the HD screens.
     */
    public LMS setScreenOrientation(int screenOrientation) {
        mScreenOrientation = screenOrientation;
        return mInstance;
    }

    public int getScreenOrientation() {
        return mScreenOrientation;
    }

    public LMS setTitleGravity(int titleGravity) {
        mTitleGravity = titleGravity;
        return mInstance;
    }

    public int getTitleGravity() {
        return mTitleGravity;
    }

    public LMS setLoadType(int type) {
        loadType = type;
        return mInstance;
    }

    /**
     * Read by the login launchers to choose the DOI code screen in the login-type-3 branch.
     */
    public LMS isInternational(boolean b) {
        isInternational = b;
        return mInstance;
    }

    public LMS setShowFeedbackIcon(boolean showFeedbackIcon) {
        this.showFeedbackIcon = showFeedbackIcon;
        return mInstance;
    }

    public boolean isShowFeedbackIcon() {
        return showFeedbackIcon;
    }

    public AccountManagerHelper getAccountManagerHelper(){
        return mAccountManagerHelper;
    }

    public AppInfoBean getUpdateAppInfoBean() {
        return mAppInfoBean;
    }

    public void setLogoutCallback(ILogoutCallback logoutCallback){
        this.mILogoutCallback = logoutCallback;
    }

    public void setLocalHeadPath(String localHeadPath) {
        mLocalHeadPath = localHeadPath;
    }

    public void setLibJson(String mLibJson) {
        this.mLibJson = mLibJson;
    }

    public void setOtherJson(String mOtherJson) {
        this.mOtherJson = mOtherJson;
    }

    /**
     * Null until initApi has run.
     */
    public String getDeviceId() {
        return deviceId;
    }

    // ---- data-collection events (reported through UMEventUtils) ----

    public void setDCEvent(String id) {
        UMEventUtils.INSTANCE.setDCEvent(id);
    }

    public void setDCEvent(String id, String key, String value) {
        UMEventUtils.INSTANCE.setDCEvent(id, key, value);
    }

    public void setDCEvent(int type, String id, String data) {
        UMEventUtils.INSTANCE.setDCEvent(type, id, data);
    }

    /** type 0: the page was entered, any other value: it was left. */
    public void setEntryOrExitPageDCEvent(String pageName, int type) {
        UMEventUtils.INSTANCE.setEntryOrExitPageDCEvent(pageName, type);
    }
}
