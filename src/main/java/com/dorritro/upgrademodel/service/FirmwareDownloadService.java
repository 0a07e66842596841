/*
 * Fetches the download URL for one firmware record, downloads the zip, checks its MD5, unzips it
 * and reports each stage to subscribers. The work runs in a chain: onHandleIntent calls
 * getSoftUrl, whose response callback calls downloadSoft, whose success callback calls
 * unzipThread. Progress travels as the same record instance, posted on EventBus after its step,
 * total and current fields are changed. Step -100 marks failure, 0 downloading, 1 unzipping and 2
 * unzipped and ready to install, so subscribers must read the fields at the time of each post.
 */
package com.dorritro.upgrademodel.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.lms.sdk.xutils.common.task.PriorityExecutor;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.dorritro.lms.sdk.xutils.x;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.bean.FirmwareBean;
import com.dorritro.diag.topscan.tab.bean.SoftDownBean;
import com.dorritro.upgrademodel.utils.FilePathType;
import com.dorritro.upgrademodel.utils.HttpUtils;
import com.dorritro.upgrademodel.utils.MD5Util;
import com.dorritro.upgrademodel.utils.ULog;
import com.dorritro.upgrademodel.zip.ZipCallback;
import com.dorritro.upgrademodel.zip.ZipUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FirmwareDownloadService extends IntentService {

    /**
     * Intent extra key under which the caller puts a Serializable
     * FirmwareBean.DataBean.RecordsBean.
     */
    public static final String BEAN = "bean";
    public Context mContext;
    private static final String TAG = "FirmwareDownloadService";

    public FirmwareDownloadService() {
        super("FirmwareDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with a null action or any other action string are dropped without posting an
        // event.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("FirmwareDownloadService")) {
                final FirmwareBean.DataBean.RecordsBean bean = (FirmwareBean.DataBean.RecordsBean) intent.getSerializableExtra(BEAN);
                getSoftUrl(bean);
            }
        }
    }

    /**
     * bean.setStep(-100)
     */
    private void sendEventBus(FirmwareBean.DataBean.RecordsBean bean) {
        // Overwrites only the step, so total and current keep their last progress values in the
        // failure event.
        bean.setStep(-100);
        EventBus.getDefault().post(bean);
    }

    /**
     * 步骤1、获取固件url
     */
    private void getSoftUrl(FirmwareBean.DataBean.RecordsBean bean) {
        // With no connection the request is never sent; the user gets a toast and subscribers get
        // a failure event.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            sendEventBus(bean);
            return;
        }
        HttpUtils.getSoftUrl(bean.getMaxUpdateVersionSoftId(), bean.getSn(), new IResponseCallback() {
            @Override
            public void onResponse(String str) {
                try {
                    SoftDownBean mSoftDownBean = JSONObject.parseObject(str, SoftDownBean.class);
                    // 2000 is the success code and leads straight to the download. Other codes
                    // become a toast text through StringUtils.getResString. A parse error or a
                    // null data field lands in the catch and posts failure.
                    if (mSoftDownBean.getCode() == 2000) {
                        downloadSoft(mSoftDownBean.getData().getDownUrl(), bean);
                    } else {
                        sendEventBus(bean);
                        TToast.shortToast(mContext, StringUtils.getResString(mContext, mSoftDownBean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendEventBus(bean);
                }
            }

            @Override
            public void onFail(Exception e) {
                // This failure path posts the -100 event but shows no toast.
                sendEventBus(bean);

            }

            @Override
            public void onFail(String error, String errorCode) {
                // This overload only logs and shows a toast; it posts no step event itself.
                IResponseCallback.super.onFail(error, errorCode);
                try {
                    ULog.w("bcf", "errorCode=" + errorCode + "--" + error);
                    // An empty code maps to -500 and "404" maps to 404. A non-numeric code throws
                    // NumberFormatException, which is caught, so no toast appears.
                    int intErrorCode = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                    TToast.shortToast(mContext, StringUtils.getResString(mContext, intErrorCode));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 步骤2、下载固件
     */
    private void downloadSoft(String url, FirmwareBean.DataBean.RecordsBean bean) {
        RequestParams params = new RequestParams();
        // The file is saved as the download directory plus the soft name plus ".zip". With
        // auto-resume, a partial file at the same path lets the download continue where it
        // stopped.
        params.setSaveFilePath(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.DOWNLOAD_PATH) + bean.getSoftName() + ".zip");
        //设置断点续传
        params.setAutoResume(true);
        //设置优先级
        params.setExecutor(new PriorityExecutor(1, true));
        // The final URI comes from HttpUtils.getDownFileUrl, which also receives the params being
        // built.
        params.setUri(HttpUtils.getDownFileUrl(params, url));
        // 固件下载
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                //下载成功
                try {
                    // With an empty soft code, or one not containing "FirmwareSW", the download
                    // ends here and no further event is posted.
                    if (TextUtils.isEmpty(bean.getSoftCode())) {
                        return;
                    }
                    if (bean.getSoftCode().contains("FirmwareSW")) { //下载固件，进行解压
                        String path = UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH);
                        final String zipPath = result.getPath();
                        //开启解压前，先进行MD5校验
                        if (MD5Util.checkDownFileMD5(result.getPath())) {
                            ULog.e("bcf", "zip MD5校验成功");
                            unzipThread(bean, zipPath, path);
                        } else {
                            ULog.e("bcf", "zip MD5校验失败");
                            bean.setStep(-100);
                            EventBus.getDefault().post(bean);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //下载出错
                ex.printStackTrace();
                ULog.e("bcf", "onError " + ex.getMessage());
                sendEventBus(bean);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                //cancel call when 取消
                sendEventBus(bean);
                cex.printStackTrace();
                ULog.e("bcf", "onCancelled " + cex.getMessage());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {
                ULog.w("bcf", "onWaiting...");
            }

            @Override
            public void onStarted() {
                // Resets progress to zero before the first loading callback, so the UI starts from
                // an empty bar.
                bean.setStep(0);
                bean.setTotal(0);
                bean.setCurrent(0);
                EventBus.getDefault().post(bean);

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //下载中
                bean.setStep(0);
                bean.setTotal(100);
                bean.setSize(total);
                // Multiplying the long current by 100 before dividing keeps the precision. For
                // example, total 2000 and current 500 give 25. A total of 0 or less gives 0 and
                // avoids a division by zero.
                int baifen = total > 0 ? (int) (current * 100 / total) : 0;
                ULog.w("bcf", bean.getSoftName() + " 下载进度：" + baifen + "%");
                // The record is posted only when the whole percentage changes, which caps a
                // download at about 101 progress events however many chunks arrive.
                if (bean.getCurrent() != baifen) {
                    bean.setCurrent(baifen);
                    EventBus.getDefault().post(bean);
                }
            }
        });
    }


    /**
     * 解压固件包并通知解压进度
     */
    private void unzipThread(FirmwareBean.DataBean.RecordsBean bean, final String path, final String firmwarePath) {
        try {
            // Announces step 1 with current already at 100, before ZipUtils reports any real unzip
            // progress.
            bean.setTotal(100);
            bean.setCurrent(100);
            bean.setStep(1);
            EventBus.getDefault().post(bean); //解压中
            ZipUtils.unzip(path, firmwarePath, new ZipCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress) {
                    ULog.w("bcf", "解压缩--" + progress);
                    bean.setCurrent(progress);
                    bean.setStep(1);
                    EventBus.getDefault().post(bean);
                }

                @Override
                public void onFinish(boolean success) {
                    ULog.w("bcf", "解压缩--" + success);
                    // On success the step becomes 2 and the downloaded zip is deleted before the
                    // post. On failure -100 is posted and the zip is kept.
                    if (success) {
                        //安装
                        bean.setStep(2);
                        File file = new File(path);
                        file.delete();//删掉没用的zip包
                        EventBus.getDefault().post(bean);//文件安装
                    } else {
                        sendEventBus(bean);
                    }
                }
            });

        } catch (Exception e) {
            // An exception thrown while starting the unzip is only printed, and no failure event
            // is posted.
            e.printStackTrace();
        }
    }

}
