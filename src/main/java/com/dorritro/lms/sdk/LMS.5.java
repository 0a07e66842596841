package com.dorritro.lms.sdk;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.DeviceBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.LoginInfo;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.TimeManager;
import java.util.List;

public class LMS {
    /**
     * Static and shared by every instance. getStatement and the account refresh read preferences
     * through it, so it must be set before they run.
     */
    public static Context mContext;

    /**
     * Receives the refreshed tokens next to the person data whenever the logged-in refresh
     * succeeds.
     */
    private AccountManagerHelper mAccountManagerHelper;

    public void rejectTransferDevices(List<DeviceBean> devices, ICommonCallback callback) {
        // One bean is created per call and filled by whichever outcome arrives, so every path for
        // this call reports through the same object.
        final CommonBean mCommonBean = new CommonBean();
        // Without a login no request is sent. The callback gets code 401 at once, on the caller's
        // thread, and the same check opens every device and account method here.
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // The body holds the full device beans as one list under "devices".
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
                // A failure keeps the server's code and message, so callers can tell it apart from
                // the local 401 reported before any request is made.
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
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // sn and uuid are sent as "" when null or empty, so those keys always carry a string.
        // randomNum and verificationCode are sent as given.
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
        // Both a list of device identifiers and a single sn are sent in the same body.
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
        // The language is read once before the request, so the cache write and the fallback read
        // use the same key even if the language changes while the request is in flight.
        String lang = getLanguage();
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        HttpProxyRe.INSTANCE.post(UrlConstant.URL_USER_STATEMENT, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Only code 2000 counts as success. Types "21", "22" and "23" each have their own
                // cache key per language. Any other type is passed through uncached.
                if (JSONObject.parseObject(result, CommonBean.class).code == 2000) {
                    if (TextUtils.equals("21", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_SERVICE_AGREEMENT_JSON + lang, result);
                    } else if (TextUtils.equals("22", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_STATEMENT_JSON + lang, result);
                    } else if (TextUtils.equals("23", type)) {
                        SPUtils.getInstance(mContext).put(Config.KEY_COMPONENTS_JSON + lang, result);
                    }
                    callback.onResponse(result);
                } else {
                    // On a non-2000 reply the cached copy for this type and language wins. With no
                    // cache, or for an uncached type, the server reply is passed on unchanged.
                    String localResult = "";
                    if (TextUtils.equals("21", type)) {
                        localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_SERVICE_AGREEMENT_JSON + lang, "");
                    } else if (TextUtils.equals("22", type)) {
                        localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_STATEMENT_JSON + lang, "");
                    } else if (TextUtils.equals("23", type)) {
                        localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_COMPONENTS_JSON + lang, "");
                    }
                    if (TextUtils.isEmpty(localResult)) {
                        callback.onResponse(result);
                    } else {
                        callback.onResponse(localResult);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                // On a transport failure, a cached copy is delivered through onResponse. Only with
                // nothing cached does the caller see onFail.
                String localResult = "";
                if (TextUtils.equals("21", type)) {
                    localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_SERVICE_AGREEMENT_JSON + lang, "");
                } else if (TextUtils.equals("22", type)) {
                    localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_STATEMENT_JSON + lang, "");
                } else if (TextUtils.equals("23", type)) {
                    localResult = (String) SPUtils.getInstance(mContext).get(Config.KEY_COMPONENTS_JSON + lang, "");
                }
                if (TextUtils.isEmpty(localResult)) {
                    callback.onFail(ex);
                } else {
                    callback.onResponse(localResult);
                }
            }
        });
    }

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
        // type is sent as a number, not a string.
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
        CommonBean commonBean = new CommonBean();
        // Callers tell the outcomes apart by the string they receive. It is null when not logged
        // in, on a parse error or on a request failure. It is "" when the body parsed to nothing,
        // and the new access token on success.
        if (!isLogin()) {
            commonBean.code = 401;
            if (callback != null) {
                callback.onResponse(null);
            }
            return;
        }
        com.dorritro.lms.sdk.xutils.http.RequestParams params = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        // The stored refresh token is exchanged with grant_type refresh_token and scope server,
        // sent as query parameters.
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
                        PersonInfoBean personalInfoBean = getLocalUserInfo();
                        personalInfoBean.setToken(loginInfo.access_token);
                        personalInfoBean.setRefreshToken(loginInfo.refresh_token);
                        personalInfoBean.setExpiresIn(loginInfo.expires_in);
                        // The new tokens are written to two places, the local person data and the
                        // account manager, and both must stay in step. The refresh time uses
                        // server time rather than device time.
                        updatePersonData(personalInfoBean);

                        mAccountManagerHelper.setAccountDataByKey("TOKEN", loginInfo.access_token, true);
                        mAccountManagerHelper.setAccountDataByKey("REFRESH_TOKE", loginInfo.refresh_token, true);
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
        CommonBean commonBean = new CommonBean();
        // With no bean there is nothing to refresh, so the callback gets null and no request is
        // made.
        if (personInfoBean == null) {
            commonBean.code = 401;
            if (callback != null) {
                callback.onResponse(null);
            }
            return;
        }
        // The bean is updated in place and saved as the login data, so the caller's object ends up
        // holding the new tokens.
        final PersonInfoBean bean = personInfoBean;
        String tmpAccount = "";
        // Phone is preferred over email only when the channel constant equals "international", and
        // email is the fallback when the phone is empty. Any other channel always uses email.
        if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
            tmpAccount = TextUtils.isEmpty(personInfoBean.getPhone()) ? personInfoBean.getEmail() : personInfoBean.getPhone();
        } else {
            tmpAccount = personInfoBean.getEmail();
        }
        final String account = tmpAccount;

        com.dorritro.lms.sdk.xutils.http.RequestParams params = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        // The refresh token comes from the given bean, not from the stored login, so this works
        // before the user is logged in.
        params.addQueryStringParameter("refresh_token", personInfoBean.getRefreshToken());
        params.addQueryStringParameter("grant_type", "refresh_token");
        params.addQueryStringParameter("scope", "server");
        HttpProxy.Companion.getInstant().post(UrlConstant.URL_REFRESH_TOKEN, false, params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "刷新token");
                try {

                    // The raw code is read before mapping, so it can be passed on when the reply
                    // carries no user info.
                    String code = JSON.parseObject(result).getString("code");
                    LoginInfo loginInfo = JSONObject.parseObject(result, LoginInfo.class);
                    ResponseBean<PersonInfoBean> responseBean = new ResponseBean<>();
                    // A refresh only counts as a success when user_info is present. Otherwise the
                    // server's own code is passed on, and the given bean is neither changed nor
                    // saved.
                    if (loginInfo != null && loginInfo.user_info != null) {
                        bean.setToken(loginInfo.access_token);
                        bean.setRefreshToken(loginInfo.refresh_token);
                        bean.setExpiresIn(loginInfo.expires_in);
                        bean.setCheck(false);

                        String account_save = (String) SPUtils.getInstance(mContext).get("EMAIL");
                        // The remember-password flag is cleared only when the derived account is
                        // non-empty and differs from the one stored under "EMAIL". An empty
                        // account leaves the flag alone.
                        if (!StringUtils.isEmpty(account) && !account.equals(account_save)) {
                            SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, false);
                        }

                        // The stored password and account type are carried over, so the saved
                        // login differs from the old one only in its tokens and check flag.
                        saveLoginBean(bean, account, getLoginPass(), getLoginAccountType() + "");
                        responseBean.setCode(2000);
                    } else {
                        responseBean.setCode(Integer.parseInt(code));
                    }
                    if (callback != null) {
                        // WriteMapNullValue keeps null fields as explicit null keys, so callers
                        // always see the same JSON shape. Only the code is set here, never a body.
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

                // This runs after both the try and the catch, so loginCallback always gets code
                // 2000 once any response body arrives, even when the callback above was given
                // another code.
                LoginBean loginBean = new LoginBean();
                loginBean.code = 2000;
                loginCallback(loginBean);
            }

            @Override
            public void onFail(String err, String code) {
                TLog.e("bcf", "刷新token失败: " + err);
                if (callback != null) {
                    // A server failure is passed through with its message and code unchanged.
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
        final CommonBean mCommonBean = new CommonBean();
        if (!isLogin()) {
            mCommonBean.code = 401;
            if (callback != null) {
                callback.callback(mCommonBean);
            }
            return;
        }
        // This is a GET with no parameters; only the login check guards it.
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
                // Unlike the other calls, a failure here always reports -1000 and drops the server
                // code.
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

}
