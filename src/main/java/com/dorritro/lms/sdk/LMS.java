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

public class LMS {

    private static LMS mInstance;

    /**
     * Lazily creates the single instance on first call. init() and setUrlType() return this field
     * rather than "this", so callers must go through getInstance() to get a non-null result from
     * them.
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

    public static final int ERROR = -1000;

    public static boolean isInternational = false;
    public static Context mContext;
    public static boolean isForeground = false;
    public static int mLoginType;
    public static boolean hasFinishCallback = false;
    public static int loginAccountType;
    public static int loadType = 0;

    private static IFeedbackCallback tFbListener;

    //微信sdk
    public static IWXAPI sApi;

    private Application application;

    private String deviceId;

    private int appType;

    private boolean mIsDOIProject;

    private LMSPoxy mLmsPoxy;

    public static boolean mIsHideBar;

    private AccountManagerHelper mAccountManagerHelper;

    private String accountLoginType;

    private ILoginCallback mILoginCallback;

    private ILogoutCallback mILogoutCallback;

    private IRegisterCallback mIRegisterCallback;

    private ISycnCallback mISycnCallback;

    private ISFDUserInfoSupplementCallback mSFDUserInfoCallback;

    private IAutoAuthLoginCallback mAutoAuthLoginCallback;

    private ILoginFinishCallback mILoginFinishCallback;

    private ICheckTimeCallback iCheckTimeCallback;

    private AppInfoBean mAppInfoBean;

    private PersonInfoBean personInfoBean = null;

    private AppConfigResponse mAppConfig = null;

    private String mLibJson;

    private String mOtherJson;

    private String mLocalHeadPath;

    /**
     * 是否显示FeedBack图标
     */
    private boolean showFeedbackIcon = false;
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

    /**
     * 有效期
     */
    private long effectiveTime = 2592000000L;

    public FeedBackBean feedBackBean;


    public HashMap<String, String> autoAuthTokenMap = new HashMap<>();

    private ScheduledExecutorService mReportOnLineExecutor;

    /**
     * A single worker thread, so person-data tasks run one at a time in the order they were
     * submitted.
     */
    private final ExecutorService mPersonDataExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AppUpdateManager mAppUpdateManager;

    private AppUpdateInfo mAppUpdateInfo;

    Runnable myRunable;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * first getInstance() call must happen on a thread that has a Looper, such as the main thread.
     */
    private Handler handler = new Handler();

    int count = 0;


    /**
     * 初始化信息
     *
     * @param application Application
     * @param lmsType     登录类型
     * @param isDebug     是否是调试
     */
    public LMS init(Application application, int lmsType, boolean isDebug, LMSPoxy lmsPoxy) {
        // The application context is kept in a static field, so it outlives any Activity that
        // calls init().
        mLmsPoxy = lmsPoxy;
        this.application = application;
        mContext = application.getApplicationContext();
        mLoginType = lmsType;
        TLog.isDebug = isDebug;

        // 颜色
        Log.d("startup", "--ColorUtil--start");
        ColorUtil.updateSystemColor();
        Log.d("startup", "--ColorUtil--end");

        // Third-party SDKs and network setup start only after the privacy agreement is stored, or
        // when the proxy says no agreement is needed. Otherwise they wait until the user agrees in
        // showPrivacyDialog().
        boolean privacyAgreement = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_PRIVACY_AGREEMENT, false);
        if (privacyAgreement || !mLmsPoxy.needAgreePrivac()) {
            initApi();
        } else {
            // 未同意隐私协议前关闭极光推送数据采集
            if (mLmsPoxy.needInitJPush()) {
                // Turns off push data collection until initApi() turns it back on after the user
                // agrees.
                JCollectionAuth.setAuth(mContext, false);
            }
        }
        return mInstance;
    }

    public void initApi() {
        // Storing the agreement first means later init() calls go straight to initApi() without
        // showing the dialog again.
        SPUtils.getInstance(mContext).put(Config.KEY_PRIVACY_AGREEMENT, true);

        String url = (String) SPUtils.getInstance(mContext).get("KEY_BASE_URL");
        // The stored value counts as unset when it is empty or the literal text "null".
        if (StringUtils.isEmpty(url) || url.equals("null")) {
            SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://api.platform.example/");
        }
        Log.d("startup", "--XUtils--start");
        x.Ext.init(application);
        Log.d("startup", "--XUtils--end");

        mAccountManagerHelper = AccountManagerHelper.getInstance(mContext);
        Log.d("startup", "--getAndroidID--start");
        deviceId = DeviceUtils.getAndroidID();
        Log.d("startup", "--getAndroidID--end");
        //差值为0
        SPUtils.getInstance(mContext).put("differenceTime", 0L);
        Log.d("startup", "--setUrlType--start");
        // Resolves and publishes the base URL before getAppConfig(), so the config request goes to
        // the right host. x.Ext.init() above must run before any request too.
        setUrlType(false);
        Log.d("startup", "--setUrlType--end");
        if (mLmsPoxy.needInitAppConfig()) {
            getAppConfig(null);
        }

        if (!StringUtils.isEmpty(mLmsPoxy.getUmengAppKey())) {
            UMEventUtils.INSTANCE.submitPolicyGrantResult(mContext, true);
            String channelCode = SystemUtil.getMeteValue(application, "CHANNEL");
            UMConfigure.init(mContext,  mLmsPoxy.getUmengAppKey(), channelCode, UMConfigure.DEVICE_TYPE_PHONE, mLmsPoxy.getUmengPushSecret());
            UMConfigure.setProcessEvent(true);
        }
        if (!StringUtils.isEmpty(mLmsPoxy.getWxAppId())) {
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
        boolean hasPushTerminal = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_HAS_PUSH_TERMINAL, false);
        // The push terminal is submitted only once per install: when a user is logged in and the
        // stored flag is not yet set.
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
        if (mLmsPoxy == null) {
            return AccountService.KEY_GROUP_ACCOUNT_NEW;
        }
        // An empty value from the proxy falls back to the same default as a missing proxy.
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
        // A non-empty Config.GOOGLE_APP_ID takes precedence. The proxy is asked only when it is
        // empty.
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
        boolean privacyAgreement = (boolean) SPUtils.getInstance(context).get(Config.KEY_PRIVACY_AGREEMENT, false);
        if (!privacyAgreement) {
            // The dialog is shown only while the agreement is not stored. Agreeing runs initApi(),
            // which stores it.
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
        // Nothing in this overload stores the agreement. The caller's agreeListener must call
        // initApi() itself, or the dialog will keep reappearing.
        boolean privacyAgreement = (boolean) SPUtils.getInstance(context).get(Config.KEY_PRIVACY_AGREEMENT, false);
        if (!privacyAgreement) {
            new LmsPrivacyDialog(context).setAgreeListener(agreeListener).setRejectListener(rejectListener).show();
            UMEventUtils.INSTANCE.submitPolicyGrantResult(context, false);
        }
    }

    public int getAppType() {
        // Unlike the other proxy getters, this one has no null check, so init() must have run
        // first.
        return mLmsPoxy.getAppType();
    }

    /**
     * 设置请求地址
     *
     * @param isDOIPrivacyUrl - true：DOI , false：ALL
     */
    public LMS setUrlType(boolean isDOIPrivacyUrl) {
        mIsDOIProject = isDOIPrivacyUrl;
        String baseUrl = (String) SPUtils.getInstance(mContext).get("KEY_BASE_URL");

        TLog.w("bcf", "--setUrlType--baseUrl=" + baseUrl);

        // 非调试模式，或保存的地址为默认/空时，重置为正式地址
        if (!TLog.isDebug || TextUtils.equals(baseUrl, "https://api.platform.example/") || baseUrl.isEmpty() || TextUtils.equals(baseUrl, "null")) {
            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                if (LoginTypeToolKt.isDoi()) {
                    SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://doi.platform.example/");
                    baseUrl = "https://doi.platform.example/";
                } else {
                    SPUtils.getInstance(mContext).put("KEY_BASE_URL", "https://cn-api.platform.example/plat/");
                    baseUrl = "https://cn-api.platform.example/plat/";
                }
            } else {
                // Type 1 selects the partner host. Every other type uses the platform host.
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
        UrlConstant.setBaseUrl(baseUrl, isDOIPrivacyUrl);
        return mInstance;
    }

    /**
     * 根据当前请求地址获取环境
     *
     * @return -1=未知地址
     */
    public int getEnvType() {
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
        if (isLogin()) {
            return -1;
        }
        // The first non-empty value read from account storage is cached in the field and not read
        // again.
        if (StringUtils.isEmpty(accountLoginType)) {
            accountLoginType = mAccountManagerHelper.getAccountDataByKey("LOGIN_TYPE", false);
        }

        // Integer.parseInt throws NumberFormatException if the stored value is not a number.
        return !StringUtils.isEmpty(accountLoginType) ? Integer.parseInt(accountLoginType) : -1;
    }

    public LMS setLanguage(String lang) {
        //有传入语言类型使用传入的，未传使用跟随系统
        if (TextUtils.isEmpty(lang)) {
            lang = LanguageUtil.getCurrentLanguage();
        }

        SPUtils.getInstance(mContext).put(Config.KEY_LANGUAGE, lang);
        return mInstance;
    }

    public String getLanguage() {
        String lang = (String) SPUtils.getInstance(mContext).get(Config.KEY_LANGUAGE);
        // The text "null" means nothing has been stored yet. The current language is then returned
        // without the mapping below.
        if (TextUtils.equals("null", lang)) {
            return LanguageUtil.getCurrentLanguage();
        }
        // Both separator styles map to short region codes: "zh-CN" or "zh_CN" becomes "CN", and
        // "zh-TW" or "zh_TW" becomes "HK". Every other value is returned as stored.
        if (TextUtils.equals(lang, "zh-CN") || TextUtils.equals(lang, "zh_CN")) {
            lang = "CN";
        } else if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh_TW")) {
            lang = "HK";
        }

        return lang;
    }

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
        // This is the standard-time short name, so daylight saving time is ignored even while it
        // is in effect.
        mobileInfoBean.timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

        // Account fields are filled only when a user is logged in. Otherwise they are serialized
        // as null.
        if (isLogin()) {
            mobileInfoBean.email = getLoginName();//当前登陆邮箱
            mobileInfoBean.userId = getUserID();//当前登陆用户id
            mobileInfoBean.dorritroId = getLocalUserInfo() != null ? getLocalUserInfo().dorritroId : "";//当前登陆topdonId
        }

        mobileInfoBean.resolution = SystemUtil.getResolution(mContext); //分辨率 单位：px 宽x高
        mobileInfoBean.screenInch = SystemUtil.getScreenInch(mContext); //屏幕尺寸  单位：inch
        // WriteMapNullValue keeps fields that are null in the output as explicit nulls, so every
        // key is always present in the JSON.
        TLog.i("bcf", "\u624b\u673a\u76f8\u5173\u4fe1\u606f\uff1a" + JSONObject.toJSONString(mobileInfoBean, SerializerFeature.WriteMapNullValue));
        return JSONObject.toJSONString(mobileInfoBean, SerializerFeature.WriteMapNullValue);
    }

}
