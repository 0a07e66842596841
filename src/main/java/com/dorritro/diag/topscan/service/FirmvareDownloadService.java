/*
 * Downloads, and for firmware unpacks, one software package per intent on the IntentService worker
 * thread. The flow runs from onHandleIntent, which takes the RecordsBean, to getSoftUrl, which
 * asks the server for a URL, to downloadSoft, which saves a zip, and finally to unzipThread.
 * Progress is reported by posting the same bean object on EventBus after changing its step,
 * current and total. Step -100 marks failure, 0 downloading, 1 unzipping and 2 finished.
 */
package com.dorritro.diag.topscan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.http.ParamsUtils;
import com.dorritro.diag.topscan.tab.bean.FirmwareBean;
import com.dorritro.diag.topscan.tab.bean.SoftDownBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.lms.sdk.xutils.common.task.PriorityExecutor;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.dorritro.lms.sdk.xutils.x;
import com.garrodex.zip.ZipCallback;
import com.garrodex.zip.ZipUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FirmvareDownloadService extends IntentService {
    public Context mContext;
    /**
     * Extra key under which the caller puts the serializable RecordsBean.
     */
    public static final String BEAN = "bean";

    public FirmvareDownloadService() {
        super("FirmvareDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if (action != null && action.equals("FirmvareDownloadService")) {
                //获取数据,根据需要
                FirmwareBean.DataBean.RecordsBean dataBean = (FirmwareBean.DataBean.RecordsBean) intent.getSerializableExtra(BEAN);
                //具体业务逻辑实现
                getSoftUrl(dataBean);
            }
        }
    }

    private void sendEventBus(FirmwareBean.DataBean.RecordsBean dataBean) {
        // Every failure path goes through here. It marks the bean with step -100 and posts it, so
        // listeners can end their progress display.
        dataBean.setStep(-100);
        EventBus.getDefault().post(dataBean);
    }

    private void getSoftUrl(FirmwareBean.DataBean.RecordsBean dataBean) {
        //检查网络是否连接
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            sendEventBus(dataBean);
            return;
        }
        IResponseCallback callback = new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                try {
                    SoftDownBean bean = JSONObject.parseObject(data, SoftDownBean.class);
                    // Only code 2000 starts the download. Any other code is shown as a message
                    // looked up from that code.
                    if (bean.getCode() == 2000) {
                        downloadSoft(bean.getData().getDownUrl(), dataBean);
                    } else {
                        sendEventBus(dataBean);
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendEventBus(dataBean);
                }
            }

            @Override
            public void onFail(Exception e) {
                sendEventBus(dataBean);
            }

            @Override
            public void onFail(String result, String code) {
                IResponseCallback.super.onFail(result, code);
                try {
                    LLog.w("bcf", "errorCode=" + code + "--" + result);
                    // An empty code is looked up as -500; a non-numeric code throws
                    // NumberFormatException, which is caught here.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(code) ? -500 : Integer.parseInt(code)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        HttpUtils.getSoftUrl(dataBean.getMaxUpdateVersionSoftId(), dataBean.getSn(), callback);
    }

    private void downloadSoft(String url, FirmwareBean.DataBean.RecordsBean dataBean) {
        RequestParams params = new RequestParams();
        // The zip is named after the package; for softName "Abc" it is the download path followed
        // by "Abc.zip".
        params.setSaveFilePath(FolderUtil.getDownloadPath() +
                dataBean.getSoftName() +
                ".zip");
        // Auto-resume lets a partly written file be continued instead of starting over.
        params.setAutoResume(true);
        params.setExecutor(new PriorityExecutor(1, true));
        params.setUri(ParamsUtils.getDownFileUrl(params, url));
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                LLog.w("bcf", "onWaiting...");
            }

            @Override
            public void onStarted() {
                // Zeroes the counters and posts once, so listeners see the start before any
                // progress.
                dataBean.setTotal(0L);
                dataBean.setCurrent(0L);
                EventBus.getDefault().post(dataBean);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                dataBean.setStep(0);
                // Total is fixed at 100 so that current can hold a percentage; the real byte count
                // goes into size.
                dataBean.setTotal(100L);
                dataBean.setSize(total);
                // Example: total 2,000,000 and current 500,000 gives 50,000,000 / 2,000,000 = 25.
                int p = (int) (current * 100L / total);
                LLog.w("bcf", dataBean.getSoftName() + " 下载进度：" + p + "%");
                // Posting only when the whole percent changes limits events to about one per
                // percent.
                if (dataBean.getCurrent() != p) {
                    dataBean.setCurrent(p);
                    EventBus.getDefault().post(dataBean);
                }
            }

            @Override
            public void onSuccess(File result) {
                try {
                    // Only packages whose softCode contains "FirmwareSW" are unpacked; other
                    // packages get no event after the download finishes.
                    if (!TextUtils.isEmpty(dataBean.getSoftCode()) && dataBean.getSoftCode().contains("FirmwareSW")) {
                        String disPath = FolderUtil.getFirmwarePath();
                        unzipThread(dataBean, result.getPath(), disPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();

                LLog.e("bcf", "onError " + ex.getMessage());

                sendEventBus(dataBean);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sendEventBus(dataBean);

                cex.printStackTrace();

                LLog.e("bcf", "onCancelled " + cex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void unzipThread(FirmwareBean.DataBean.RecordsBean dataBean, String path, String outPath) {
        try {
            // Posts step 1 with the download shown as 100 before unpacking, then the unzip
            // progress overwrites current.
            dataBean.setTotal(100L);
            dataBean.setCurrent(100L);
            dataBean.setStep(1);
            EventBus.getDefault().post(dataBean);
            ZipUtils.unzip(path, outPath, new ZipCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int percentDone) {
                    LLog.w("bcf", "解压缩--" + percentDone);
                    dataBean.setCurrent(percentDone);
                    dataBean.setStep(1);
                    EventBus.getDefault().post(dataBean);
                }

                @Override
                public void onFinish(boolean success) {
                    LLog.w("bcf", "解压缩--" + success);
                    if (success) {
                        // On success the zip is deleted and step 2 is posted. On failure the zip
                        // stays and step -100 is posted.
                        dataBean.setStep(2);
                        File file = new File(path);
                        file.delete();
                        EventBus.getDefault().post(dataBean);
                    } else {
                        sendEventBus(dataBean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by the one LanguageUtil returns, so the service's own
        // resources follow that locale.
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase));
    }
}
