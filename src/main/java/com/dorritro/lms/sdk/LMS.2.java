package com.dorritro.lms.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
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
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.feedback.activity.FeedbackActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogActivity;
import com.dorritro.lms.sdk.feedback.activity.hd.HDFeedbackActivity;
import com.dorritro.lms.sdk.feedback.activity.hd.HDFeedbackLogActivity;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.ICheckTimeCallback;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.listener.ILoginFinishCallback;
import com.dorritro.lms.sdk.listener.ILogoutCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.listener.ISycnCallback;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.LanguageUtil;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.ProcessUtils;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LMS {

    private static LMS mInstance;

    public static IWXAPI sApi;

    /**
     * Every page launch and SP access uses this static context, so it must be set before any call.
     */
    public static Context mContext;
    //是否是国际版
    public static boolean isInternational;
    //登录方式 3：验证码登录
    public static int mLoginType;

    private String mLibJson;
    private String mOtherJson;

    private ILogoutCallback mILogoutCallback;
    private ILoginCallback mILoginCallback;
    private ISycnCallback mISycnCallback;
    private IRegisterCallback mIRegisterCallback;
    public static boolean hasFinishCallback;
    private ILoginFinishCallback mILoginFinishCallback;
    private ICheckTimeCallback iCheckTimeCallback;
    private AccountManagerHelper mAccountManagerHelper;
    /**
     * Landscape-or-not is decided by comparing against Config.SCREEN_LANDSCAPE. That picks the HD
     * page variants over the standard ones.
     */
    private int mScreenOrientation = 1;

    //反馈页面使用的反馈bean数据
    public FeedBackBean feedBackBean;
    /**
     * One thread for all person-data writes, so updates never overlap.
     */
    private final ExecutorService mPersonDataExecutor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted here because callers' callbacks may touch UI.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private PersonInfoBean personInfoBean = null;

    /**
     * Builds a plain-text environment report for feedback. Any exception, such as a null
     * carInfoBean, returns a short error text instead of a partial report.
     */
    public String setMobileInfo(CarInfoBean carInfoBean) {
        try {
            StringBuilder mobileInfo = new StringBuilder();
            // Feedback type 0 is labelled as the in-diagnosis entry. Any other value is labelled
            // as the settings entry.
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
            // getDefaultAdapter returns null on devices without Bluetooth. That ends in the catch
            // branch below.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean blePermissions = mBluetoothAdapter.isEnabled();
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean locationPermissions = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Despite the labels, these lines report whether the Bluetooth adapter is on and
            // whether the GPS provider is enabled, not granted permissions.
            mobileInfo.append("蓝牙权限：").append(blePermissions ? "开" : "关").append("\n");
            mobileInfo.append("位置权限：").append(locationPermissions ? "开" : "关").append("\n\n");

            mobileInfo.append("时间信息").append("\n")
                    .append("手机本地时间：" + DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")).append("\n")
                    .append("手机本地时区：" + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)).append("\n")
                    .append("手机本地日历：无").append("\n\n");

            mobileInfo.append("诊断信息").append("\n");
            // Empty or null fields are printed as "无", so every line of this section is present.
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
            // The main-car lines appear only when these values are set.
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
     * An empty or null URL keeps the previous value. The singleton is returned for chaining.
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
        try {
            if (mAccountManagerHelper.isLogin()) {
                PersonInfoBean user = mAccountManagerHelper.getLocalUserInfo();
                String loginName = mAccountManagerHelper.getLoginName();
                // Nothing is saved when there is no user, the login name is empty, or it is the
                // literal text "null".
                if (user != null && !TextUtils.isEmpty(loginName) && !loginName.equals("null")) {
                    user.setLoginName(loginName);
                    // These are the same SP keys that updatePersonData writes. Renaming one means
                    // changing both places, and isLogin depends on "USER_INFO".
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
            // An exception here only gets logged, so some SP keys may already be written while
            // others are not.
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
        // The third argument enables signature checking of the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(pContext, wxAppId, true);
        api.registerApp(wxAppId);
        return api;
    }

    /**
     * @函数功能 微信登录
     */
    public static void loginWeixin(String jumpPage) {
        // initWeiXin does not assign sApi. The caller must store its result in sApi, or this
        // method silently does nothing.
        if (sApi == null) {
            return;
        }
        if (!sApi.isWXAppInstalled()) {
            TToast.shortImageToast(mContext, R.string.lms_install_weixin_hint);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The WeChat SDK returns state unchanged with the auth response, which lets the target
        // page travel through the round trip.
        req.state = jumpPage;
        sApi.sendReq(req);
        UMEventUtils.INSTANCE.setDCEvent("Event_ClickWechat");
    }


    /**
     * @param loginBean
     * @函数功能 登录回掉
     */
    public void loginCallback(LoginBean loginBean) {
        if (mILoginCallback != null) {
            mILoginCallback.callback(loginBean);
        }
        // Callbacks are one-shot: the field is cleared after the call, so a later result reaches
        // no one until a new callback is set.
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
        if (mISycnCallback != null) {
            mISycnCallback.syncback(isSyncSuccess);
        }
        mISycnCallback = null;
    }

    /**
     * @函数功能 退出登录回掉
     */
    public void logoutCallback() {
        // The online report is stopped even when no logout callback is registered.
        stopReportOnline();
        if (mILogoutCallback != null) {
            mILogoutCallback.callback();
        }
        mILogoutCallback = null;
    }

    public LMS setCheckTimeCallback(ICheckTimeCallback checkTimeCallback) {
        // The lifecycle listener is registered only in the main process, but the callback is
        // stored in every process.
        if (ProcessUtils.isMainProcess()) {
            //注册Application状态监听
            registerActivityLifecycle();
        }
        iCheckTimeCallback = checkTimeCallback;
        return mInstance;
    }


    public void activityLoginOther() {
        if (mScreenOrientation == Config.SCREEN_LANDSCAPE) {
            HDLoginForCodeActivity.Companion.startActivity(mContext, false);
        } else {
            // The one-key and code login split applies only when APP_CHANNEL_CHINESE equals
            // "international". Every other value goes straight to code login.
            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                // Type 3 is code login. Here isTs001 also forces code login. activityLoginNew
                // checks only the type.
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

    public void activityLoginNew(boolean isHome) {

        if (mScreenOrientation == Config.SCREEN_LANDSCAPE) {
            // Channel type 0 opens HDLoginForCodeActivity, and any other value opens the China
            // variant.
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


    public void activityLogin(boolean isHome) {
        // Callbacks left from an earlier login request are cleared so they are not invoked for
        // this one.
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
        // The static flag is reset before each finish-callback login starts.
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
        // Forwards the result to the current LmsDelUserActivity instance.
        LmsDelUserActivity.getInstance().delUser(isSuccess, userId);
    }

    /**
     * @函数功能 跳转环境切换页面
     */
    public void activityEnv() {
        LmsEnvConfigureActivity.startActivity(mContext);
    }

    /**
     * The bean is kept on the instance as well as passed to the page.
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
        LmsInfoActivity.startActivity(mContext, "", "");
    }

    /**
     * The JSON strings are stored in fields before the page starts. activityInfo() without
     * arguments passes empty strings and leaves the stored ones untouched.
     */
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

    public void dialogLogin(ILoginCallback loginCallback, ISycnCallback syncCallback) {
        mILoginCallback = loginCallback;
        mISycnCallback = syncCallback;
        LmsLoginDialogActivity.startActivity(mContext, 0);
    }


    public void initGreendao() {
        initGreendao(true);
    }


    /**
     * When logged out, this opens login with cleared callbacks, and the requested page is not
     * opened after login.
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

    public void activityUserInfo(ILogoutCallback logoutCallback) {
        activityUserInfo();
    }


    /**
     * @函数功能 跳转用户信息
     */
    public void activityUserInfo() {
        // Same rule as above: logged out opens login, and the user-info page is not opened
        // afterwards.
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


    /**
     * Same rule as above: logged out opens login instead of the password page.
     */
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


    public void updatePersonData(PersonInfoBean infoBean) {
        personInfoBean = infoBean;
        // The JSON is built once so that SP and the account store receive the same snapshot. A
        // null infoBean throws a NullPointerException at the "USER_ID" write, before any
        // background work is queued.
        String userJson = JSONObject.toJSONString(infoBean);
        SPUtils.getInstance(mContext).put("USER_INFO", userJson);
        SPUtils.getInstance(mContext).put("USER_ID", String.valueOf(infoBean.getUserId()));  //存uid
        SPUtils.getInstance(mContext).put("DORRITRO_ID", infoBean.getDorritroId());
        SPUtils.getInstance(mContext).put("TOKEN", infoBean.getToken());
        SPUtils.getInstance(mContext).put("REFRESH_TOKE", infoBean.getRefreshToken());
        // The single-thread executor runs account-store writes one at a time, in call order. The
        // SP writes above happen first and synchronously, so the getters see the new values before
        // this task runs. The sync callback fires on the main thread, and only when the store
        // update succeeds.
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

    public boolean isLogin() {
        // Login state rests only on a non-empty "USER_INFO" entry in SP. The token and ID getters
        // below return "" whenever this is false, even if their own keys still hold values.
        boolean isLgoin = !TextUtils.isEmpty((String) SPUtils.getInstance(mContext).get("USER_INFO", ""));
        TLog.i("bcf", "isLgoin==" + isLgoin);
        return isLgoin;
    }


    public String getDorritroId() {
        try {
            // An empty result means either logged out or a read failure. Callers cannot tell
            // which.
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
        try {
            if (!isLogin()) {
                return "";
            }
            // A login flag with no readable local user info also yields "".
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


}
