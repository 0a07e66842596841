/*
 * Runs vehicle software packages through download, unzip and MD5 checking as a background Android
 * service, with progress reported over EventBus. A GET_VEHICLE_SOFT_URL event puts a Records bean
 * into the static hashMap under its softCode and hands it to the shared DownLoadManager.
 * DownloadManagerListener then finds the bean by the download's file name and posts DOWN_VEHICLE
 * events as step codes change. When a download finishes, the bean moves from hashMap to
 * zipHashMap. The archives in zipPaths are then unzipped one at a time, and each is MD5-checked
 * through DownUtils before the next starts. After the last check, unZipSuccess writes a
 * VehicleInfoBean to the local store, or unZipFailed resets the bean and deletes its files.
 */
package com.dorritro.diag.topscan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.lms.sdk.utils.WeakReferenceHandler;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DownLoadListener;
import com.dorritro.diag.topscan.tab.download.DownLoadManager;
import com.dorritro.diag.topscan.tab.download.DownLoadService;
import com.dorritro.diag.topscan.tab.download.DownLoader;
import com.dorritro.diag.topscan.tab.download.DownUtils;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.db.DownFileStateUtils;
import com.dorritro.diag.topscan.tab.download.db.SoftFileMD5Utils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.SharedPrefUtils;
import com.dorritro.diag.topscan.utils.SoftDownUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.widget.dashboard.tool.NumberTools;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.weiget.TToast;
import com.garrodex.zip.ZipConfig;
import com.garrodex.zip.ZipNewCallback;
import com.garrodex.zip.ZipUtils;

import java.io.File;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Started service only, since onBind returns null. Its queue and progress maps are static, so
 * other classes can read them and clearData can empty them without an instance.
 */
public class SoftDownloadService extends Service {
    /**
     * Wall-clock time in ms of the last free-storage check during unzip progress. It is one
     * instance field, so all unzips running at once share the 10-second throttle in onProgress.
     */
    public long lastTime;
    /**
     * 当前在下载队列中等待下载的车型列表
     */
    public static HashMap<String, VehicleSoftBean.Records> hashMap = new HashMap<>();

    /**
     * 当前在解压队列中等待解压的车型列表
     */
    public static HashMap<String, VehicleSoftBean.Records> zipHashMap = new HashMap<>();
    /** Packages whose final MD5 check is running (DownLoadManager reports them as state 8). */
    public static HashMap<String, VehicleSoftBean.Records> verifyHashMap = new HashMap<>();

    /**
     * 下载速度
     */
    public static String NETSPEED = "0KB";

    /**
     * 提醒下载弹窗列表，岗位下载车型id
     */
    public static List<Integer> dialogList = new ArrayList<>();
    private static final String TAG = "SoftDownloadService";

    /**
     * Stays null if DownLoadService.getDownLoadManager or changeUser throws in initDownManager;
     * OnMessageEvent retries the init before each new request.
     */
    private DownLoadManager manager;

    /**
     * Last overall download percent posted per key, so that a DOWN_VEHICLE progress event is sent
     * only when the percent rises. onProgress writes it by softCode and onSuccess removes it by
     * file name, so the two keys must be equal.
     */
    public static HashMap<String, Integer> downProgressHash = new HashMap<>();
    /**
     * Unzip counterpart of downProgressHash. It is filled in the unzip onProgress and removed
     * under the bean lock in unZipSuccess and unZipFailed.
     */
    public static HashMap<String, Integer> zipProgressHash = new HashMap<>();

    /**
     * Created in onCreate, which Android runs on the main thread. It carries the delayed init
     * message and the toasts posted from pool threads.
     */
    protected Handler mHandler;
    private Context mContext;

    /**
     * Handles only message 1, which runs initDownManager. If getReferencedObject yields null, the
     * service is gone and the message is dropped.
     */
    public static class MyHandler extends WeakReferenceHandler<SoftDownloadService> {
        MyHandler(SoftDownloadService reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SoftDownloadService service = getReferencedObject();
            if(service == null){
                return;
            }
            switch (msg.what){
                case 1:
                    service.initDownManager();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * elapsedRealtime of the first onStart of a timed download. It is persisted under
     * KEY_START_DOWNLOAD_TIME so a resumed task keeps its original start.
     */
    private long  mStartDownloadTime;
    /**
     * elapsedRealtime of the latest progress callback of a timed download. A non-zero value in
     * onStart means the download stopped after some progress.
     */
    private long  mLastDownloadTime;
    /**
     * Paused milliseconds added up over restarts. For example, start 10,000, last progress 40,000
     * and restart at 70,000 add 30,000; finishing at 100,000 then reports 100,000 − 10,000 −
     * 30,000 = 60,000 ms, or 60.0 s.
     */
    private long  mPauseDownloadTime;
    private final String KEY_START_DOWNLOAD_TIME = "start_download_time";
    private final String KEY_PAUSE_DOWNLOAD_TIME = "Pause_Download_Time";
    private final String KEY_LAST_DOWNLOAD_TIME = "Last_Download_Time";
    /**
     * Start time for downloads whose unzipped size is 0.1 or less. Unlike the other timers it is
     * kept only in memory.
     */
    private long  mStartDownloadTimeLink;
    /**
     * Chosen once in onCreate from the RAM free at that moment through ZipConfig, and passed to
     * every ZipUtils.unzip call.
     */
    int bufferSize;
    /**
     * Wall-clock time at which the final MD5 check of the last archive began; it is written in
     * checkUnZipFileMd5.
     */
    public long verifyLastTime=0;
    @Override
    public void onCreate() {
        super.onCreate();
        LLog.w("bcf", "SoftDownloadService--onCreate");
        mContext = this;
        EventBus.getDefault().register(this);
        mHandler = new MyHandler(this);
        SharedPrefUtils.init(this);
        long availableRam = Utils.getAvailableRam(mContext);
        int ram = ZipConfig.getRam(availableRam);
        bufferSize = ZipConfig.getBufferSize(ram);
        LLog.d("bcf", "SoftDownloadService--ram=" + ram + "--缓存大小bufferSize=" + bufferSize + "--availableRam=" + availableRam);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LLog.w("bcf", "SoftDownloadService--onStartCommand--1");
        if (intent != null) {
            LLog.w("bcf", "SoftDownloadService--onStartCommand--2");
            mHandler.sendEmptyMessageDelayed(1, 50);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Points the shared download manager at the current LMS user and turns on breakpoint resume.
     * Any exception is only logged, which leaves manager unchanged, or null on the first call.
     */
    private void initDownManager() {
        try {
            manager = DownLoadService.getDownLoadManager();
            LLog.w("bcf", "SoftDownloadService--changge userID---" + LMS.getInstance().getUserID());
            manager.changeUser(LMS.getInstance().getUserID());
            manager.setSupportBreakpoint(true);
        } catch (Exception e) {
            LLog.w("bcf", "SoftDownloadService--下载管理类为null");
            e.printStackTrace();
        }
    }

    /**
     * Always returns the constant 3. Nothing in this class reads it.
     */
    public static int getQueueCount() {
        return 3;
    }

    /**
     * In BACKGROUND mode, EventBus runs this handler off the main thread, so the manager calls and
     * hashMap changes here run alongside the download listener callbacks.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnMessageEvent(EBConstants constants) {
        switch (constants.getWhat()) {
            case EBConstants.GET_VEHICLE_SOFT_URL:
                VehicleSoftBean.Records records = (VehicleSoftBean.Records) constants.getObject();
                LLog.w("bcf", "SoftDownloadService--OnMessageEvent--接收下载--排序--thread=" + Thread.currentThread().getName() + "--step=" + records.getStep() + "--softCode=" + records.getSoftCode());
                // A softCode already in hashMap is only logged, so a package cannot be queued
                // twice while it is downloading.
                if (!hashMap.containsKey(records.getSoftCode())) {
                    if (manager == null) {
                        initDownManager();
                    }
                    // If init failed again, the request is dropped before it enters hashMap, so a
                    // later request for the same softCode is not treated as a duplicate.
                    if (manager == null) {
                        LLog.w("bcf", "SoftDownloadService--OnMessageEvent--manager is null--softCode=" + records.getSoftCode());
                        break;
                    }
                    // The bean must be in hashMap before addTask, because every listener callback
                    // finds it by the download's file name. A missing entry would make each
                    // callback log and do nothing.
                    hashMap.put(records.getSoftCode(), records);
                    EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, records, 0, 9, records.getDownType()));
                    // A fresh listener is installed on each request. All instances use the same
                    // outer fields, so replacing one with another changes no behaviour.
                    manager.setAllTaskListener(new DownloadManagerListener());
                    manager.addTask(records);
                } else {
                    LLog.w("bcf", "SoftDownloadService--OnMessageEvent-(step=11)--重复下载softCode=" + records.getSoftCode());
                }
                break;
            case EBConstants.STOP_QUEUE:
                // The event object is the queue of SQLDownLoadInfo entries being stopped. Each
                // entry's file name is the hashMap key of its bean.
                LinkedBlockingQueue<SQLDownLoadInfo> downLoadInfoList = (LinkedBlockingQueue<SQLDownLoadInfo>) constants.getObject();
                if (downLoadInfoList != null) {
                    LLog.w("bcf", "SoftDownloadService--停止队列下载--暂停数量=" + downLoadInfoList.size());
                    for (SQLDownLoadInfo sqlDownLoadInfo : downLoadInfoList) {
                        if (sqlDownLoadInfo != null) {
                            LLog.w("bcf", "SoftDownloadService--停止队列下载--fileName=" + sqlDownLoadInfo.getFileName());
                            VehicleSoftBean.Records remarkBean = hashMap.get(sqlDownLoadInfo.getFileName());
                            if (remarkBean != null) {
                                hashMap.remove(sqlDownLoadInfo.getFileName());
                                LLog.w("bcf", "SoftDownloadService--停止队列下载-(step=11)--softCode=" + remarkBean.getSoftCode() + "--fileName=" + sqlDownLoadInfo.getFileName());
                                // The bean goes back to the step it had before queueing and code
                                // 11 is posted. Leaving hashMap also allows the package to be
                                // requested again.
                                remarkBean.setStep(remarkBean.getPreStep());
                                EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, remarkBean, 0, 11, remarkBean.getDownType()));
                            } else {
                                LLog.w("bcf", "SoftDownloadService--停止队列下载--records is null--fileName=" + sqlDownLoadInfo.getFileName());
                            }
                        } else {
                            LLog.w("bcf", "SoftDownloadService--停止队列下载--sqlDownLoadInfo is null");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts one analytics event for a finished download. Beans with an unzipped size above 0.1 use
     * the persisted start and pause timers; the rest use mStartDownloadTimeLink. A null bean is
     * only logged.
     */
    private void sendDownloadTimeDcEvent(VehicleSoftBean.Records bean) {
        if (bean != null) {
            float mDownloadTime;
            HashMap<String, String> mHashMap = new HashMap<>();
            // downType 0, 1, 2 and 4 map to names; any other value, 3 included, gives an empty
            // SoftwareType.
            String softType = bean.getDownType() == 0 ? "CarDiag"
                    : bean.getDownType() == 1 ? "IMMO"
                    : bean.getDownType() == 2 ? "T-Darts（T-Kunai）"
                    : bean.getDownType() == 4 ? "MotoDiag"
                    : "";
            mHashMap.put("SoftwareType", softType);
            mHashMap.put("SoftwareName", bean.getSoftCode());
            mHashMap.put("SoftwareVersion", bean.getMaxUpdateVersion());
            mHashMap.put("SoftwareSize", bean.getRenewSoftPackageNotUnZipSize() + "M");
            if (bean.getRenewSoftPackageUnZipSize() > 0.1) {
                // The pause total from onStart is taken out, then all three timers and their
                // persisted keys go back to 0. The next download's onStart therefore begins a new
                // measurement instead of continuing this one.
                long mLastDownloadTimeTemp = (SystemClock.elapsedRealtime() - mStartDownloadTime) - mPauseDownloadTime;
                mStartDownloadTime = 0;
                mLastDownloadTime = 0;
                mPauseDownloadTime = 0;
                SharedPrefUtils.putLong(KEY_START_DOWNLOAD_TIME, mStartDownloadTime);
                SharedPrefUtils.putLong(KEY_LAST_DOWNLOAD_TIME, mLastDownloadTime);
                SharedPrefUtils.putLong(KEY_PAUSE_DOWNLOAD_TIME, mPauseDownloadTime);
                // Converts ms to seconds rounded to two places, so 60,123 ms becomes about 60.12.
                mDownloadTime = NumberTools.INSTANCE.scale((mLastDownloadTimeTemp / 1000f), 2);
                LLog.d("bcf", "SoftDownloadService" + "mDownloadTime=" + mDownloadTime);
            } else {
                long mLastDownloadTimeTemp = SystemClock.elapsedRealtime() - mStartDownloadTimeLink;
                mDownloadTime = NumberTools.INSTANCE.scale((mLastDownloadTimeTemp / 1000f), 2);
                LLog.d("bcf", "SoftDownloadService" + "mDownloadTime-链接车=" + mDownloadTime);
                mStartDownloadTimeLink = 0;
            }
            // Floors the reported time, so a 3 ms link download (0.003 s, which rounds to 0.00) is
            // sent as 0.01.
            if (mDownloadTime < 0.01f) {
                mDownloadTime = 0.01f;
            }
            mHashMap.put("DownloadTime", mDownloadTime + "");
            DCApp.collectMapEvent(mContext, "Event_Cus_VehicleDownloadTime", mHashMap);
        } else {
            LLog.d("bcf", "SoftDownloadService--埋点车型为空");
        }
    }
    /**
     * 解压
     */
    private void preUnZipThread(VehicleSoftBean.Records bean, SQLDownLoadInfo sqlDownLoadInfo) {
        try {
            String outFolder = DownUtils.getOutputFolder(bean, sqlDownLoadInfo.getSplitType());
            DownUtils.delOldVehicle(bean);
            boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_FILE_SWITCH_PRE", false);
            LLog.w("bcf", "SoftDownloadService--preUnZipThread--是否关闭预占用isSwitch=" + isSwitch);
            File temFile = new File(DownUtils.getDownTemPath(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn(), sqlDownLoadInfo.getVersion()));
            if(temFile.exists()){
                temFile.delete();
            }
            LLog.w("bcf", "SoftDownloadService--preUnZipThread--正常解压--softCode=" + bean.getSoftCode());
            // A null channel and a total of 0 make dealTemFileSize answer code 0 at once on every
            // progress tick, so there is no truncation step.
            unZipThread(bean, sqlDownLoadInfo, outFolder, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
            unZipFailed(bean, sqlDownLoadInfo);
            LLog.w("bcf", "SoftDownloadService--preUnZipThread--softCode=" + bean.getSoftCode() + "--错误信息=" + e.getMessage());
        }
    }
    /**
     * 解压
     */
    private void unZipThread(VehicleSoftBean.Records bean, SQLDownLoadInfo sqlDownLoadInfo, String outFolder, FileChannel fileChannel, long totalSize) {
        // A missing or empty list counts as a failed unzip: the bean is reset and its files are
        // deleted.
        if (sqlDownLoadInfo.getZipPaths() == null || sqlDownLoadInfo.getZipPaths().isEmpty()) {
            LLog.e("bcf", "SoftDownloadService--unzipThread--zipPaths为空--softCode=" + bean.getSoftCode());
            unZipFailed(bean, sqlDownLoadInfo);
            return;
        }
        String zipPath = sqlDownLoadInfo.getZipPaths().get(0);
        LLog.d("bcf", "SoftDownloadService--unzipThread--softCode=" + bean.getSoftCode() + "--线程=" + Thread.currentThread().getName() + "--zipPath=" + zipPath + "--outFolder=" + outFolder + "--totalSize=" + totalSize);
        String[] array = DownUtils.getZipArray(bean.getSoftCode(), zipPath);
        LLog.d("bcf", "SoftDownloadService--unZipThread--array=" + GsonUtils.toJson(array));
        // The archive name must split into exactly five fields. Fields 1, 3 and 4 become the
        // package type, part index and function mask that key this part's progress and MD5 check.
        if (array.length != 5) {
            unZipFailed(bean, sqlDownLoadInfo);
            return;
        }
        int packageType = Integer.parseInt(array[1]);
        int currentIndex = Integer.parseInt(array[3]);
        String currentFunctionMask = array[4];
        // Entering zipHashMap marks the unzip as active. onProgress drops any tick that arrives
        // after unZipSuccess or unZipFailed has removed the entry.
        zipHashMap.put(bean.getSoftCode(), bean);
        ZipUtils.unzip(zipPath, outFolder, bufferSize,new ZipNewCallback() {
            @Override
            public void onStart() {
                LLog.d("bcf", "SoftDownloadService--unzipThread--开始解压缩--packageType=" + packageType + "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
            }

            // Reports code 0 to continue or another code to stop. With a channel, it passes the
            // share of totalSize matching the overall percent to DownUtils.setFileChannelTruncate;
            // for example, totalSize 1,000,000 at 40% gives 400,000. Any exception reports -1.
            private void dealTemFileSize(int percent, CallBackListener callBackListener) {
                try {
                    if (fileChannel == null) {
                        LLog.w("bcf", "SoftDownloadService--dealTemFileSize--fileChannel is null--");
                        if (callBackListener != null) {
                            callBackListener.callBack(0);
                        }
                        return;
                    }
                    boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_FILE_SWITCH_PRE", false);
                    LLog.w("bcf", "SoftDownloadService--dealTemFileSize--处理占用内存输出流--是否关闭预占用isSwitch=" + isSwitch);
                    long usedTotalSize = (totalSize * percent) / 100;
                    LLog.w("bcf", "SoftDownloadService--dealTemFileSize--处理占用内存输出流--percent=" + percent + "--totalSize=" + totalSize + "--current=" + usedTotalSize + "--ThreadName=" + Thread.currentThread().getName());
                    boolean canDeleteTem = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_UNZIP_NOT_DEL_TEM", false);
                    LLog.d("bcf", "SoftDownloadService--dealTemFileSize--处解压不处理临时文件isSwitch=" + canDeleteTem);
                    DownUtils.setFileChannelTruncate(true, fileChannel, totalSize, usedTotalSize, sqlDownLoadInfo, callBackListener);
                } catch (Exception e) {
                    LLog.w("bcf", "SoftDownloadService--dealTemFileSize--错误信息=" + e.getMessage());
                    e.printStackTrace();
                    if (callBackListener != null) {
                        callBackListener.callBack(-1);
                    }
                }
            }

            @Override
            public void onProgress(int progress, String s) {
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    synchronized (bean) {
                    if (!zipHashMap.containsKey(bean.getSoftCode())) {
                        return;
                    }
                    String key = DownUtils.getPercentKey(packageType, currentIndex, currentFunctionMask);
                    // This part's progress is stored under its own key. getPercent then merges
                    // every part stored in the bean's zip map into one overall percent.
                    bean.getZipHashMap().put(key, progress);
                    int percent = DownUtils.getPercent(bean.getZipHashMap(), bean, progress, sqlDownLoadInfo.getTotalSize());
                    LLogNoWrite.d("bcf", "SoftDownloadService--unzipThread--解压缩文件进度percentDone=" + progress + "%--总的进度percent=" + percent + "%--softCode=" + bean.getSoftCode() + "--ThreadName=" + Thread.currentThread().getName() + "--分包类型packageType=" + packageType + "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
                    dealTemFileSize(percent, code -> {
                        LLogNoWrite.d("bcf", "SoftDownloadService--unzipThread--onProgress--code=" + code + "--softCode=" + bean.getSoftCode() + "--ThreadName=" + Thread.currentThread().getName());
                        // Only code 0 continues. Any other code from the truncation step cancels
                        // this zip and finishes it as failed.
                        if (code == 0) {
                            long currentTime = System.currentTimeMillis();
                            LLogNoWrite.w("bcf", "SoftDownloadService--unzipThread--onProgress--softCode=" + bean.getSoftCode() + "--lastTime=" + lastTime + "--时间差=" + (currentTime - lastTime));
                            // Free external storage is checked at most once every 10,000 ms. At
                            // 500 × 1024 × 1024 = 524,288,000 bytes or less, the code posts
                            // NOT_ENOUGH_MEMORY, cancels the zip and fails it.
                            if ((currentTime - lastTime) > 1000 * 10) {
                                lastTime = currentTime;
                                long availableExternalMemorySize = Utils.getAvailableExternalMemorySize();
                                LLogNoWrite.w("bcf", "SoftDownloadService--unzipThread--onProgress--softCode=" + bean.getSoftCode() + "--可用内存=" + availableExternalMemorySize);
                                if (availableExternalMemorySize <= 1024 * 1024 * 500) {
                                    LLog.w("bcf", "SoftDownloadService--unzipThread--onProgress--内存不够524288000M--softName=" + bean.getSoftName() + "--lastTime=" + lastTime + "--currentTimeMillis=" + currentTime);
                                    EventBus.getDefault().post(new EBConstants(EBConstants.NOT_ENOUGH_MEMORY));
                                    ZipUtils.cancelZip(s);
                                    onFinish(false);
                                    return;
                                }
                            }
                            bean.setStep(1);
                            bean.setCurrent(percent);
                            // Code 6 is posted only when the overall percent rises. If 40 was
                            // posted last, a new 40 is skipped and 41 is sent; the first value for
                            // a softCode is always sent.
                            Integer oldPercent = zipProgressHash.get(bean.getSoftCode());
                            if (oldPercent != null) {
                                LLog.w("bcf", "SoftDownloadService--unZipThread--onProgress-eventBus-post-softCode=" + bean.getSoftCode() + "--进度progress=" + progress + "--总进度percent=" + percent + "--oldPercent=" + oldPercent);
                                if (percent > oldPercent) {
                                    LLogNoWrite.w("bcf", "SoftDownloadService--unZipThread--onProgress-eventBus-post-softCode=" + bean.getSoftCode() + "--压缩刷新进度");
                                    zipProgressHash.put(bean.getSoftCode(), percent);
                                    EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 6, bean.getDownType()));
                                }
                            } else {
                                zipProgressHash.put(bean.getSoftCode(), percent);
                                LLog.w("bcf", "SoftDownloadService--unZipThread--onProgress-eventBus-post-softCode=" + bean.getSoftCode() + "--进度progress=" + progress + "--总进度percent=" + percent);
                                EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 6, bean.getDownType()));
                            }
                        } else {
                            ZipUtils.cancelZip(s);
                            onFinish(false);
                        }
                    });
                    }
                });
            }

            @Override
            public void onFinish(boolean isSuccess) {
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    LLog.d("bcf", "SoftDownloadService--unzipThread--onFinish--success=" + isSuccess + "--softCode=" + bean.getSoftCode() + "--packageType=" + packageType + "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask + "--zipPaths=" + sqlDownLoadInfo.getZipPaths().size() + "--ThreadName=" + Thread.currentThread().getName());
                    FileUtils.delete(zipPath);
                    if (!isSuccess) {
                        unZifFailedResult();
                        return;
                    }
                    try {
                        sqlDownLoadInfo.getZipPaths().remove(0);
                        checkUnZipFileMd5();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LLog.w("bcf", "SoftDownloadService--unzipThread--车型下载错误=" + e.getMessage());
                        unZifFailedResult();
                    }
                });
            }

            // In addition to unZipFailed, empties the output folder when splitType is not 1 and
            // the path lies under a /Tem/ directory.
            private void unZifFailedResult(){
                unZipFailed(bean, sqlDownLoadInfo);
                LLog.d("bcf", "SoftDownloadService--unZipThread--onFinish--解压缩失败--softCode=" + bean.getSoftCode() + "--outFolder=" + outFolder);
                int splitType = sqlDownLoadInfo.getSplitType();
                if (splitType != 1 && outFolder.contains("/Tem/")) {
                    FileUtils.deleteAllInDir(outFolder);
                }
            }

            /**
             * 校验解压文件md5
             */
            private void checkUnZipFileMd5() {
                if (sqlDownLoadInfo.getZipPaths().isEmpty()) {
                    verifyLastTime=System.currentTimeMillis();
                    verifyHashMap.put(bean.getSoftCode(), bean);
                    DownUtils.checkFileMd5(sqlDownLoadInfo.getSplitType(), packageType, currentIndex, currentFunctionMask, bean, (code, list, code_post) -> {
                        verifyHashMap.remove(bean.getSoftCode());
                        LLog.w("bcf", "SoftDownloadService--checkUnZipFileMd5--22--校验临时目录--isCheck=" + code + "--code=" + code_post+"--softCode="+bean.getSoftCode()+"--packageType="+packageType+"--currentIndex="+currentIndex);
                        if (code) {
                            unZipSuccess();
                            DownUtils.checkMergeFileMd5(code_post, bean);
                        } else {
                            unZipFailed(bean, sqlDownLoadInfo);
                        }
                    });
                } else {//处理完上一个处理下一个
                    DownUtils.checkFileMd5(sqlDownLoadInfo.getSplitType(), packageType, currentIndex, currentFunctionMask, bean, (code, list, code_post) -> {
                        LLog.w("bcf", "SoftDownloadService--checkUnZipFileMd5--11--校验临时目录--isCheck=" + code + "--code=" + code_post+"--softCode="+bean.getSoftCode()+"--packageType="+packageType+"--currentIndex="+currentIndex);
                        if (code) {
                            unZipThread(bean, sqlDownLoadInfo, outFolder, fileChannel, totalSize);
                        } else {
                            unZipFailed(bean, sqlDownLoadInfo);
                        }
                    });
                }
            }

            /**
             * 解压成功
             */
            private void unZipSuccess() {
                // The bean leaves both zip maps under its own lock, so any progress task still
                // queued sees that it is gone and returns. The downloaded files are cleared before
                // the installed result is looked up.
                synchronized (bean) {
                    zipProgressHash.remove(bean.getSoftCode());
                    zipHashMap.remove(bean.getSoftCode());
                }
                clearDownData(bean, sqlDownLoadInfo);
                VehicleInfoBean resultBean;
                LLog.w("bcf", "SoftDownloadService--unZipSuccess--softName=" + bean.getSoftName() + "--sn=" + bean.getSn() + "--areaSortValue=" + bean.getAreaSortValue() + "--可用大小=" + "");
                String vehicleName = SoftCodeUtils.getVehicleName(bean.getSoftCode());
                HashMap<String, VehicleInfoBean> arrayMap = NetSoftUtils.getCarListByAreaSortValueAndFileName(bean);
                LLog.d("bcf", "SoftDownloadService--unZipSuccess--vehicleName=" + vehicleName + "--array=" + arrayMap.size());
                // The installed vehicle is found by the name taken from softCode, in a map built
                // from the bean's area sort value and file name. A missing entry is treated as a
                // failed download.
                resultBean = arrayMap.get(vehicleName);
                if (resultBean != null) {
                    String language = LanguageUtil.getCurrentLanguage();
                    boolean isExit = true;
                    // With no link, the uppercased current language or "EN" must appear in
                    // listLanguage; for example, "de" is checked as "DE". With a link, the
                    // lowercased language or "en" must be a key of languageNameHashMap.
                    if(TextUtils.isEmpty(resultBean.getLink())){
                        language = language.toUpperCase(Locale.ENGLISH);
                        LLog.w("bcf","SoftDownloadService--unZipSuccess--language="+language+"--txt--listLanguage="+GsonUtils.toJson(resultBean.getListLanguage()));
                        if (resultBean.getListLanguage().contains(language) || resultBean.getListLanguage().contains("EN")) {
                            LLog.w("bcf", "SoftDownloadService--unZipSuccess--vehicleName=" + vehicleName + "--编码格式--path=" + resultBean.getOriginalPath()+"Diag.ini");
                        } else {
                            isExit = false;
                        }
                    }else{
                        language = language.toLowerCase(Locale.ENGLISH);
                        LLog.w("bcf","SoftDownloadService--unZipSuccess--language="+language+"--ini--languageNameHashMap="+GsonUtils.toJson(resultBean.getLanguageNameHashMap()));
                        isExit = resultBean.getLanguageNameHashMap().containsKey(language) || resultBean.getLanguageNameHashMap().containsKey("en");
                    }
                    LLog.w("bcf", "SoftDownloadService--unZipSuccess--vehicleName=" + vehicleName + "--isExist=" + isExit + "--link=" + resultBean.getLink()+"--ThreadName="+Thread.currentThread().getName());
                    // On acceptance, the local record takes the publish time, the server name
                    // under the current language, the size on disk of originalPath, the softCode
                    // and the splitType. With splitType 4 it also takes the source, lab and
                    // language function masks, the last keyed by download language.
                    if (isExit) {
                        resultBean.setPublishTime(bean.getPublishTime());
                        resultBean.getServerNameByLanguage().put(LanguageUtil.getCurrentLanguage().toLowerCase(Locale.ENGLISH), bean.getSoftName());
                        long length = FileUtils.getLength(resultBean.getOriginalPath());
                        LLog.w("bcf", "SoftDownloadService--unZipSuccess--fileLength=" + length);
                        resultBean.setFileLength(length);
                        resultBean.setSoftCode(bean.getSoftCode());
                        resultBean.setSplitType(sqlDownLoadInfo.getSplitType());
                        if (sqlDownLoadInfo.getSplitType() == 4) {
                            resultBean.setSourceFunctionMask(sqlDownLoadInfo.getSourceFunctionMask());
                            resultBean.setLabFunctionMask(sqlDownLoadInfo.getLabFunctionMask());
                            String downLanguage = SoftDownUtils.getDownLanguage(bean.getDownloadLanguage());
                            LLog.w("bcf", "SoftDownloadService--unZipSuccess--downLanguage=" + downLanguage);
                            resultBean.getLangFunctionMask().put(downLanguage, sqlDownLoadInfo.getLangFunctionMask());
                        }
                        LocalVehicleInfoUtils.insertLocalVehicleInfoBeanList(bean.getSn(), bean.getDownType(), resultBean);
                        EventBus.getDefault().post(new EBConstants(EBConstants.DB_SUCCESS, (Integer) bean.getDownType()));
                        // A linked vehicle posts code 5 with its link and returns, so the step 2
                        // reset and code 4 below apply only to vehicles without a link.
                        if (!TextUtils.isEmpty(resultBean.getLink())) {
                            bean.setLink(resultBean.getLink());
                            EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 5, bean.getDownType()));
                            return;
                        }
                        bean.setStep(2);
                        bean.setIsDeal(0);
                        bean.setIsUpdate(0);
                        EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 4, bean.getDownType()));
                    } else {
                        // When the language check fails, the new local record and its folder are
                        // deleted before the bean is reset with code 8. The toast goes through
                        // mHandler because this code runs on a pool thread.
                        LLog.w("bcf", "SoftDownloadService--unZipSuccess--下载文件失败--可能是车型格式不一致或者语言不一致导致--softCode=" + bean.getSoftCode());
                        deleteDownSoftFile(resultBean);
                        vehicleNoExistOrError(8);
                        mHandler.post(() -> TToast.shortToast(ArtiApp.getContext(),R.string.vehicle_software_download_failed));
                    }
                } else {
                    // With no matching installed entry, nothing is deleted here; the user gets a
                    // toast and the bean is reset with code 8.
                    LLog.w("bcf", "SoftDownloadService--unZipSuccess--softCode=" + bean.getSoftCode() + "--下载文件失败--vehicleInfoBean is null");
                    mHandler.post(() -> TToast.shortToast(ArtiApp.getContext(),R.string.vehicle_software_download_failed));
                    vehicleNoExistOrError(8);
                }
            }

            /**
             * 删除下载文件
             */
            private void deleteDownSoftFile(VehicleInfoBean resultBean) {
                if (resultBean != null){
                    List<VehicleInfoBean> list = new ArrayList<>();
                    list.add(resultBean);
                    VehicleUtils.deleteVehicleInfoBeanList(bean.getSn(), list);
                    LLog.d("bcf", "SoftDownloadService--车型不存在--softCode=" + bean.getSoftCode() + "--softName=" + bean.getSoftName() + "--删除文件--originalPath=" + resultBean.getOriginalPath());
                    if (!TextUtils.isEmpty(resultBean.getOriginalPath())) {
                        com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(resultBean.getOriginalPath());
                    }
                }
            }

            /**
             * 车型不存在或出错时重置状态并通知
             */
            private void vehicleNoExistOrError(int step) {
                bean.getHashMap().clear();
                bean.getZipHashMap().clear();
                bean.setStep(-1);
                bean.setIsDeal(0);
                EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, step, bean.getDownType()));
            }
        });
    }

    /**
     * Common failure path for every unzip and MD5 problem. In order, it removes the bean from the
     * zip maps under the bean lock, shows a toast, deletes the download data, marks step -1,
     * deletes the installed vehicle folder and database entries, and posts code 7.
     */
    private void unZipFailed(VehicleSoftBean.Records bean, SQLDownLoadInfo sqlDownLoadInfo) {
        LLog.d("bcf", "SoftDownloadService--unZipFailed--下载文件失败--解压失败--softCode=" + bean.getSoftCode() + "--softName=" + bean.getSoftName());
        synchronized (bean) {
            zipProgressHash.remove(bean.getSoftCode());
            zipHashMap.remove(bean.getSoftCode());
        }
        mHandler.post(() -> TToast.shortToast(ArtiApp.getContext(),R.string.vehicle_software_download_failed));
        clearDownData(bean, sqlDownLoadInfo);
        bean.setStep(-1);
        bean.setIsDeal(0);
        unZipFailedDeleteFile(bean, sqlDownLoadInfo);
        EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 7, bean.getDownType()));
    }

    /**
     * Deletes the vehicle's installed folder after a failed unzip. For area "All" (except downType
     * 2) the five region folders are probed in order, and only the first existing one is deleted.
     * The database and MD5 cleanup below then runs in every case.
     */
    private void unZipFailedDeleteFile(VehicleSoftBean.Records bean, SQLDownLoadInfo sqlDownLoadInfo) {
        String area = DownUtils.getArea(bean);
        String vehicleName = SoftCodeUtils.getVehicleName(bean.getSoftCode());
        String folderPath = VehicleUtils.getFolderPathByDownType(bean.getSn(),bean.getDownType());
        LLog.d("bcf", "SoftDownloadService--unZipFailedDeleteFile--解压失败删除车型文件--area=" + area + "--vehicleName=" + vehicleName + "--softCode=" + bean.getSoftCode()+"--folderPath="+folderPath);
        String rootPath = "";
        // For area "All" with any downType except 2, the region folders are probed in turn, so a
        // vehicle under both Asia and Europe loses only the Asia copy.
        if ("All".equalsIgnoreCase(area) && bean.getDownType() != 2) {
            String[] areaArr = new String[]{"Asia", "Europe", "America", "China", "Australia"};
            for (String value : areaArr) {
                rootPath = folderPath + value + "/" + vehicleName + "/";
                if (new File(rootPath).isDirectory()) {
                    LLog.w("bcf", "SoftDownloadService--unZipFailedDeleteFile--1--删除文件--rootPath=" + rootPath);
                    com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(rootPath);
                    break;
                }
            }
        } else {
            // downType 2 has no area level: with folderPath "F/" and vehicle "V" the path is
            // "F/V/". Other types give "F/<area>/V/", for example "F/Europe/V/".
            if(bean.getDownType() ==2){
                rootPath = folderPath + vehicleName + "/";
            }else{
                rootPath = folderPath + area + "/" + vehicleName + "/";
            }
            LLog.d("bcf", "SoftDownloadService--unZipFailedDeleteFile--2--删除文件--rootPath=" + rootPath);
            com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(rootPath);
        }
        // Database and MD5 rows are removed only when DownUtils can rebuild a VehicleInfoBean from
        // this download's info.
        VehicleInfoBean localVehicleInfoBean = DownUtils.getVehicleInfoBean(sqlDownLoadInfo);
        if (localVehicleInfoBean != null) {
            LLog.d("bcf", "SoftDownloadService--unZipFailedDeleteFile--删除相关数据库数据");
            List<VehicleInfoBean> list = new ArrayList<>();
            list.add(localVehicleInfoBean);
            VehicleUtils.deleteVehicleInfoBeanList(bean.getSn(), list);
            //删除md5
            SoftFileMD5Utils.deleteSoftFileMD5Bean(bean);
        }
    }

    /**
     * Static so that both success and failure paths can call it. It empties the download folder at
     * getDownloadPath(sn) + softCode + "/", removes the temporary file named from fileName, sn and
     * version, removes the saved download state, and clears the bean's two per-part progress maps.
     */
    private static void clearDownData(VehicleSoftBean.Records bean, SQLDownLoadInfo sqlDownLoadInfo) {
        boolean isDelettemFile = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_OPEN_UNZIP_NOT_DEL_TEM", false);
        LLog.d("bcf", "SoftDownloadService--clearDownData--解压不处理临时文件isSwitch=" + isDelettemFile);
        String downPath = FolderUtil.getDownloadPath(bean.getSn()) + bean.getSoftCode() + "/";
        LLog.w("bcf", "SoftDownloadService--clearDownData--删除文件--downPath=" + downPath);
        FileUtils.deleteFilesInDir(downPath);
        DownUtils.deleteTemFile(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn(), sqlDownLoadInfo.getVersion());
        DownFileStateUtils.deleteDownFileStateBean(bean);
        bean.getHashMap().clear();
        bean.getZipHashMap().clear();
    }

    /**
     * Empties the shared download and zip queues, the dialog list and both progress maps;
     * verifyHashMap and NETSPEED keep their values.
     */
    public static void clearData() {
        LLog.w("bcf", "SoftDownloadService--clearData");
        hashMap.clear();
        zipHashMap.clear();
        dialogList.clear();
        downProgressHash.clear();
        zipProgressHash.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            clearData();
            EventBus.getDefault().unregister(this);
            if (manager != null) {
                LLog.w("bcf", "SoftDownloadService--暂停所有下载2");
                manager.stopAllTask();
            }
            LLog.w("bcf", "SoftDownloadService--onDestroy");
        } catch (Exception e) {
            LLog.w("bcf", "SoftDownloadService--onDestroy--" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase));
    }

    /**
     * Each callback finds its bean in hashMap by the download's file name; a bean that is not
     * there is only logged. Step and code changes reach the UI as DOWN_VEHICLE events.
     */
    private class DownloadManagerListener implements DownLoadListener {
        @Override
        public void onStart(SQLDownLoadInfo downLoadInfo) {
            LLog.d("bcf", "SoftDownloadService--onStart--开始下载--当前线程=" + Thread.currentThread().getName());
            VehicleSoftBean.Records bean = hashMap.get(downLoadInfo.getFileName());
            if (bean != null) {
                if(bean.getRenewSoftPackageUnZipSize()>0.1){
                    mStartDownloadTime = SharedPrefUtils.getLong(KEY_START_DOWNLOAD_TIME);
                    if(mStartDownloadTime==0){
                        mStartDownloadTime = SystemClock.elapsedRealtime();
                        SharedPrefUtils.putLong(KEY_START_DOWNLOAD_TIME, mStartDownloadTime);
                    }
                    mLastDownloadTime = SharedPrefUtils.getLong(KEY_LAST_DOWNLOAD_TIME);
                    if(mLastDownloadTime!=0){ //有暂停 且最后下载时间不为0
                        mPauseDownloadTime = SharedPrefUtils.getLong(KEY_PAUSE_DOWNLOAD_TIME);
                        mPauseDownloadTime = SystemClock.elapsedRealtime() - mLastDownloadTime + mPauseDownloadTime;
                        SharedPrefUtils.putLong(KEY_PAUSE_DOWNLOAD_TIME, mPauseDownloadTime);
                    }
                    LLog.d("bcf","SoftDownloadService--onStart--mPauseDownloadTime="+mPauseDownloadTime);
                }else{
                    LLog.d("bcf","SoftDownloadService--onStart--mDownloadTime-链接车开始");
                    mStartDownloadTimeLink = SystemClock.elapsedRealtime();
                }
            } else {
                LLog.w("bcf", "SoftDownloadService--onStart--bean为空--当前线程=" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onAnalyzing(SQLDownLoadInfo downLoadInfo, int percent) {
            LLogNoWrite.w("bcf", "SoftDownloadService--onAnalyzing--softCode=" + downLoadInfo.getFileName() + "--percent=" + percent);
            VehicleSoftBean.Records bean = hashMap.get(downLoadInfo.getFileName());
            if (bean != null) {
                bean.setCurrent(percent);
                bean.setStep(7);
                EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, percent, 13, downLoadInfo.getDownType()));
            } else {
                LLog.w("bcf", "SoftDownloadService--onAnalyzing--bean为空--当前线程=" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onProgress(SQLDownLoadInfo downLoadInfo, boolean isCut) {
            int progress = 0;
            if (downLoadInfo.getFileSize() != 0) {
                progress = (int) (downLoadInfo.getDownloadSize() * 100 / downLoadInfo.getFileSize());
                if (progress > 100) {
                    LLog.e("bcf", "SoftDownloadService--onProgress--下载文件监听--进度超过100%--异常--softCode=" + downLoadInfo.getFileName() + "--progress=" + progress);
                    progress = 100;
                }
            } else {
                LLog.e("bcf", "SoftDownloadService--onProgress--下载文件监听--文件大小异常--softCode=" + downLoadInfo.getFileName() + "--fileSize=" + downLoadInfo.getFileSize());
            }
            VehicleSoftBean.Records bean = hashMap.get(downLoadInfo.getFileName());
            if (bean != null) {
                final String key = DownUtils.getPercentKey(downLoadInfo.getPackageType(), downLoadInfo.getCurrentIndex(), downLoadInfo.getCurrentFunctionMask());
                bean.getHashMap().put(key, progress);
                int percent = DownUtils.getPercent(bean.getHashMap(), bean, progress, downLoadInfo.getTotalSize());
                // Only timed downloads persist their latest progress time. onStart uses it to
                // measure the pause if the task is restarted.
                if(bean.getRenewSoftPackageUnZipSize()>0.1){
                    mLastDownloadTime = SystemClock.elapsedRealtime();
                    SharedPrefUtils.putLong(KEY_LAST_DOWNLOAD_TIME, mLastDownloadTime);
                }
                LLog.d("bcf", "SoftDownloadService--onProgress--softCode=" + bean.getSoftCode() + "--下载进度--当前下载进度progress=" + progress + "--总进度percent=" + percent + "--原进度percent=" + bean.getCurrent() + "--分包类型packageType=" + downLoadInfo.getPackageType() + "--fileSize=" + downLoadInfo.getFileSize() + "--downloadSize=" + downLoadInfo.getDownloadSize() + "--totalSize=" + downLoadInfo.getTotalSize());
                bean.setCurrent(percent);
                bean.setStep(0);
                // The bean holds the overall percent, while the event carries this file's
                // progress. An event is posted only when the overall percent rises above the last
                // one sent, with the same rule as the unzip ticks.
                Integer oldPercent = downProgressHash.get(bean.getSoftCode());
                if (oldPercent != null) {
                    LLogNoWrite.w("bcf", "SoftDownloadService--onProgress-eventBus-post-softCode=" + bean.getSoftCode() + "--进度progress=" + progress + "--总进度percent=" + percent + "--oldPercent=" + oldPercent);
                    if (percent > oldPercent) {
                        LLogNoWrite.w("bcf", "SoftDownloadService--onProgress-eventBus-post-softCode=" + bean.getSoftCode() + "--下载刷新进度");
                        downProgressHash.put(bean.getSoftCode(), percent);
                        EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, progress, 0, downLoadInfo.getDownType()));
                    }
                } else {
                    downProgressHash.put(bean.getSoftCode(), percent);
                    LLog.w("bcf", "SoftDownloadService--onProgress-eventBus-post-softCode=" + bean.getSoftCode() + "--进度progress=" + progress + "--总进度percent=" + percent);
                    EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, progress, 0, downLoadInfo.getDownType()));
                }
            } else {
                LLog.w("bcf", "SoftDownloadService--onProgress--bean为空--当前线程=" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onProgressSuccess(SQLDownLoadInfo downLoadInfo) {
            VehicleSoftBean.Records bean = hashMap.get(downLoadInfo.getFileName());
            if (bean != null) {
                final String key = DownUtils.getPercentKey(downLoadInfo.getPackageType(), downLoadInfo.getCurrentIndex(), downLoadInfo.getCurrentFunctionMask());
                bean.getHashMap().put(key, 100);
                LLog.d("bcf", "SoftDownloadService--onProgressSuccess--softCode=" + bean.getSoftCode() + "--进度progress=" + 100 + "--hashMap=" + GsonUtils.toJson(bean.getHashMap()) + "--packageType=" + downLoadInfo.getPackageType() + "--currentIndex=" + downLoadInfo.getCurrentIndex() + "--当前线程=" + Thread.currentThread().getName());
            } else {
                LLog.w("bcf", "SoftDownloadService--onProgressSuccess--bean为空--当前线程=" + Thread.currentThread().getName());
            }
        }
        @Override
        public void onStop(SQLDownLoadInfo downLoadInfo, boolean isUser) {
            LLog.d("bcf", "SoftDownloadService--onStop--批量下载暂停--fileName--" + downLoadInfo.getFileName() + "--网速=" + NETSPEED + "--当前线程=" + Thread.currentThread().getName());
            VehicleSoftBean.Records bean = hashMap.get(downLoadInfo.getFileName());
            if (bean != null) {
                if (!NetworkUtil.isConnected(mContext)) {
                    mHandler.post(() -> TToast.shortToast(ArtiApp.getContext(),R.string.network_is_abnormal_check_the_network));
                }
                hashMap.remove(downLoadInfo.getFileName());
                bean.setStep(4);
                EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 1, downLoadInfo.getDownType()));
            } else {
                LLog.w("bcf", "SoftDownloadService--onStop--bean为空--当前线程=" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onError(SQLDownLoadInfo downLoadInfo, int code) {
            LLog.d("bcf", "SoftDownloadService--onError--下载错误--网速=" + NETSPEED + "--what=" + code + "--当前线程=" + Thread.currentThread().getName());
            VehicleSoftBean.Records bean = hashMap.get(downLoadInfo.getFileName());
            if (bean != null) {
                hashMap.remove(downLoadInfo.getFileName());
                if(code == DownLoader.TASK_DOWN_FILE_DELETE){//删除文件，恢复到下载前状态
                    LLog.d("bcf", "SoftDownloadService--onError--下载错误--preStep="+bean.getPreStep());
                    bean.setStep(bean.getPreStep());
                    EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 11, bean.getDownType()));
                }else{
                    bean.setStep(4);
                    EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 1, downLoadInfo.getDownType()));
                }
            } else {
                LLog.w("bcf", "SoftDownloadService--onError--bean为空--当前线程=" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onUrlError(SQLDownLoadInfo downLoadInfo, int code) {
            LLog.d("bcf", "SoftDownloadService--onUrlError--progress=" + "--网速=" + NETSPEED + "--what=" + code + "--FileName=" + downLoadInfo.getFileName() + "--当前线程=" + Thread.currentThread().getName());
            VehicleSoftBean.Records bean = hashMap.get(downLoadInfo.getFileName());
            if (bean != null) {
                hashMap.remove(downLoadInfo.getFileName());
                if (code == 12) {
                    bean.setStep(2);
                    bean.setIsDeal(0);
                    bean.setIsUpdate(0);
                    EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 4, bean.getDownType()));
                } else {
                    bean.setStep(bean.getPreStep());
                    EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 11, bean.getDownType()));
                }
            } else {
                LLog.w("bcf", "SoftDownloadService--onUrlError--bean为空--fileName=" + downLoadInfo.getFileName() + "--当前线程=" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onSuccess(SQLDownLoadInfo downLoadInfo) {
            downProgressHash.remove(downLoadInfo.getFileName());
            VehicleSoftBean.Records bean = hashMap.get(downLoadInfo.getFileName());
            sendDownloadTimeDcEvent(bean);
            boolean isDownInstalling = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_SOFT_INSTALLING", false);
            LLog.d("bcf", "SoftDownloadService--onSuccess--下载完成--fileName=" + downLoadInfo.getFileName() + "--设置下载软件为安装中isSwitch=" + isDownInstalling + "--当前线程=" + Thread.currentThread().getName() + "--zipPaths=" + GsonUtils.toJson(downLoadInfo.getZipPaths()));
            if (bean != null) {
                hashMap.remove(downLoadInfo.getFileName());
                bean.setStep(1);
                bean.setCurrent(0);
                EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 3, downLoadInfo.getDownType()));
                preUnZipThread(bean, downLoadInfo);
            } else {
                LLog.w("bcf", "SoftDownloadService--onSuccess--bean为空--当前线程=" + Thread.currentThread().getName());
            }
        }
    }
}
