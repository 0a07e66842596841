package com.dorritro.lms.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import cn.jpush.android.api.JPushInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.LogFileParamsBean;
import com.dorritro.lms.sdk.bean.TerminalBean;
import com.dorritro.lms.sdk.helper.RefreshTokenTask;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.network.UploadReportFileRequest;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.LanguageUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.TimeManager;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * Each public request method reports through ICommonCallback. Results found before any request is
 * sent, such as not logged in, no network or a null argument, are delivered synchronously on the
 * calling thread.
 */
public class LMS {

    /**
     * 全局Application上下文
     */
    public static Context mContext;

    private AppInfoBean mAppInfoBean;
    /**
     * 应用内跟新管理器
     */
    private AppUpdateManager mAppUpdateManager;
    /**
     * 应用内更新信息
     */
    private AppUpdateInfo mAppUpdateInfo;

    private LMSPoxy mLmsPoxy;

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * this object. The timeout task runs on that thread.
     */
    private Handler handler = new Handler();
    Runnable myRunable;


    /**
     * 获取地区列表接口
     * @param countryId 国家id
     * @param callback
     */
    public void queryAreaListData(int countryId, ICommonCallback callback) {
        CommonBean commonBean = new CommonBean();
        // The checks run in a fixed order: not logged in gives 401, then no network gives -1 with
        // a message. The callback is optional everywhere.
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
        // A null bean is reported as code -1 rather than passed on to the upload.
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
                // On failure the code carries the failure type, and msg carries the error code
                // string rather than readable text.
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
        // This variant skips the login check; only network and argument are verified.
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

        // The file is passed by absolute path. Its existence is not checked here, only that the
        // reference is non-null.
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

    public void refreshToken() {
        // Does nothing while logged out; the refresh task is started only for a logged-in user.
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
        final CommonBean commonBean = new CommonBean();

        RequestParams params = new RequestParams();
        // softCodeList is sent as an array holding just this app's software code.
        params.addBodyParameter("softCodeList", new String[] {mLmsPoxy.getSoftwareCode()});
        params.addBodyParameter("downloadPlatformId", Config.CLIENT_TYPE);
        params.addBodyParameter("packageLangId", LanguageUtil.getLanguageId(mContext));
        // The query time comes from the server-synchronised clock, not the device clock. It is
        // formatted in GMT as "yyyy-MM-dd HH:mm:ss".
        params.addBodyParameter("queryTime", DateUtils.format(
                TimeManager.getInstance().getServiceTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT")));
        // An empty or null sn leaves the parameter out entirely; the parameterless overload relies
        // on this by passing "".
        if (!TextUtils.isEmpty(sn))
            params.addBodyParameter("sn", sn);
        params.addHeader("version", "20250901");

        HttpProxyRe.INSTANCE.post(UrlConstant.URL_APP_VERSION_UPDATE, false, params, new IResponseCallback() {
            @Override
            public void onResponse(@NotNull String response) {
                ResponseBean responseBean = JSONObject.parseObject(response, ResponseBean.class);
                // Only code 2000 is treated as success. Any other code is handed back as converted
                // from the raw response.
                if (responseBean.getCode() == 2000) {
                    commonBean.code = responseBean.getCode();
                    commonBean.msg = responseBean.getMsg();
                    // Only the first entry of the returned list is used. An empty or missing list
                    // gives an empty AppInfoBean, so later field access never sees null.
                    List<AppInfoBean> mAppInfoBeanList = JSONObject.parseArray(responseBean.getData().toString(), AppInfoBean.class);
                    if (mAppInfoBeanList != null && mAppInfoBeanList.size() > 0)
                        mAppInfoBean = mAppInfoBeanList.get(0);
                    else
                        mAppInfoBean = new AppInfoBean();

                    // The server data is returned without querying Play only when this constant
                    // equals "international". In every other case the Play query below decides
                    // googleVerCode.
                    if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                        commonBean.data = JSONObject.toJSONString(mAppInfoBean, SerializerFeature.WriteMapNullValue);
                        if (callback != null)
                            callback.callback(commonBean);
                    } else {
                        if (mAppUpdateManager == null)
                            mAppUpdateManager = AppUpdateManagerFactory.create(mContext);
                        // The timeout is armed before the Play query is created, so a query that
                        // never calls back still ends in one callback after 10 seconds. Each of
                        // the three listeners below removes it again.
                        startGoogleVersion(commonBean, callback);
                        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
                        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                            // The Play result is recorded only when an update is available and
                            // IMMEDIATE is allowed. Otherwise googleVerCode keeps the value parsed
                            // from the server response.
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
                        appUpdateInfoTask.addOnFailureListener(e -> {
                            handler.removeCallbacks(myRunable);
                            if (mAppUpdateManager == null) {
                                return;
                            }
                            mAppUpdateInfo = null;
                            // A failed Play query sets googleVerCode to -1. It then never beats a
                            // server version of 0 or more, so startUpdateApp takes the download
                            // page path.
                            mAppInfoBean.googleVerCode = -1;
                        });
                        // The complete listener runs after either success or failure. It is the
                        // single place where the Play branch delivers the result, unless the
                        // timeout got there first.
                        appUpdateInfoTask.addOnCompleteListener(task -> {
                            handler.removeCallbacks(myRunable);
                            if (mAppUpdateManager == null) {
                                return;
                            }
                            // Making the list non-null means it serialises as an empty array. With
                            // WriteMapNullValue a null list would be written as an explicit null.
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
     * Schedules the timeout fallback for the Play query. On timeout it reports googleVerCode -1
     * with the server data. The field holds only the most recent task, so removeCallbacks reaches
     * only that one.
     */
    private void startGoogleVersion(CommonBean commonBean, ICommonCallback callback) {
        // 创建一个10秒后执行的任务
        myRunable = () -> {
            if (mAppInfoBean.softConfigOtherTypeVOList == null)
                mAppInfoBean.softConfigOtherTypeVOList = new ArrayList<>();
            mAppInfoBean.googleVerCode = -1;
            commonBean.data = JSONObject.toJSONString(mAppInfoBean, SerializerFeature.WriteMapNullValue);
            // Clearing the manager makes any Play listener that fires after the timeout return
            // early, so the callback is not delivered a second time. The next checkAppUpdate then
            // creates a new manager.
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
        // The report is delayed by one second on the calling thread's looper. addPushTerminal
        // still returns if no registration ID exists by then.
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
        // Only returns when the user is logged out and JPush is also not required, so either
        // condition alone is enough to report.
        if (!isLogin() && !mLmsPoxy.needInitJPush())
            return;
        // Without a registration ID there is no terminal to report.
        if (StringUtils.isEmpty(JPushInterface.getRegistrationID(mContext)))
            return;

        final CommonBean commonBean = new CommonBean();

        com.dorritro.lms.sdk.xutils.http.RequestParams params = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        List<TerminalBean> arrayList = new ArrayList<>();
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
                // The flag is persisted only after a successful report, so a failed report leaves
                // it unset.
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
        if (mAppInfoBean == null || activity == null)
            return;
        // The installed version code is divided by 10 before comparing, e.g. 1234 becomes 123, and
        // both googleVerCode and the server version code are compared against that value.
        long mVersionCode = SystemUtil.getAppVersionCode(mContext) / 10;
        // Nothing is launched when neither the Play version nor the server version is newer than
        // the installed one.
        if (mAppInfoBean.googleVerCode <= mVersionCode && mAppInfoBean.getVersionCode() <= mVersionCode)
            return;
        // On a tie the Play in-app flow wins. It starts only while the manager and Play info are
        // both held, which is never the case after a timeout or a failed query.
        if (mAppInfoBean.googleVerCode >= mAppInfoBean.getVersionCode()) {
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
            // Without a download page URL there is no fallback, so the call does nothing.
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
        // Unlike startUpdateApp, this skips the version comparison and launches the Play flow
        // whenever Play update info is held.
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

}
