package com.dorritro.lms.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dorritro.lms.sdk.activity.LoginForCodeActivity;
import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.activity.SFDUserInfoActivity;
import com.dorritro.lms.sdk.activity.SelectAccountActivity;
import com.dorritro.lms.sdk.activity.chinese.InputEmailActivity;
import com.dorritro.lms.sdk.activity.chinese.LoginForOneKeyActivity;
import com.dorritro.lms.sdk.activity.hd.HDLoginForCodeActivity;
import com.dorritro.lms.sdk.activity.hd.HDLoginForPwActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationSecondActivity;
import com.dorritro.lms.sdk.activity.verification.bean.AutoAuthLoginBean;
import com.dorritro.lms.sdk.bean.AgreementBean;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.bean.ServerTimeBean;
import com.dorritro.lms.sdk.db.DbHelper;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.IAutoAuthLoginCallback;
import com.dorritro.lms.sdk.listener.ICheckTimeCallback;
import com.dorritro.lms.sdk.listener.IFeedbackCallback;
import com.dorritro.lms.sdk.listener.ILoginFinishCallback;
import com.dorritro.lms.sdk.listener.ILogoutCallback;
import com.dorritro.lms.sdk.listener.ISFDUserInfoSupplementCallback;
import com.dorritro.lms.sdk.listener.ProgrammingCallBack;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.AssetsUtilKt;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.MD5Util;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.TimeManager;
import com.dorritro.lms.sdk.utils.aes.AES256Util;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LMS {
    private boolean mIsDOIProject;//是否DOI项目
    public static Context mContext;
    private static IFeedbackCallback tFbListener;
    private static LMS mInstance;
    private AccountManagerHelper mAccountManagerHelper;
    public static int loadType = 0;
    public static boolean isInternational;
    private boolean showFeedbackIcon = false;//是否显示反馈图标
    public static boolean mIsHideBar = false;
    private AppInfoBean mAppInfoBean;//新版本升级信息bean
    private int mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * CENTER|CENTER is the same value as Gravity.CENTER.
     */
    private int mTitleGravity = Gravity.CENTER|Gravity.CENTER;
    private boolean isSupportNoEmail = false;
    private long effectiveTime = 30L * 24 * 60 * 60 * 1000;//用户token默认30天过期，可通过setEffectiveTime(long effectiveTime)修改
    //module模块fa二次认证登录成功同步到app集合
    public HashMap<String,String> autoAuthTokenMap = new HashMap<>();
    private ICheckTimeCallback iCheckTimeCallback;//判断token是否过期回调
    private ILoginFinishCallback mILoginFinishCallback;//登录成功回调
    private ISFDUserInfoSupplementCallback mSFDUserInfoCallback;//用户补充信息回调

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
        // Throws NumberFormatException if the stored value is not a plain number. With the default
        // 30 days (2,592,000,000 ms), a refresh at t expires once the server time passes t +
        // 2,592,000,000.
        long effectiveTokenTime = Long.parseLong(refreshTokenTime) + effectiveTime;
        TLog.w("bcf", "--checkRefreshTokenTime()--refreshTokenTime="
                + refreshTokenTime + "--effectiveTime="
                + effectiveTime + "--effectiveTokenTime=" + effectiveTokenTime + "--serverTime=" + serverTime);
        TLog.w("bcf", "--checkRefreshTokenTime()--effectiveTokenTime < serverTime = "
                + (effectiveTokenTime < serverTime));
        if (iCallback != null) {
            // True means the refresh token has expired. A user who is not logged in, or has no
            // recorded refresh time, is reported as not expired.
            iCallback.refreshTokenTimeCallback(effectiveTokenTime < serverTime ? true : false);
        }
    }

    /**设置用户的token过期时间**/
    public LMS setEffectiveTime(long mEffectiveTime) {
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
        // Returns the estimated server time in milliseconds and also pushes it into TimeManager,
        // so every call resets TimeManager's reference point.
        long serverTime = (long) SPUtils.getInstance(mContext).get("differenceTime", 0L);
        TLog.w("bcf", "--getServerTime()--,differenceTime=" + serverTime);
        // A positive differenceTime means TimeManager already holds a server-synced clock, so the
        // saved snapshot is skipped.
        if (serverTime > 0) {//differenceTime大于0，表示已经刷新过服务器时间
            serverTime = TimeManager.getInstance().getServiceTime();
        } else {
            ServerTimeBean serverTimeBean = queryDBTime();
            if (serverTimeBean == null) {
                // With no saved snapshot, the device wall clock is the only source.
                serverTime = System.currentTimeMillis();
            } else {
                long l1 = serverTimeBean.getLastServerTime();//上次获取服务器的时间
                long l2 = serverTimeBean.getPhoneRunTime();//上次获取服务时的手机系统时间
                long now = System.currentTimeMillis();//1、当前时间
                long n2 = SystemClock.elapsedRealtime();//2、当前手机系统时间
                TLog.w("bcf", "--getServerTime()--,l1-lastServerTime=" + l1 +
                        "--l2-phoneRunTime=" + l2 + "--n1-nowTime=" + now +
                        "--n2-nowPhoneRunTime=" +  n2);
                // elapsedRealtime restarts from zero on reboot, so a current value at or below the
                // saved one means the saved uptime is no longer comparable. Only the time since
                // boot is added in that case. For example, with l1=1,000,000 and l2=500: n2=800
                // gives 1,000,300, while n2=200 after a reboot gives 1,000,200.
                if (n2 <= l2) {//当前时间小于系统启动时间，表示手机可能重启过，
                    // 用上次的服务器时间加上当前系统时间算出服务器当前时间
                    serverTime = l1 + n2;
                } else {
                    serverTime = l1 + (n2 - l2);//用上次的服务器时间加上系统时间算出服务器当前时间
                }
                // The result never falls below the device wall clock, so a stale snapshot cannot
                // make the server look older than the phone.
                serverTime = Math.max(serverTime, now);//取计算出来的时间与当前时间的大值
            }
        }
        TLog.w("bcf", "--getServerTime()--,serverTime=" + serverTime);
        TimeManager.getInstance().initServerTime(serverTime);//用于校验用户刷新时间
        return serverTime;
    }

    /**
     * Saves the server time together with the current uptime, which getServerTime uses to move the
     * server time forward. It is stored in SPUtils as JSON, not in the database.
     */
    public void updateDBTime(long serverTime) {
        ServerTimeBean serverTimeBean = new ServerTimeBean();
        serverTimeBean.setPhoneRunTime(SystemClock.elapsedRealtime());
        serverTimeBean.setLastServerTime(serverTime);
        SPUtils.getInstance(mContext).put("LAST_SERVER_TIME", GsonUtils.toJson(serverTimeBean));
    }

    /**
     * Returns null when no snapshot has been saved yet.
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
        try {
            if (autoAuthTokenMap == null) {
                autoAuthTokenMap = new HashMap<>();
            }
            // Keys are lower-cased on save and on lookup, so names match regardless of case. A
            // null name throws inside the try and is only logged.
            autoAuthTokenMap.put(faTokenName.toLowerCase(), data);
        } catch (Exception e) {
            TLog.w("bcf", "--saveAutoAuthLoginToken--Exception==" + e.getMessage());
        }
    }

    public String getAutoAuthLoginToken(String faTokenName) {
        String token = "";
        try {
            if (autoAuthTokenMap != null) {
                // A name that was never saved yields null, not the empty initial value.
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
        // The callback is stored before the activity starts so that setmAutoAuthLoginCallback can
        // deliver its result.
        mAutoAuthLoginCallback = callback;
        SecondaryVerificationSecondActivity.startActivity(mContext, 3, autoAuthLoginBean);
    }

    private IAutoAuthLoginCallback mAutoAuthLoginCallback;//二次认证回调
    /**
     * One-shot delivery: the callback is cleared after the first result, and any later result is
     * dropped.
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
        mSFDUserInfoCallback = callback;
        // The top activity is read twice, once for the intent and once to start it, so it must not
        // change between the two calls.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), SFDUserInfoActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("contact_number", contact_number);
        intent.putExtra("store_information", store_information);
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    /**SFD账号补充信息结果回调**/
    public void setmSFDUserInfoCallback(boolean result) {
        if (mSFDUserInfoCallback != null) {
            mSFDUserInfoCallback.callback(result);
        }
        mSFDUserInfoCallback = null;
    }

    /**
     * Returns the process name from ApplicationInfo, or null when the package lookup fails.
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
                    // The table is treated as holding a single user: reusing the existing row's
                    // dbid makes update overwrite that row instead of adding one.
                    personInfoBean.setDbid(tempInfoBean.getDbid());
                    if (TextUtils.isEmpty(personInfoBean.getLoginName())) {//登录账号为空时补全
                        // When the channel constant differs from "international", email fills an
                        // empty login name. Otherwise phone takes priority and email is the
                        // fallback.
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

    /**
     * Inserts only when the table is empty and never overwrites. Unlike updatePersonDb, DAO errors
     * are not caught here.
     */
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
     * Returns the first stored row. It returns null when the table is empty, DbHelper is absent or
     * the query throws.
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
        VciClassicDialog vciClassicDialog = new VciClassicDialog(ActivityUtils.getTopActivity());
        vciClassicDialog.setTitle(R.string.lms_bind_email);
        vciClassicDialog.setMessage(R.string.lms_bind_email_first);
        // The dialog is dismissed before the bind screen starts, so it does not stay behind the
        // new activity.
        vciClassicDialog.setRightListener(R.string.device_goto_bind,v->{
            vciClassicDialog.dismiss();
            startBindEmailActivity();
        });
        vciClassicDialog.setLeftListener(R.string.lms_app_cancel,null);
        vciClassicDialog.show();
    }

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
     * Passwords are stored per account name and BASE_URL, so each server keeps its own entry. A
     * legacy value under "PASS" is decoded and migrated the first time the per-account entry is
     * empty.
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
    public void saveAesPsd(String name, String psd) {
        // The AES key is the lower-case MD5 of name plus app key. getLocalPsd must derive it the
        // same way, or stored passwords cannot be decoded.
        String key = name + getAppKey();
        key = MD5Util.md5(key).toLowerCase(Locale.ENGLISH);
        TLog.w("bcf", "--savePwd--key generated");
        String pwd = AES256Util.encode(key, psd);
        TLog.w("bcf", "--savePwd--aesPwd saved");
        SPUtils.getInstance(mContext).put(name + UrlConstant.BASE_URL, pwd);
    }
    public String getLocalPsd(String name, String psd) {
        String aesPsd = (String) SPUtils.getInstance(mContext).get(name + UrlConstant.BASE_URL, "");
        if (!StringUtils.isEmpty(aesPsd)) {
            // The input is treated as the stored cipher text (a remembered password shown in the
            // field) only when it equals the saved value exactly. Any other input is returned as
            // typed. A null psd throws once a saved value exists.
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
        try {
            // new Handler() needs a Looper on the calling thread. The copy runs on a later loop
            // turn, so exceptions thrown during the copy are not caught by this try.
            new Handler().post(() -> AssetsUtilKt.copyJsonFromAssets(mContext, "agreement.json"));
        } catch (Exception e) {
            TLog.w("bcf", "copyAssetsFile--error=" + e.getMessage());
        }
    }

    /**按type获取本地协议**/
    public AgreementBean getLocalAgreement(int type) {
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
     * Never returns null: it returns an empty list when the file is empty or unreadable, which
     * getProgrammingDocumentation relies on before calling removeIf.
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
     * Returns 0 when the type is absent, so any server version of 1 or more counts as newer.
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
        try {
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }
            getInstance().getStatement(type+"", new IResponseCallback() {
                @Override
                public void onResponse(String result) {
                    CommonBean bean = JSONObject.parseObject(result, CommonBean.class);
                    if (bean.code == 2000) {
                        int localVersion = getLocalAgreementVersion(type);
                        JSONObject jsonObject = JSONObject.parseObject(bean.data);
                        int version = jsonObject.getIntValue("versionNum");
                        if (version > localVersion) {
                            AgreementBean agreementBean = GsonUtils.fromJson(bean.data, AgreementBean.class);
                            // The type is set to the requested one so the entry can be found again
                            // by getLocalAgreement.
                            agreementBean.setType(type);
                            List<AgreementBean> list = getLocalAgreementList();
                            // The old entry of this type is replaced rather than duplicated before
                            // the list is written back to agreement.json.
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

    //设备id
    private String deviceId;
    //本地用户头像在应用内部存储的路径
    private String mLocalHeadPath;
    private String mLibJson;
    private String mOtherJson;
    //退出登录回调
    private ILogoutCallback mILogoutCallback;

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

    public String getDeviceId() {
        return deviceId;
    }
}
