package com.dorritro.lms.sdk;

import android.content.Context;
import android.text.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.DeviceBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.bean.UserInfoBean;
import com.dorritro.lms.sdk.bean.VehicleBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.listener.IUserCallback;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import java.util.List;

/**
 * User account requests: sending codes, reading and updating user, person,
 * vehicle and device information, and changing or resetting passwords.
 */
public class LMS {
    private AccountManagerHelper mAccountManagerHelper;
    /**
     * Cache of the last person info parsed from local storage; it is only written by
     * getLocalUserInfo().
     */
    private PersonInfoBean personInfoBean = null;
    /**
     * Must be set before any call that reads or writes SPUtils, since every storage access here
     * passes this context.
     */
    public static Context mContext;


    /**
     * 发送验证码
     * @param account 接收邮箱/手机号
     * @param type 验证码类型
     * @param callback 接口回调
     */
    public void sendVerifyCode(String account, String type, IResponseCallback callback){
        RequestParams params = new RequestParams();
        // The account goes in the "email" field even when it is a phone number.
        params.addBodyParameter("email",account);
        params.addBodyParameter("type", type);
        // No login check is made here, since a code may be requested before an account is signed
        // in.
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_SEND_VERCODE, false,params, callback);
    }

    /**
     * 获取所有信息
     * @param callback 回调
     */
    public void getAllInfo(final IUserCallback callback){
        final UserInfoBean infoBean = new UserInfoBean();
        if (!isLogin()){
            infoBean.setResult(false);
            callback.callback(infoBean);
        }else {
            getUserInfo(new ICommonCallback() {
                @Override
                public void callback(CommonBean commonBean) {
                    UserInfoBean userInfoBean = new UserInfoBean();
                    // Result is true whenever the user request returns, whatever its code; only a
                    // non-null data field decides whether person info is attached.
                    userInfoBean.setResult(true);
                    if (commonBean.data != null){
                        PersonInfoBean personInfoBean = JSONObject.parseObject(commonBean.data,PersonInfoBean.class);
                        userInfoBean.setPersonInfoBean(personInfoBean);
                    }
                    // The vehicle request starts only after the user request has answered, so the
                    // callback fires once, after both requests, carrying whatever each one
                    // returned.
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
        final UserInfoBean infoBean = new UserInfoBean();
        if (!isLogin()){
            infoBean.setResult(false);
            if (callback!=null){
                callback.callback(infoBean);
            }
        }else {
            // With no stored person info, result is false but an empty PersonInfoBean is still
            // attached, so callers get a non-null bean.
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
        // Returns the cached or freshly parsed bean, which can be null even when logged in.
        callback.callback(getLocalUserInfo());
    }

    /**
     * 获取本地人员信息
     * @return 本地人员信息
     */
    public PersonInfoBean getLocalUserInfo() {
        String userInfo = (String) SPUtils.getInstance(mContext).get("USER_INFO", "");
        if (!StringUtils.isEmpty(userInfo)) {
            personInfoBean = JSONObject.parseObject(userInfo, PersonInfoBean.class);
        }
        // If the stored string is empty, this returns whatever an earlier call cached in the
        // field, or null if nothing was ever parsed, rather than clearing the cache.
        return personInfoBean;
    }

    /**
     * 获取用户信息
     * @param callback 接口回调
     */
    public void getUserInfo(final IUserCallback callback){
        // The result flag is set only on code 2000 or on failure; any other code leaves it at the
        // bean's initial value.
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
                if (mCommonBean.code == 2000){
                    PersonInfoBean info = JSONObject.parseObject(mCommonBean.data, PersonInfoBean.class);
                    // The login name is the phone number when the channel constant is
                    // "international" and a phone is present, and the email in every other case.
                    if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)){
                        if (StringUtils.isEmpty(info.getPhone())){
                            info.setLoginName(info.getEmail());
                        }else {
                            info.setLoginName(info.getPhone());
                        }
                    } else {
                        info.setLoginName(info.getEmail());
                    }
                    // Token and refresh token come from the local session, since the user info
                    // response is not used for them.
                    info.setToken(getToken());
                    info.setRefreshToken(getRefreshToken());
                    infoBean.setResult(true);
                    infoBean.setPersonInfoBean(info);
                    // Stores the refreshed person data so later local reads match the server.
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
                // Any response code other than 2000 hands the callback null, while the
                // not-logged-in and failure paths hand it an empty PersonInfoBean; callers must
                // handle both.
                CommonBean mCommonBean = JSONObject.parseObject(result, CommonBean.class);
                PersonInfoBean info = null;
                if (mCommonBean.code == 2000) {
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
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            // 401 is produced locally when no user is logged in; no request is sent.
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
                // 2000 is the success code; only then is the local person data refreshed, and the
                // callback receives the converted bean either way.
                if (commonBean.code == 2000) {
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
                // errorCode must be numeric text, because Integer.parseInt throws
                // NumberFormatException for anything else, including null.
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
                    // The response is only converted when a callback exists, since nothing else
                    // uses it.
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
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        if (infoBean == null) {
            // Local validation failures use code -1 and put the message in data, not msg, unlike
            // server failures.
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
        // -1 marks an unset country, so it is left out of the request; the same holds for province
        // below and for userIdentity at 0.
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
        // The new password is sent twice, as password and confirmPassword, both encrypted the same
        // way, so the server's match check always passes.
        params.addBodyParameter("password", AesHelper.encryptPass(password));
        // The old password and the verification code are optional; each is sent only when given.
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
                if (commonBean.code == 2000) {
                    // On success the new password is stored encoded under "PASS",
                    // remember-password is switched off and the account is logged out, so the
                    // caller's session ends before its callback sees code 2000.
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
        final CommonBean mCommonBean = new CommonBean();
        // Email, code and new password are all required; the check runs before any request and
        // needs no login, because this path serves signed-out users.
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
        // Sent with the same false flag as sendVerifyCode, the other request here that runs
        // without a login check.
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
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // current and size page the list; the text filters are sent even when null or empty.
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
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()){
            mCommonBean.code = 401;
            if (callback!=null){
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // The device list is sent as one body parameter; an empty or null list is passed on
        // unchanged.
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
                // Unlike the other requests, every failure here reports the fixed code -1000
                // instead of parsing the server's error code.
                mCommonBean.code = -1000;
                mCommonBean.msg = errorMsg;
                if (callback!=null) {
                    callback.callback(mCommonBean);
                }
            }
        });
    }
}
