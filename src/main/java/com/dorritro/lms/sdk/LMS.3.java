package com.dorritro.lms.sdk;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.ICheckTimeCallback;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.listener.ISycnCallback;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.GoogleUtils;
import com.dorritro.lms.sdk.utils.ParamsUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.TimeManager;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class LMS {

    public static Context mContext;
    private String mLocalHeadPath;
    private PersonInfoBean personInfoBean = null;

    private LMSPoxy mLmsPoxy;
    private boolean mIsDOIProject;
    private ISycnCallback mISycnCallback;

    //帐户管理
    private AccountManagerHelper mAccountManagerHelper;

    //服务端时间
   private ICheckTimeCallback iCheckTimeCallback;

    public String getLoginPass() {
        String pass = mAccountManagerHelper.getAccountDataByKey("PASS", true);
        return pass;
    }

    public String getLastRefreshTokenTime() {
        String lastRefreshTime = mAccountManagerHelper.getAccountDataByKey("LAST_REFRESH_TOKEN_TIME", true);
        return lastRefreshTime;
    }

    public long getServiceTimes() {
        return TimeManager.getInstance().getServiceTime();
    }

    public void logout() {
        if (isLogin() && mLmsPoxy.needInitJPush()) {
            getDeletePushTerminal();
        }
        accountLogout();
    }

    public void accountLogout() {
        mAccountManagerHelper.isLogin = false;
        mAccountManagerHelper.removeAccount();
        personInfoBean = null;
        logoutCallback();
        mAccountManagerHelper.setLogout();
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGOFF));

        UMEventUtils.INSTANCE.setDCEvent("Event_Pub_LogOff");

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

    public void login(String email, String pass, boolean needSyncUserInfo, ILoginCallback callback,ISycnCallback iSycnCallback) {
        LoginBean loginBean = new LoginBean();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pass)) {
            loginBean.result = false;
            loginBean.data = "用户名和密码不能为空";
            callback.callback(loginBean);
            return;
        }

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
                    if (mIsDOIProject) {
                        joDoi = JSONObject.parseObject(message);
                        jsonObject = joDoi.getJSONObject("data");
                    } else {
                        jsonObject = JSONObject.parseObject(message);
                    }
                    loginBean.data = message;

                    if (null == jsonObject) {
                        loginBean.code = joDoi.getIntValue("code");
                        loginBean.data = joDoi.getString("msg");
                        logout();
                        getLoginCallback(callback,loginBean);
                        return;
                    }

                    String accessToken = jsonObject.getString("access_token");
                    if (!TextUtils.isEmpty(accessToken)) {
                        loginBean.code = 2000;
                        SPUtils.getInstance(mContext).put("EMAIL", email);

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
                        if (mAccountManagerHelper.addAccountExplicitly(userInfo,getSoftwareCode(),pass)) {
                            if (needSyncUserInfo) {
                                mAccountManagerHelper.isLogin = true;
                                TLog.w("bcf", "写入当前登录用户TOKEN：" + getLoginName());
                                PersonInfoBean personInfoBean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("user_info"), PersonInfoBean.class);
                                if (personInfoBean != null) {
                                    personInfoBean.setEmail(email);
                                    personInfoBean.setLoginName(email);
                                    updatePersonData(personInfoBean);
                                }
                            }
                        }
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
                loginBean.code = Integer.parseInt(code);
                getLoginCallback(callback,loginBean);
                logout();
            }
        });
    }

    private void getLoginCallback(ILoginCallback callback,LoginBean loginBean){
        if(loginBean.code == 2000){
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
        return JSONObject.toJSONString(historyUsers = new ArrayList(set), SerializerFeature.WriteMapNullValue);
    }

    /**
     * 同步用户信息
     */
    public void syncUserInfo() {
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
        params.addBodyParameter("confirmPassword", AesHelper.encryptPass(pass));
        params.addBodyParameter("registerTime", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_REGISTER, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String message) {
                TLog.d("bcf", "注册: " + message);
                ResponseBean responseBean = JSONObject.parseObject(message, ResponseBean.class);
                if (2000 == responseBean.getCode()) {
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
        sendVerifyCode(email, subject, null);
    }

}
