package com.dorritro.lms.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.MobileInfoBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.feedback.LMSFBConstants;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.listener.ISycnCallback;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.ParamsUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the login requests and builds the feedback log text. In every login method, a response with
 * code 2000 and a parsed user is saved through saveLoginBean. Any other response, and any JSON
 * parse failure, ends in logout.
 */
public class LMS {

    private ISycnCallback mISycnCallback;

    /**
     * Returns a multi-line report in five sections: app info, running platform, product info,
     * permission info and time info. A null feedBack is replaced by an empty FeedBackBean. logInfo
     * is assigned only after the whole report is built. So any exception returns just "\n异常信息\n"
     * plus the exception message, and every partly built section is dropped.
     */
    public String getLogInfo2(FeedBackBean feedBack) {
        String logInfo = "";
        try {
            StringBuilder sb = new StringBuilder();
            // When there is no LMS instance or the stored mobile info is empty, control always
            // reaches the catch below. The report then holds only the exception section.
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
            // getDeviceId() is appended without its own newline. These three newlines end that
            // line and leave two blank lines before the platform section.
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
                    .append(version)
                    .append(phableSn)
                    .append("\n");

            sb.append("\n").append("权限信息").append("\n");

            // getDefaultAdapter() returns null on a device without Bluetooth. The resulting
            // exception replaces the whole report with the exception section. The value shown is
            // whether Bluetooth is switched on, not whether a permission is granted.
            boolean isBlueToothPermission = BluetoothAdapter.getDefaultAdapter().isEnabled();
            //蓝牙权限
            String blueToothPermission = "蓝牙权限：";
            if (isBlueToothPermission) {
                blueToothPermission += "开";
            } else {
                blueToothPermission += "关";
            }

            // Only the GPS provider is checked. Network location being on still prints "关".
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
            // substring(0, length) returns the full text, so the report is never trimmed.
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
        // Reads the primary ABI system property, for example "arm64-v8a".
        return SystemUtil.execCmd("getprop ro.product.cpu.abi");
    }

    /**
     * An all-digit account is sent as a phone number with country "CHN". Any other non-empty
     * account is sent as email, and an empty account sends neither. The stored login type comes
     * from getLoginType(type).
     */
    public void quickLogin(String strCode, int type, final String account, boolean isReg,
                           final ILoginCallback iLoginCallback) {
        final LoginBean loginBean = new LoginBean();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("code", strCode);
        requestParams.addBodyParameter("type", type);
        // Only type 5 sends isMustBind. It is 1 when isTopscan() is true.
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
                    if (jsonObject.getIntValue("code") == 2000) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            String showAccount = account;
                            // On the "international" channel the shown account is the phone, or
                            // the email if the phone is empty. Otherwise it is the email. The
                            // account argument is always overwritten.
                            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                                showAccount = TextUtils.isEmpty(personInfoBean.getPhone()) ?
                                    personInfoBean.getEmail() : personInfoBean.getPhone();
                            } else {
                                showAccount = personInfoBean.getEmail();
                            }
                            loginBean.code = 2000;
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
                // On every path through onResponse, loginCallback runs first and the caller's
                // callback second.
                loginCallback(loginBean);
                getLoginCallback(iLoginCallback, loginBean);
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                TLog.e("bcf", "登录失败: " + errorMsg);

                // Only types 0 and 3 record an analytics failure event.
                if (type == 0) {
                    UMEventUtils.INSTANCE.setDCEvent("Event_QuickLoginFail");

                } else if (type == 3) {
                    UMEventUtils.INSTANCE.setDCEvent(1, "Event_TelLoginFail", account);
                }

                loginFailedLog(account);
                // parseInt throws on a null or non-numeric errorCode. loginFailedLog has already
                // run by then, but the caller's callback and logout are skipped.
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
        if (LMS.getInstance().gettFbListener() == null) {
            LMSFBConstants lmsfbConstants = new LMSFBConstants(10004, account);
            EventBus.getDefault().post(lmsfbConstants);
        } else {
            LMS.getInstance().gettFbListener().uploadLoginFailedLogCallback(account);
        }
    }

    /**
     * Maps the quick-login type to the login type string passed to saveLoginBean. 0→"7", 1→"4",
     * 4→"3", 5→"6", 6→"5"; 3 and any other value map to "0". For example, type 5 is saved as "6".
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
                    if (jsonObject.getIntValue("code") == 2000) {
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
                            loginBean.code = 2000;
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
     * Also sends the captcha code. On success the account argument is saved unchanged with login
     * type "4". The profile's phone or email is not used.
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
                    if (jsonObject.getIntValue("code") == 2000) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            loginBean.code = 2000;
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

            // This failure path records no analytics event. It calls the caller's callback before
            // loginFailedLog, the reverse of the other login methods.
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
     * Same as the full loginNew with isClean set to false.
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
        // An empty account or password returns synchronously. No request is sent and logout is not
        // called. iLoginCallback is invoked directly, so it must not be null here.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            loginBean.result = false;
            loginBean.data = "用户名和密码不能为空";
            iLoginCallback.callback(loginBean);
            return;
        }
        //回调
        if (iSycnCallback != null) {
            // A null iSycnCallback keeps the callback stored by an earlier login.
            mISycnCallback = iSycnCallback;
        }
        //请求参数
        RequestParams requestParams = new RequestParams();
        //登录账号
        requestParams.addBodyParameter("userAccount", account);
        //纯数字账号为1，其它为0
        int type = StringUtils.isNumeric(account) ? 1 : 0;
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
                    if (jsonObject.getIntValue("code") == 2000) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            String strPass = "";
                            // When the given password equals getLoginPass(), it is saved
                            // unchanged. Otherwise it is passed through Encryption.encodeKey
                            // before saving.
                            if (TextUtils.equals(getLoginPass(), password)) {
                                strPass = password;
                            } else {
                                strPass = Encryption.encodeKey(password);
                            }

                            String showAccount = "";
                            // Saved login type is "1" for an all-digit account and "2" otherwise,
                            // matching the request's type 1/0.
                            String loginType = type == 1 ? "1" : "2";

                            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                                showAccount = TextUtils.isEmpty(personInfoBean.getPhone()) ?
                                        personInfoBean.getEmail() : personInfoBean.getPhone();

                            } else {
                                showAccount = personInfoBean.getEmail();
                            }

                            loginBean.code = 2000;
                            saveLoginBean(personInfoBean, showAccount, strPass, loginType);
                        } else {
                            loginBean.code = jsonObject.getIntValue("code");
                            loginBean.desc = jsonObject.getString("msg");
                            // On failure, loginBean.data is replaced by the response's "data"
                            // field. The other login methods keep the raw response there.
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
     * account, password and userType are saved exactly as passed. Unlike loginNew, the password is
     * not compared or re-encoded. No path here calls loginFailedLog.
     */
    public void twoFactorLogin(String dorritroId, int loginType, String backupCode, String account, String password, String userType, ILoginCallback iLoginCallback, ISycnCallback iSycnCallback) {
        //对象
        final LoginBean loginBean = new LoginBean();

        //回调
        if (iSycnCallback != null) {
            // As in loginNew, a null iSycnCallback keeps the one already stored.
            mISycnCallback = iSycnCallback;
        }

        //请求参数
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("dorritroId", dorritroId);
        requestParams.addBodyParameter("loginType", loginType);
        // loginType 0 sends the code as verificationCode, and any other value sends it as
        // backupCode.
        if (loginType == 0) {
            requestParams.addBodyParameter("verificationCode", backupCode);
        } else {
            requestParams.addBodyParameter("backupCode", backupCode);
        }
        // Sent as milliseconds since the Unix epoch, taken from the device clock.
        requestParams.addBodyParameter("localTimeStamp", System.currentTimeMillis());

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_TWO_FACTOR_LOGIN, false, requestParams, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                TLog.i("bcf", "登录结果: " + result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    loginBean.data = result;
                    if (jsonObject.getIntValue("code") == 2000) {
                        PersonInfoBean personInfoBean = JSONObject.parseObject(jsonObject.getString("data"),
                                PersonInfoBean.class);
                        if (personInfoBean != null) {
                            loginBean.code = 2000;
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

                // Throws on a null or non-numeric errorCode. The caller's callback and logout then
                // do not run.
                loginBean.code = Integer.parseInt(errorCode);
                getLoginCallback(iLoginCallback, loginBean);
                logout();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }
}
