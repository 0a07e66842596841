package com.dorritro.lms.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.lms.sdk.activity.identity.activity.MyIdentityActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.ICheckTimeCallback;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.network.AppConfigResponse;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.ParamsUtil;
import com.dorritro.lms.sdk.utils.ProcessUtils;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.TimeManager;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.Call;

public class LMS {

    private AppConfigResponse mAppConfig = null;

    public static boolean isForeground = false;

    public static  Context mContext;



    private Application application;
    private boolean showIdentity=false;

    private AccountManagerHelper mAccountManagerHelper;


    private LMSPoxy mLmsPoxy;

    int count = 0;


    private ScheduledExecutorService mReportOnLineExecutor;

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
        mAccountManagerHelper.addAccountExplicitly(b, getSoftwareCode(), pwd);

        UMEventUtils.INSTANCE.setDCEvent("Event_Pub_LoginSuc");

        getUserInfo((ICommonCallback) bean -> { });
        getPushTerminal(""+personInfoBean.getUserId(),logName);
        boolean identity = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_IDENTITY_AUTHENTICATION + "_" + personInfoBean.getDorritroId(), false);

        if (showIdentity && personInfoBean.getUserIdentity() == 0 && !identity) {
            MyIdentityActivity.startActivity(mContext);
        } else {
            getInstance().sendLoginBroadcast();
        }
    }
    public void sendCaptcha(String contactWay, int operationType, boolean needHead, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("contactWay", contactWay);
        params.addBodyParameter("type", StringUtils.isNumeric(contactWay) ? 1 : 0);//1:手机，0:邮箱
        params.addBodyParameter("operationType", operationType);
        params.addBodyParameter("countryAbbreviation", "CHN");

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_SEND_CAPTCHA, needHead, params, callback);
    }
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

    public void validateAccount(String contactway, int type, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userAccount", contactway);
        params.addBodyParameter("type", type);//1:手机，0:邮箱
        params.addBodyParameter("countryAbbreviation", "CHN");
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_VALIDATEACCOUNT, false, params, callback);
    }

    public void changePhone(String phone, String code, String oldPhone, String oldCode, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("captcha", code);
        params.addBodyParameter("oldPhone", oldPhone);
        params.addBodyParameter("oldCaptchaFromSystem", oldCode);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_CHANGEPHONE, true, params, callback);
    }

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

    public void bindPhoneAccount(String phone, String code, String emailCode, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("email", getInstance().personInfoBean.getEmail());
        params.addBodyParameter("emailCaptchaFromSystem", emailCode);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("type", 0);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_BINDTHIRDACCOUNT, true, params, callback);
    }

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

    public void havePassword(IResponseCallback callback) {
        RequestParams params = new RequestParams();
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_HAVEPWD, true, params, callback);
    }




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
            params.addBodyParameter("countryPhonePrefixCode  ", "+86");
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_PLATUSERPRO_REGISTE, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.d("bcf", "注册: " + response);
                ResponseBean responseBean = JSONObject.parseObject(response, ResponseBean.class);
                if (2000 == responseBean.getCode()) {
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
                if (2000 == responseBean.getCode()) {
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


    public void getOperateManual(String productModelId, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("productModelId", productModelId);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_GET_OPERATE_MANUAL, false, params, callback);
    }

    /**
     * 点击服务协议 、隐私政策
     */
    private void clickStatement(String type) {
        getInstance().getStatement(type, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                CommonBean bean = JSONObject.parseObject(response, CommonBean.class);
                if (bean.code == 2000) {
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

                    if (responseBean.getCode() != 2000) return;
                    SPUtils.getInstance(mContext).put(Config.KEY_APP_CONFIG, GsonUtils.toJson(responseBean.getData()));
                    mAppConfig = GsonUtils.fromJson(GsonUtils.toJson(responseBean.getData()), AppConfigResponse.class);
                    if (mAppConfig!=null&&!TextUtils.isEmpty(mAppConfig.getCustomJson())){
                        JSONObject jsonObject=JSONObject.parseObject(mAppConfig.getCustomJson());
                        String googleAppId=jsonObject.getString("google_login_key");
                        TLog.e("bcf","googleAppKey: "+googleAppId);
                       if (!TextUtils.isEmpty(googleAppId)){
                           Config.GOOGLE_APP_ID=googleAppId;
                       }else {
                           Config.GOOGLE_APP_ID= mLmsPoxy.getGoogleAppId();
                       }

                        if (mAppConfig.getCustomJson().contains("isShowCommodity_adr")){
                            Config.ISSHOWCOMMODITY_ADR=jsonObject.getBoolean("isShowCommodity_adr");
                        }
                    }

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

    private void startReportOnline() {
        if (mReportOnLineExecutor != null) return;
        int intervalMin = (mAppConfig == null) ? 5 : mAppConfig.getOnlineInterval();
        mReportOnLineExecutor = new ScheduledThreadPoolExecutor(1);
        mReportOnLineExecutor.scheduleWithFixedDelay(this::reportOnline, 0, (intervalMin == 0) ? 5 : intervalMin, TimeUnit.MINUTES);
    }

    private void stopReportOnline() {
        if (mReportOnLineExecutor != null && !mReportOnLineExecutor.isShutdown()) {
            mReportOnLineExecutor.shutdown();
            mReportOnLineExecutor = null;
        }
    }

    public void setFactory(SocketFactory factory) {
        HttpProxyRe.INSTANCE.updateSocketFactory(factory);
    }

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
    private ICheckTimeCallback iCheckTimeCallback;

    public void checkServerTime() {
        checkServerTime(iCheckTimeCallback);
    }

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


}
