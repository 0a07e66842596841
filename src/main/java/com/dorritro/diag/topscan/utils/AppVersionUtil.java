/*
 * Checks the server for a newer app release, shows the update dialog, downloads the release as a
 * zip, unzips it and hands the first extracted file to the system installer. checkVersion reports
 * its progress and result to a DotIsShowListener and sets ConstantUtil.hasNewVersion. The confirm
 * button of showUpdateDialog starts download; success leads to installApk, and an error leads to
 * showErrorDialog with a retry. The fileName field links both downloaders to installApk, which
 * opens whatever name was last set, and when the app is in the background at install time the
 * package path and version go into SPUtils so checkInstall can install it later.
 */
package com.dorritro.diag.topscan.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.ParamsUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.activity.LmsUpdateDialog;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.lms.sdk.xutils.common.task.PriorityExecutor;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.dorritro.lms.sdk.xutils.x;

import java.io.File;
import java.util.List;

/**
 * 版本检测工具
 */
public class AppVersionUtil {
    private static final String TAG = "AppVersionUtil";
    /**
     * Used for network checks, file paths and dialogs; showUpdateDialog casts it to Activity.
     */
    private Context mContext;
    DotIsShowListener dotIsShowListener = null;
    /**
     * Name of the zip in the app's external Downloads folder; set by startDownload or download and
     * read by installApk, so installApk must come after one of them.
     */
    private String fileName = "";
    /**
     * SPUtils keys written by installApk when the app is in the background, and read and cleared
     * by checkInstall.
     */
    private final static String APKPATH = "apkPath";
    private final static String HASNEWVERSION = "hasNewVersion";
    private final static String NEWVERSIONCODE = "newVersionCode";

    public AppVersionUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 检测更新
     */
    public void checkVersion() {
        // Stays empty unless the user is logged in, in which case the serial from DBUtils is sent
        // with the update check.
        String vciSn = "";
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext,R.string.network_is_abnormal_check_the_network);
            return;
        }
        // isRequest(true) here and isRequest(false) at the start of the reply bracket the request
        // for the listener; the offline path returns before either.
        if (null != dotIsShowListener) {
            dotIsShowListener.isRequest(true);
        }
        if (LMS.getInstance().isLogin()) {
            vciSn = DBUtils.getVciSn();
        }
        LMS.getInstance().checkAppUpdate(vciSn, t -> {
            if (null != dotIsShowListener) {
                dotIsShowListener.isRequest(false);
            }
            if (t.code == 2000) {
                AppInfoBean appInfoBean = LMS.getInstance().getUpdateAppInfoBean();
                LLog.w("bcf", TAG + "--app更新信息:" + GsonUtils.toJson(appInfoBean));
                if (appInfoBean != null) {
                    LLog.w("bcf", TAG + "--googleVerCode=" + appInfoBean.googleVerCode
                            + "--本地versionCode=" + AppUtil.getVersionCode(mContext));
                    LLog.w("bcf", TAG + "--服务器versionCode=" + appInfoBean.getVersionCode()
                            + "--本地versionCode=" + getDealVersionCode());
                    // The local versionCode is scaled down by ten before comparison. Example:
                    // local 1234 gives 123.4; a server versionCode of 124 passes the first test,
                    // and passes the second when googleVerCode is 1240, since 1240 / 10 = 124 and
                    // 124 >= 124.
                    if (appInfoBean.getVersionCode() > getDealVersionCode() && appInfoBean.getVersionCode() >= appInfoBean.googleVerCode / 10) {
                        // Set on every reply branch, so it reflects the last check that got a
                        // reply; the offline path leaves it unchanged.
                        ConstantUtil.hasNewVersion = true;
                        if (null != dotIsShowListener) {
                            dotIsShowListener.isShow(true, appInfoBean);
                        }
                    } else {
                        ConstantUtil.hasNewVersion = false;
                        if (null != dotIsShowListener) {
                            dotIsShowListener.isShow(false, null);
                        }
                    }
                } else {
                    ConstantUtil.hasNewVersion = false;
                    if (null != dotIsShowListener) {
                        dotIsShowListener.isShow(false, null);
                    }
                }
            } else {
                ConstantUtil.hasNewVersion = false;
                if (null != dotIsShowListener) {
                    dotIsShowListener.isShow(false, null);
                }
                // A throw from the message lookup or the toast is caught, so the callback still
                // returns normally.
                try {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), t.code));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Float division keeps the fraction: versionCode 1234 gives 123.4, so a server code of 124
     * compares as newer while 123 does not.
     */
    private float getDealVersionCode() {
        float versionCode = AppUtil.getVersionCode(mContext) / 10f;
        return versionCode;
    }


    /**
     * Id returned by DownloadManager.enqueue in startDownload; installApk resets it to 0 when it
     * unregisters the receiver. It is static, so all instances share it.
     */
    public static Long mDownloadId = 0l;
    //定义下载监听广播
    private DownloadCompleteReceiver completeReceiver;

    /**
     * Downloads through the system DownloadManager over Wi-Fi or mobile data, with a notification
     * that stays after completion. The zip lands in the app's external Downloads folder under a
     * timestamped name kept in fileName. A newly registered DownloadCompleteReceiver runs
     * installApk on the completion broadcast.
     */
    public void startDownload(String path) {
        completeReceiver = new DownloadCompleteReceiver();
        mContext.registerReceiver(completeReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")); //注册下载广播
        Uri uri = Uri.parse(path);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(mContext.getString(R.string.tips_download_information));  //设置标题
        request.setDescription(mContext.getString(R.string.installation_package_download_progress)); //设置描述
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //通知的类型

        fileName = "TopScan" + System.currentTimeMillis() + ".zip";
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        mDownloadId = downloadManager.enqueue(request); //获取下载任务的id
    }


    //创建下载广播
    private class DownloadCompleteReceiver extends BroadcastReceiver {

        /**
         * Checks only the broadcast action, then runs installApk, which rebuilds the path from
         * fileName.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                installApk();
            }
        }
    }

    /**
     * 安装下载完成后的文件
     */
    public void installApk() {
        LLog.w("bcf", TAG + "--installApk");
        // completeReceiver is non-null only after startDownload has run; on the xUtils download
        // path nothing is unregistered and mDownloadId keeps its value.
        if (completeReceiver != null) {
            mDownloadId = 0l;
            mContext.unregisterReceiver(completeReceiver);
        }
        try {
            LLog.w("bcf", TAG + "--installApk--1");
            // getExternalFilesDir can return null when shared storage is unavailable; the
            // exception then lands in the catch and nothing is installed.
            File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);
            // The zip is unpacked into the same Downloads folder and then deleted whether or not
            // extraction produced files; only the first extracted file is installed, so the
            // archive must hold the package as its first entry.
            List<File> fileList = ZipUtils.unzipFile(file, new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()));
            file.delete();
            if (fileList != null && fileList.size() != 0) {
                LLog.w("bcf", TAG + "--installApk--2");
                // In the background, the package is recorded in SPUtils before the install call so
                // checkInstall can install it on a later run; this needs LMS to still hold an
                // update AppInfoBean. In the foreground nothing is saved.
                if(!ArtiApp.isForeground){
                    SPUtils.put(HASNEWVERSION, true);
                    SPUtils.put(NEWVERSIONCODE, LMS.getInstance().getUpdateAppInfoBean().getVersionCode());
                    SPUtils.put(APKPATH, fileList.get(0).getAbsolutePath());
                }
                LLog.w("bcf", TAG + "--installApk--3");
                // An archive that yields no files skips installation without any message.
                AppUtil.installApp(ActivityUtils.getTopActivity(), fileList.get(0));
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--installApk--4");
            e.printStackTrace();
        }
    }

    /**
     * Update text shown in the dialog; it is a field, so its value carries over between calls.
     */
    String information = "";

    /**
     * 弹出app更新的窗口
     *
     * @param context       上下文
     * @param appInfoBean   更新信息
     */
    public void showUpdateDialog(final Context context, final AppInfoBean appInfoBean) {
        // Same as the three-argument form with no listener.
        showUpdateDialog(context,appInfoBean,null);
    }
    /**
     * Any update dialog already showing is dismissed first, because LmsUpdateDialog.Build.INSTANCE
     * holds a single dialog. The text comes from the last descType 3 entry. The listener gets 0 on
     * confirm, before the download starts, and -1 on cancel. forcedUpgradeFlag must parse as an
     * integer; otherwise the exception is caught and no dialog appears.
     */
    public void showUpdateDialog(final Context context, final AppInfoBean appInfoBean,final CallBackListener listener) {
        try {
            LLog.w("bcf", TAG + "--showUpdateDialog--11");
            if (LmsUpdateDialog.Build.INSTANCE.getDialog() != null && LmsUpdateDialog.Build.INSTANCE.getDialog().isShowing()) {
                LLog.w("bcf", TAG + "--showUpdateDialog--22");
                LmsUpdateDialog.Build.INSTANCE.dismiss();
            }
            if (appInfoBean.softConfigOtherTypeVOList != null) {
                for (AppInfoBean.UpdateDescription updateDescription : appInfoBean.softConfigOtherTypeVOList) {
                    if (updateDescription.descType == 3) {
                        information = updateDescription.textDescription;
                    }
                }
            }
            // mContext, not the context argument, is checked. A non-Activity mContext makes the
            // cast throw, so the catch ends the call without a dialog; a finishing or destroyed
            // activity returns early.
            if (null != mContext) {
                Activity activity = (Activity) mContext;
                if(activity.isFinishing() || activity.isDestroyed()) {
                    LLog.w("bcf", TAG + "--activity已经销毁");
                    return;
                }
            }
            LmsUpdateDialog.Build.INSTANCE.setVersionStr(appInfoBean.versionNo)
                    .setContentStr(information)
                    .setUpgradeFlag(Integer.parseInt(appInfoBean.forcedUpgradeFlag))
                    .setChannel("official")
                    .setSureEvent(() -> {
                        LLog.d("bcf", TAG + "--渠道=official");
                        if(null != listener)
                            listener.callBack(0);
                        download(appInfoBean.downloadPackageUrl);
                        return null;
                    })
                    .setCancelEvent(() -> {
                        if(null != listener)
                            listener.callBack(-1);
                        return null;
                    })
                    .build(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void download(String fileUrl) {
        final RequestParams params = new RequestParams();
        String uri = ParamsUtils.getDownFileUrl(params, fileUrl);
        // Overwrites fileName, which installApk relies on after onSuccess to find the zip.
        fileName = "topscan" + System.currentTimeMillis() + ".zip";
        String filePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
        LLog.d("bcf", TAG + "--download path:" + filePath);
        params.setSaveFilePath(filePath);
        params.setCacheDirName(fileName);
        //设置true,自动为下载文件建立缓存文件,下载完成后再重命名成下载文件
        params.setAutoResume(true);
        params.setCancelFast(true);
        // false: the file keeps fileName, which installApk opens, whatever name a Content-Disposition gives
        params.setAutoRename(false);
        params.setExecutor(new PriorityExecutor(3, true));//自定义线程池
        params.setUri(uri);//设置url

        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                LLog.d("bcf", TAG + "--onWaiting");
            }

            @Override
            public void onStarted() {
                LLog.d("bcf", TAG + "--onStarted");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                LLog.w("bcf", TAG + "--onLoading： " + current + "/" + total);
                //1. current : total = 进度 : 1. 因为进度总和是1
                int progresses = (int) (100 * current / total);
                float aLLing = progresses / 100f;
                LmsUpdateDialog.Build.INSTANCE.setProgressNum(aLLing);
            }

            @Override
            public void onSuccess(File result) {
                LLog.d("bcf", TAG + "--onSuccess,start install apk");
                LmsUpdateDialog.Build.INSTANCE.dismiss();
                installApk();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                LmsUpdateDialog.Build.INSTANCE.dismiss();
                LLog.d("bcf", TAG + "--onError=" + ex.getMessage());
                // The toast goes through the top activity's runOnUiThread and appears only when
                // the network is down, while the retry dialog below follows every error.
                if (!NetworkUtil.isConnected(mContext)) {
                    LLog.d("bcf",TAG + "--网络连接异常，请稍后重试");
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TToast.shortToast(mContext, R.string.lms_setting_http_error);
                        }
                    });
                }
                showErrorDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // Cancellation only logs: no dialog is dismissed and no retry is offered.
                e.printStackTrace();
                LLog.d("bcf", TAG + "--onCancelled=" + e.getMessage());
            }

            @Override
            public void onFinished() {
                LLog.d("bcf", TAG + "--onFinished");
            }
        });
    }

    /**
     * The cancel button is added only when forcedUpgradeFlag is "0", so for any other value the
     * user can only retry. Retry rebuilds the update dialog, sets its step to 1 and starts the
     * download again at once, without waiting for the dialog's confirm button. LMS must still hold
     * an update AppInfoBean here.
     */
    private void showErrorDialog() {
        final AppInfoBean appInfoBean = LMS.getInstance().getUpdateAppInfoBean();
        VciClassicDialog errorDialog = new VciClassicDialog(mContext);
        errorDialog.setMessage(mContext.getString(R.string.firmware_update_fail));
        if (TextUtils.equals(appInfoBean.forcedUpgradeFlag, "0")) {
            errorDialog.setLeftListener(R.string.app_cancel, null);
        }
        errorDialog.setRightListener(R.string.firmware_update_retry, v -> {
            errorDialog.dismiss();
            showUpdateDialog(mContext, LMS.getInstance().getUpdateAppInfoBean());
            LmsUpdateDialog.Build.INSTANCE.setStep(1);
            download(appInfoBean.downloadPackageUrl);
        });
        errorDialog.show();
    }

    /**
     * app后台安装
     */
    public void checkInstall() {
        // Works from the SPUtils keys that installApk writes when the app is in the background at
        // install time.
        boolean hasNewVersion = (boolean) SPUtils.get(HASNEWVERSION, false);
        LLog.w("bcf", TAG + "--是否有新版本需要更新--==" + hasNewVersion);
        if (hasNewVersion) {
            long newVersionCode = (long) SPUtils.get(NEWVERSIONCODE, 0l);
            float dealVersionCode = AppUtil.getVersionCode(mContext) / 10f;
            LLog.w("bcf", TAG + "--newVersionCode--==" + newVersionCode + "  --dealVersionCode--==" + dealVersionCode);
            // The stored code is compared against the local code divided by ten, as in
            // checkVersion. Example: stored 125 and local 1240 give 125 > 124.0, so the saved
            // package is installed. After updating to 1250, 125 > 125.0 fails and the keys are
            // cleared.
            if (newVersionCode > dealVersionCode) {
                LLog.w("bcf", TAG + "--有新版本未升级完成--==");
                String path = (String) SPUtils.get(APKPATH, "");
                LLog.w("bcf", TAG + "--安装包路径--==" + path);
                // Keys are cleared before the install call, so a saved package is offered at most
                // once, whatever the install outcome.
                SPUtils.put(HASNEWVERSION, false);
                SPUtils.put(APKPATH, "");
                if (!StringUtils.isEmpty(path) && new File(path).exists()) {
                    AppUtil.installApp(ActivityUtils.getTopActivity(), new File(path));
                }
            } else {
                SPUtils.put(HASNEWVERSION, false);
                SPUtils.put(APKPATH, "");
            }
        } else {
            // With no pending flag, any file left at the stored path is deleted, while the path
            // key itself is kept.
            String path = (String) SPUtils.get(APKPATH, "");
            LLog.w("bcf", TAG + "--安装包路径--==" + path);
            if (!StringUtils.isEmpty(path) && new File(path).exists()) {
                new File(path).delete();
            }
        }
    }

    /**
     * isRequest brackets the request of checkVersion; isShow reports the result and carries the
     * AppInfoBean only when isShow is true.
     */
    public interface DotIsShowListener {
        void isRequest(boolean request);

        void isShow(boolean isShow, AppInfoBean information);
    }

    /**
     * Null is accepted, since every use checks for it; set it before checkVersion to receive that
     * check's callbacks.
     */
    public void setDotIsShow(DotIsShowListener dotIsShow) {
        dotIsShowListener = dotIsShow;
    }


}
