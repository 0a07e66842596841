/*
 * Downloads one firmware package and unpacks it, reporting each stage by changing fields on the
 * same record and posting it on EventBus. An intent with the expected action carries the record,
 * and that record is used to ask HttpUtils for a download URL. On success code 2000 the zip is
 * fetched with the xutils HTTP client, and when the soft code contains "FirmwareSW" it is
 * extracted into the Bluetooth firmware folder. Subscribers read the stage from step: -100 failed,
 * 0 downloading, 1 unzipping, 2 finished. Because one instance is posted over and over, listeners
 * see its latest state rather than a snapshot.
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
import com.dorritro.upgrademodel.utils.ULog;
import com.dorritro.upgrademodel.zip.ZipCallback;
import com.dorritro.upgrademodel.zip.ZipUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class BluetoothFirmwareDownloadService extends IntentService {

    /**
     * Intent extra key under which the Serializable firmware record is passed in.
     */
    public static final String BEAN = "bean";

    /**
     * Set to the service itself in onCreate; used for the connectivity check and toasts.
     */
    public Context mContext;

    public BluetoothFirmwareDownloadService() {
        super("BluetoothFirmwareDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    /**
     * 处理固件下载请求（非主线程执行）
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with no action or with another action are dropped without posting any event.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("BluetoothFirmwareDownloadService")) {
                FirmwareBean.DataBean.RecordsBean bean = (FirmwareBean.DataBean.RecordsBean) intent.getSerializableExtra(BEAN);
                getSoftUrl(bean);
            }

        }
    }

    /**
     * Marks the shared record as failed (step -100) before posting, so any later reader of the
     * same instance also sees the failure.
     */
    private void sendEventBus(FirmwareBean.DataBean.RecordsBean bean) {
        bean.setStep(-100);
        EventBus.getDefault().post(bean);
    }

    //获取下载地址
    private void getSoftUrl(FirmwareBean.DataBean.RecordsBean bean) {
        // Without a connection no request is made: the user gets a toast and subscribers get a
        // failure event straight away.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            sendEventBus(bean);
            return;
        }
        HttpUtils.getSoftUrl(bean.getMaxUpdateVersionSoftId(), bean.getSn(), new IResponseCallback() {
            @Override
            public void onResponse(String res) {
                try {
                    SoftDownBean softDownBean = JSONObject.parseObject(res, SoftDownBean.class);
                    // 2000 is treated as success. Any other code is turned into a localized
                    // message via StringUtils, and a reply that cannot be parsed or lacks data
                    // ends in the catch below; both paths post a failure.
                    if (softDownBean.getCode() == 2000) {
                        downloadSoft(softDownBean.getData().getDownUrl(), bean);
                    } else {
                        sendEventBus(bean);
                        TToast.shortToast(mContext, StringUtils.getResString(mContext,softDownBean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendEventBus(bean);
                }
            }

            @Override
            public void onFail(Exception e) {
                sendEventBus(bean);
            }

            @Override
            public void onFail(String result, String errorCode) {
                IResponseCallback.super.onFail(result, errorCode);
                try {
                    ULog.w("bcf", "errorCode=" + errorCode + "--" + result);
                    // An empty error code maps to -500 before the message lookup. A non-numeric
                    // code makes parseInt throw, which the catch only logs.
                    int code = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                    TToast.shortToast(mContext, StringUtils.getResString(mContext, code));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void downloadSoft(String Url, FirmwareBean.DataBean.RecordsBean bean) {
        RequestParams params = new RequestParams();
        // The zip is saved as <download path><softName>.zip. With auto-resume on, a partly written
        // file of that name can be continued.
        params.setSaveFilePath(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.DOWNLOAD_PATH) + bean.getSoftName() + ".zip");
        params.setAutoResume(true);
        // A one-thread executor, so downloads queued through these params run one at a time.
        params.setExecutor(new PriorityExecutor(1, true));
        String downUrl = HttpUtils.getDownFileUrl(params, Url);
        params.setUri(downUrl);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                ULog.w("bcf","onWaiting...");
            }

            @Override
            public void onStarted() {
                // Resets the counters and posts them so the UI starts from zero; step is left as
                // it was until the first onLoading.
                bean.setTotal(0L);
                bean.setCurrent(0L);
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                bean.setStep(0);
                // total is fixed at 100 so current means percent, while the real byte count goes
                // into size.
                bean.setTotal(100L);
                bean.setSize(total);
                // Multiplying before dividing keeps precision. For example, 500,000 of 2,000,000
                // bytes gives 50,000,000 / 2,000,000 = 25. An unknown or zero total yields 0 and
                // avoids a division by zero.
                int progress = total > 0 ? (int) (current * 100L / total) : 0;
                ULog.w("bcf", bean.getSoftName() + " 下载进度：" + progress + "%");
                // Posts only when the percentage changes, which caps progress events at about 101
                // per download.
                if (bean.getCurrent() != progress) {
                    bean.setCurrent(progress);
                    EventBus.getDefault().post(bean);
                }
            }

            /**
             * 下载成功的回调
             * @param result
             */
            @Override
            public void onSuccess(File result) {
                try {
                    // Only packages whose soft code contains "FirmwareSW" are extracted. Any other
                    // download ends here with the zip kept and no further event.
                    if (!TextUtils.isEmpty(bean.getSoftCode()) && bean.getSoftCode().contains("FirmwareSW")) {
                        String firmwarePath = UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.BLUETOOTH_FIRMWARE_PATH);
                        unzipThread(bean, result.getPath(), firmwarePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ULog.e("bcf","onError " + ex.getMessage());
                // Errors during the download are reported to subscribers as a failure.
                sendEventBus(bean);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled download is reported the same way as an error.
                sendEventBus(bean);
                cex.printStackTrace();
                ULog.e("bcf","onCancelled " + cex.getMessage());
            }

            @Override
            public void onFinished() { }
        });
    }

    /**
     * 解压压缩包
     */
    private void unzipThread(final FirmwareBean.DataBean.RecordsBean bean, String path, String outPutPath) {
        // Shows the download as 100/100 and switches to step 1 before extraction starts, so the UI
        // moves from download to unzip.
        try {
            bean.setTotal(100L);
            bean.setCurrent(100L);
            bean.setStep(1);
            // If ZipUtils.unzip throws, the catch below only logs it, and no failure event is
            // posted.
            EventBus.getDefault().post(bean);

            ZipUtils.unzip(path, outPutPath, new ZipCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress) {
                    ULog.w("bcf","解压缩--" + progress);
                    // current now holds the unzip percentage from ZipUtils, and total stays 100.
                    bean.setCurrent(progress);
                    bean.setStep(1);
                    EventBus.getDefault().post(bean);
                }

                @Override
                public void onFinish(boolean success) {
                    ULog.w("bcf","解压缩--" + success);
                    if (success) {
                        bean.setStep(2);
                        // The zip is deleted only after extraction succeeds; a failed extraction
                        // keeps it and posts step -100.
                        File file = new File(path);
                        file.delete();
                        EventBus.getDefault().post(bean);
                    } else {
                        sendEventBus(bean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
