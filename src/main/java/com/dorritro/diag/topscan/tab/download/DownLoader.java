/*
 * Runs one software download job from start to finish. First it looks for finished zip archives
 * left on disk, and if it finds none it fetches download URLs from the server. It then turns the
 * reply into an ordered list of per-package records and preallocates one temp file sized for the
 * whole job. Only one job preallocates at a time, gated by DownLoadManager.preSize and preQueue.
 * Packages then download one after another, each renamed and MD5-checked before the next begins,
 * while progress trims the temp file. Work runs on pool threads and the main thread, but every
 * status change is posted as a Message to a Handler on the supplied HandlerThread, which notifies
 * listeners, updates the database and lets the manager start the next queued job.
 */
package com.dorritro.diag.topscan.tab.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.geek.thread.GeekThreadPools;
import com.google.gson.reflect.TypeToken;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.http.ParamsUtils;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;
import com.dorritro.diag.topscan.tab.download.bean.DownFileStateBean;
import com.dorritro.diag.topscan.tab.download.bean.PreBean;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.bean.SoftDownSplitBean;
import com.dorritro.diag.topscan.tab.download.db.DownFileStateUtils;
import com.dorritro.diag.topscan.tab.download.db.DownLoadDBUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.lms.sdk.xutils.common.Callback.Cancelable;
import com.dorritro.lms.sdk.xutils.common.Callback.CancelledException;
import com.dorritro.lms.sdk.xutils.common.Callback.CommonCallback;
import com.dorritro.lms.sdk.xutils.common.task.PriorityExecutor;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.dorritro.lms.sdk.xutils.x;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载类
 */
public class DownLoader {
    private static final String TAG = "DownLoader";
    /**
     * Gates whether saveDownloadInfo writes the record to the database, and is passed to listeners
     * in onProgress and onStop; setSupportBreakpoint can change it later.
     */
    private boolean isSupportBreakpoint;
    /**
     * Used three ways: as the transfer's max retry count, as the limit for this class's own
     * retries in onError and onFinished, and as the executor size when the pool-size preference is
     * off.
     */
    private final int RECONNECTS_COUNT = 3;
    /**
     * Executor size when the "BACKDOOR_DOWN_POOL_SIZE" preference is true; it equals
     * RECONNECTS_COUNT, so both branches in downSoftFile give a pool of 3.
     */
    private final int DOWN_POOL_SIZE = 3;
    /**
     * Message codes for handler: each branch of handleMessage is chosen by one of these values,
     * and msg.obj always carries the SQLDownLoadInfo it concerns.
     */
    private int TASK_START = 0;
    private int TASK_STOP = 1;
    private int TASK_PROGESS = 2;
    private int TASK_ERROR = 3;
    private int TASK_SUCCESS = 4;
    private int TASK_TEM_FILE_DELETE = 5;
    private int TASK_GETURL_ERROR = 6;
    /**
     * Public and static, unlike the other codes, so it can be referenced without an instance; the
     * handler treats it the same way as TASK_TEM_FILE_DELETE.
     */
    public static int TASK_DOWN_FILE_DELETE = 9;
    private int TASK_PROGESS_SUCCESS = 10;
    private int TASK_PREALLOCATE_ERROR = 11;
    private int TASK_NO_UPDATE = 12;
    /**
     * Static, so it is shared by every DownLoader; it holds when the "download failed" toast was
     * last shown, so that toast appears at most once per 500 ms across all jobs.
     */
    public static long lastToastTime = 0;
    /**
     * Static time of the last free-space check, shared by every DownLoader, so the 10 s interval
     * in onLoading applies across all running transfers rather than per job.
     */
    public static long lastTime = 0;
    /**
     * In milliseconds, so 10 * 1000 means one free-space check every 10 s at most.
     */
    public static final long OVERTIME = 10 * 1000;//可用存储空间检查间隔

    /***最大预存储空间*/
    public static final long OVERSIZE = 500 * 1024 * 1024;

    /**
     * Bound to the looper of the HandlerThread given to the constructor, so all listener callbacks
     * and queue advances run in order on that one thread.
     */
    private Handler handler;

    /**
     * Main record of this job; downFilePre overwrites its taskID and packageType with those of the
     * package being fetched, and startNotice reports this object.
     */
    private Context mContext;
    private SQLDownLoadInfo sqlDownLoadInfo;
    /**
     * Progress listeners keyed by caller id; written under its own lock in setDownLoadListener and
     * removeDownLoadListener.
     */
    private HashMap<String, DownLoadListener> listenerMap;
    private String userID;
    /**
     * File names whose URL request is in flight; getSoftUrl adds one before the request and
     * onFinished removes it, so a second request for the same file is dropped.
     */
    private HashMap<String, SQLDownLoadInfo> httpMap;
    /**
     * URL-request cancelables keyed by file name; stopDownLoad checks this first and cancels a
     * pending URL request instead of a transfer.
     */
    private HashMap<String, Cancelable> cancelableUrlHashMap;
    /**
     * Records whose transfer is running, keyed by file name through getSoftMapKey; shared with
     * other downloaders, it blocks both a second transfer and a new URL request for the same
     * software.
     */
    private HashMap<String, SQLDownLoadInfo> softMap;
    /**
     * Transfer cancelables keyed by file name, stored after each transfer starts and removed in
     * onFinished or when stopDownLoad cancels it.
     */
    private HashMap<String, com.dorritro.lms.sdk.xutils.common.Callback.Cancelable> cancelableHashMap;
    /**
     * Single end-of-task callback, called by errorNotice, successNotice and urlErrorNotice alike.
     */
    private DownLoadSuccess downloadsuccess;

    /**
     * Set to true in downFilePre once URLs are back and no batch pause is active; cleared on
     * TASK_SUCCESS and by stop(); read through isDownLoading.
     */
    private boolean ondownload = false;//是否在下载中

    /**
     * The four maps are stored by reference, so entries added or removed here are seen by every
     * holder of the same maps; only listenerMap is created per instance.
     */
    public DownLoader(Context context, SQLDownLoadInfo downLoadInfo, String userID, boolean isSupportBreakpoint, HashMap<String, SQLDownLoadInfo> httpMap, HashMap<String, Cancelable> cancelableHashMap1, HashMap<String, SQLDownLoadInfo> softMap, HashMap<String, com.dorritro.lms.sdk.xutils.common.Callback.Cancelable> cancelableHashMap, HandlerThread handlerThread) {
        this.mContext = context;
        this.isSupportBreakpoint = isSupportBreakpoint;
        this.userID = userID;
        this.sqlDownLoadInfo = downLoadInfo;
        this.httpMap = httpMap;
        this.cancelableUrlHashMap = cancelableHashMap1;
        this.softMap = softMap;
        this.cancelableHashMap = cancelableHashMap;
        listenerMap = new HashMap<>();
        //在传入的线程中管理任务的相关状态
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each sender puts the SQLDownLoadInfo the event concerns in obj; this may be a
                // per-package record rather than the downloader's main record.
                SQLDownLoadInfo local = (SQLDownLoadInfo) msg.obj;
                if (msg.what == TASK_START) {//开始
                    LLog.w("bcf", "DownLoader--下载文件开始" + "ThreadName=" + Thread.currentThread().getName() + "--fileName=" + local.getFileName());
                    // startNotice ignores local and reports the downloader's own record, whose
                    // taskID and packageType downFilePre has just updated.
                    startNotice();
                } else if (msg.what == TASK_STOP) {//暂停
                    LLog.w("bcf", "DownLoader--下载文件暂停" + "ThreadName=" + Thread.currentThread().getName() + "--fileName=" + local.getFileName());
                    // Listeners hear about the stop before the manager is asked to start the next
                    // queued job.
                    stopNotice(local);
                    excuteQueue(local);
                } else if (msg.what == TASK_PROGESS) {//进度
                    onProgressNotice(local);
                } else if (msg.what == TASK_PROGESS_SUCCESS) {//进度到顶
                    onProgressSuccess(local);
                } else if (msg.what == TASK_ERROR) {//error
                    LLog.w("bcf", "DownLoader--下载文件出错--" + "ThreadName=" + Thread.currentThread().getName() + "--fileName=" + local.getFileName());
                    // Unlike the other failure branches, this one deletes the resume record but
                    // does not advance the queue.
                    errorNotice(local, msg.what);
                    DownLoadDBUtils.deleteDownLoadInfo(local);
                } else if (msg.what == TASK_SUCCESS) {//success
                    LLog.w("bcf", "DownLoader--下载文件成功--" + "ThreadName=" + Thread.currentThread().getName() + "--fileName=" + local.getFileName());
                    // The order matters: state is cleared and the queue advanced first, then
                    // listeners are told; the resume record is deleted and the finished zip paths
                    // are saved so a later start() can skip the download.
                    local.setErrorEx(false);
                    ondownload = false;
                    excuteQueue(local);
                    successNotice(local);
                    DownLoadDBUtils.deleteDownLoadInfo(local);
                    DownFileStateUtils.saveDownFileStateBean(local);
                } else if (msg.what == TASK_TEM_FILE_DELETE || msg.what == TASK_DOWN_FILE_DELETE) {//下载占用文件途中被删除
                    LLog.w("bcf", "DownLoader--下载占用文件途中被删除--what=" + msg.what + "ThreadName=" + Thread.currentThread().getName() + "--fileName=" + local.getFileName());
                    // A temp or download file vanished mid-job: listeners get the code, the queue
                    // moves on, and the database record, download folder and preallocated temp
                    // file are all deleted so the next attempt starts fresh.
                    errorNotice(local, msg.what);
                    excuteQueue(local);
                    deleteDBBySqlDownLoadInfo(local);
                    DownUtils.deleteTemFile(local.getFileName(), local.getSn(), local.getVersion());
                } else if (msg.what == TASK_GETURL_ERROR || msg.what == TASK_NO_UPDATE) {
                    LLog.w("bcf", "DownLoader--获取下载地址错误--下载文件失败--arg1=" + msg.arg1 + "--arg2=" + msg.arg2 + "--ThreadName=" + Thread.currentThread().getName() + "--fileName=" + local.getFileName());
                    // Only the no-network and businessId -1 paths in getSoftUrl send arg1 = arg2 =
                    // 0; every other URL failure sends 1,1 and shows its own toast or none. For
                    // example, two 0/0 failures 300 ms apart give one toast.
                    if (msg.arg1 == 0 && msg.arg2 == 0 && System.currentTimeMillis() - lastToastTime > 500) {
                        lastToastTime = System.currentTimeMillis();
                        TToast.shortToast(ArtiApp.getContext(), R.string.vehicle_software_download_failed);
                    }
                    urlErrorNotice(local, msg.what);
                    excuteQueue(local);
                } else if (msg.what == TASK_PREALLOCATE_ERROR) {
                    // Sent only by dealPreFileSize when space could not be reserved; listeners get
                    // it through onUrlError like a URL failure, and the queue moves on.
                    LLog.w("bcf", "DownLoader--优化预分配错误" + "ThreadName=" + Thread.currentThread().getName() + "--fileName=" + local.getFileName());
                    urlErrorNotice(local, msg.what);
                    excuteQueue(local);
                }
            }
        };
    }

    public String getTaskID() {
        return sqlDownLoadInfo.getTaskID();
    }

    /**
     * 启动下载
     */
    public void start() {
        // Reuses finished archives when it can: a whole package (splitType 1) is matched by its
        // file name, and a split package by its saved path list. A match posts TASK_SUCCESS
        // straight away with no network call. Otherwise the URL is fetched, with mask filtering if
        // local vehicle data exists.
        LLog.d("bcf", "DownLoader--start--开始下载--fileName=" + sqlDownLoadInfo.getFileName() + "--sqlDownLoadInfo=" + GsonUtils.toJson(sqlDownLoadInfo) + "--ThreadName=" + Thread.currentThread().getName());

        // Read before the split check but only used in the split branch; the size is logged for
        // both.
        List<DownFileStateBean> downFileStateBeanList = DownFileStateUtils.getDownFileStateBean(sqlDownLoadInfo);
        LLog.w("bcf", "DownLoader--start--开始下载--判断是否有解压包数据--downFileStateBeanList=" + downFileStateBeanList.size() + "--language=" + LanguageUtil.getCurrentLanguage() + "--sn=" + sqlDownLoadInfo.getSn());
        if (sqlDownLoadInfo.getSplitType() == 1) {//整包：判断是否有解压包数据
            // Only the first zip found is considered for a whole package.
            List<String> zipList = DownUtils.getDownFilePaths(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn());
            if (!zipList.isEmpty()) {
                String zipStr = zipList.get(0);
                LLog.w("bcf", "DownLoader--start--整包--zipStr=" + zipStr + "--version=" + sqlDownLoadInfo.getVersion());
                File zipFile = new File(zipStr);
                String[] array = DownUtils.getZipArray(sqlDownLoadInfo.getFileName(), zipStr);
                LLog.w("bcf", "DownLoader--start--整包--array=" + GsonUtils.toJson(array));
                // The five fields are compared with the same values, in the same order, that
                // getDownFilePath joins into a file name: version, packageType, current language,
                // currentIndex and currentFunctionMask. A language change alone is enough to
                // reject the archive.
                if (array.length == 5) {
                    if (array[0].equalsIgnoreCase(sqlDownLoadInfo.getVersion())
                            && array[1].equalsIgnoreCase(String.valueOf(sqlDownLoadInfo.getPackageType()))
                            && array[2].equalsIgnoreCase(LanguageUtil.getCurrentLanguage())
                            && array[3].equalsIgnoreCase(String.valueOf(sqlDownLoadInfo.getCurrentIndex()))
                            && array[4].equalsIgnoreCase(String.valueOf(sqlDownLoadInfo.getCurrentFunctionMask()))) {
                        LLog.w("bcf", "DownLoader--start--整包--校验通过");
                        sqlDownLoadInfo.setZipPaths(zipList);
                        // Skips URL fetch, preallocation and transfer; the handler saves the paths
                        // again and notifies success.
                        handler.sendMessage(handler.obtainMessage(TASK_SUCCESS, sqlDownLoadInfo));
                        return;
                    }
                }
                // Reached on a field mismatch or a name that does not split into five parts; the
                // stale archive is deleted so it cannot be matched later.
                FileUtils.delete(zipFile);
            }
        } else {//分包程序
            if (!downFileStateBeanList.isEmpty()) {//分包：判断是否有解压包数据
                DownFileStateBean downFileStateBean = downFileStateBeanList.get(0);
                // Only the first saved state is used, and its version must equal the requested
                // one.
                if (downFileStateBean != null
                        && downFileStateBean.getVersion().equalsIgnoreCase(sqlDownLoadInfo.getVersion())) {
                    // The saved paths are a JSON string list, decoded with a Gson TypeToken to
                    // keep the generic type.
                    List<String> zipPaths = GsonUtils.fromJson(downFileStateBean.getPathJson(), new TypeToken<List<String>>() {
                    }.getType());
                    LLog.w("bcf", "DownLoader--start--分包--zipPaths=" + zipPaths.size());
                    if (!zipPaths.isEmpty()) {
                        boolean isExists = true;
                        // A single missing file disqualifies the whole set, and the job falls
                        // through to a fresh download.
                        for (String zipPath : zipPaths) {
                            LLog.w("bcf", "DownLoader--start--分包--zipPath=" + zipPath);
                            File zpath = new File(zipPath);
                            if (!zpath.exists()) {
                                isExists = false;
                                break;
                            }
                        }
                        LLog.w("bcf", "DownLoader--start--分包--isExists=" + isExists);
                        if (isExists) {
                            sqlDownLoadInfo.setZipPaths(zipPaths);
                            handler.sendMessage(handler.obtainMessage(TASK_SUCCESS, sqlDownLoadInfo));
                            return;
                        }
                    }
                }
            }
        }
        LLog.w("bcf", "DownLoader--start--开始获取下载链接--fileName=" + sqlDownLoadInfo.getFileName() + "--splitType=" + sqlDownLoadInfo.getSplitType());
        //获取下载地址
        VehicleInfoBean vehicleInfoBean = DownUtils.getVehicleInfoBean(sqlDownLoadInfo);
        if (vehicleInfoBean != null) {
            // The "open_publishtime" value is read and logged only; it does not change the path
            // taken.
            boolean isSwitch = PreUtil.getInstance(mContext).get("open_publishtime", false);
            LLog.w("bcf", "DownLoader--start--本地同版本有车型--isSwitch=" + isSwitch);
            getSoftUrl(true, vehicleInfoBean, sqlDownLoadInfo, 0, (code, sqlDownLoadInfoList, isDownLanguage) -> {
                LLog.w("bcf", "DownLoader--start--接口返回--2--ThreadName=" + Thread.currentThread().getName());
                // The URL callback is called from a pool thread, so processing hops to the main
                // thread before dealDownSoft.
                ThreadUtils.runOnUiThread(() -> {
                    dealDownSoft(sqlDownLoadInfoList, isDownLanguage);
                });
            });
        } else {
            getSoftUrl(sqlDownLoadInfo, (code, sqlDownLoadInfoList, isDownLanguage) -> {
                LLog.w("bcf", "DownLoader--start--接口返回--3--ThreadName=" + Thread.currentThread().getName());
                ThreadUtils.runOnUiThread(() -> {
                    dealDownSoft(sqlDownLoadInfoList, isDownLanguage);
                });
            });
        }
    }

    /**
     * Same main-thread hop as the lambdas in start(); code and the raw list type are passed
     * through unchecked.
     */
    private void onUrlReturned(int code, List sqlDownLoadInfoList, boolean isDownLanguage) {
        LLog.w("bcf", "DownLoader--start--接口返回--1--ThreadName=" + Thread.currentThread().getName());
        ThreadUtils.runOnUiThread(() -> {
            dealDownSoft(sqlDownLoadInfoList, isDownLanguage);
        });
    }

    /**
     * Starts the package chain with an empty zip list, allTotalSize 0 and no channel; a zero total
     * is what makes downloadSoft go through preallocation first.
     */
    private void dealDownSoft(List<SQLDownLoadInfo> sqlDownLoadInfoList, boolean isDownLanguage) {
        downFilePre(sqlDownLoadInfoList);
        //开始轮询下载软件包
        downloadSoft(sqlDownLoadInfoList, new ArrayList<>(), 0, null, isDownLanguage, (code, sqlDownLoadInfo) -> {
            LLog.w("bcf", "DownLoader--执行完1111" + sqlDownLoadInfo.getFileName() + "--packageType=" + sqlDownLoadInfo.getPackageType());
        });
    }

    private void downFilePre(List<SQLDownLoadInfo> sqlDownLoadInfoList) {
        // A null list posts an error with no obj.
        if (sqlDownLoadInfoList == null || sqlDownLoadInfoList.isEmpty()) {
            LLog.e("bcf", "DownLoader--下载地址批量暂停拦截--sqlDownLoadInfoList为空");
            handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 1, 1, null));
            return;
        }
        SQLDownLoadInfo sqlDownLoadInfo = sqlDownLoadInfoList.get(0);
        // Copies the current package's task id and type into the main record so getTaskID,
        // startNotice and stop() refer to the package in progress; dealDownSuccess calls this
        // again for each next package.
        this.sqlDownLoadInfo.setTaskID(sqlDownLoadInfo.getTaskID());
        this.sqlDownLoadInfo.setPackageType(sqlDownLoadInfo.getPackageType());
        // A batch pause set on DownLoadService stops the chain before ondownload is set or
        // TASK_START is posted.
        if (DownLoadService.ALL_STOP) {
            LLog.w("bcf", "DownLoader--下载地址批量暂停拦截1--fileName=" + sqlDownLoadInfo.getFileName());
            handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 1, 1, sqlDownLoadInfo));
            return;
        }
        LLog.w("bcf", "DownLoader--获取下载地址返回成功---保存数据");
        ondownload = true;
        handler.sendMessage(handler.obtainMessage(TASK_START, sqlDownLoadInfo));
        LLog.w("bcf", "DownLoader--核心线程数=fileName=" + sqlDownLoadInfo.getFileName() + "--ThreadName=" + Thread.currentThread().getName() + "--packageType=" + sqlDownLoadInfo.getPackageType());
    }

    /**
     * 获取下载地址
     */
    private void getSoftUrl(SQLDownLoadInfo sqlDownLoadInfo1, DownUrlCallBackListener downUrlCallBackListener) {
        // Entry without vehicle data: isDownLanguage false, no mask filtering, attempt count 0.
        getSoftUrl(false, null, sqlDownLoadInfo1, 0, downUrlCallBackListener);
    }

    /**
     * 获取下载地址
     */
    private void getSoftUrl(boolean isDownLanguage, VehicleInfoBean vehicleInfoBean, SQLDownLoadInfo sqlDownLoadInfo1, int inCount, DownUrlCallBackListener downUrlCallBackListener) {
        // The order of checks matters: offline or businessId -1 fail with arg 0/0, which shows the
        // throttled toast; a duplicate in httpMap or a running transfer in softMap returns
        // silently with no message at all.
        boolean isConnect = NetworkUtil.isConnected(ArtiApp.getContext());
        if (!isConnect) {
            LLog.w("bcf", "DownLoader--getSoftUrl--无网络不可下载-1不可下载");
            handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 0, 0, sqlDownLoadInfo1));
            return;
        }
        if (sqlDownLoadInfo1.getBusinessId() == -1) {//车型软件编码为-1不可下载
            LLog.w("bcf", "DownLoader--getSoftUrl--该车型软件编码为-1不可下载");
            handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 0, 0, sqlDownLoadInfo1));
            return;
        }
        if (httpMap.containsKey(sqlDownLoadInfo1.getFileName())) {
            LLog.w("bcf", "DownLoader--getSoftUrl--获取下载地址---重复请求下载地址getSoftUrl--" + sqlDownLoadInfo1.getFileName());
            return;
        }
        if (softMap.containsKey(sqlDownLoadInfo1.getFileName())) {
            LLog.w("bcf", "DownLoader--getSoftUrl--获取下载地址softMap---已经在下载--正在下载--" + sqlDownLoadInfo1.getFileName());
            return;
        }
        // Recorded before the request starts, and removed only in onFinished, so every path
        // through the callbacks clears it.
        httpMap.put(sqlDownLoadInfo1.getFileName(), sqlDownLoadInfo1);
        LLog.w("bcf", "DownLoader--getSoftUrl--获取下载地址getSoftUrl--开始--SoftCode=" + sqlDownLoadInfo1.getFileName() + "--businessId=" + sqlDownLoadInfo1.getBusinessId() + "--thread=" + Thread.currentThread().getName() + "--isDownLanguage=" + isDownLanguage + "--count=" + inCount);
        // Counts this attempt. A token refresh is tried only when it is below 2, so at most once.
        // Example: first call inCount 0 gives 1, and a 401 refreshes and calls again with 1; that
        // gives 2, so a second 401 ends in an error and the login screen.
        int finalInCount = inCount + 1;
        Cancelable cancelableGetUrl = HttpUtils.getSoftUrl2(sqlDownLoadInfo1.getBusinessId(), sqlDownLoadInfo1.getSn(),
                new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The token-overdue preference is read and logged only.
                        boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_URL_TOKEN_OVERDUE", false);
                        LLog.d("bcf", "DownLoader--getSoftUrl--下载地址--返回--getSoftUrl--ThreadName=" + Thread.currentThread().getName() + "--finalCount=" + finalInCount + "--SoftCode=" + sqlDownLoadInfo1.getFileName() + "--设置获取下载地址Token过期isSwitch=" + isSwitch);
                        // Parsing and mask work run on a pool thread, not on the network callback
                        // thread.
                        GeekThreadPools.executeWithGeekThreadPool(() -> {
                            BaseResponseBean baseResponseBean = JSONObject.parseObject(response, BaseResponseBean.class);
                            // The base bean is parsed first only to read the code; a 2000 code
                            // triggers a second parse into SoftDownSplitBean to get the package
                            // data.
                            if (baseResponseBean.getCode() == 2000) {
                                SoftDownSplitBean softDownSplitBean = JSONObject.parseObject(response, SoftDownSplitBean.class);
                                if (softDownSplitBean.getData() != null) {
                                    // Each package record is deserialized from this one JSON
                                    // snapshot, giving independent copies that differ only in the
                                    // fields set below.
                                    String temDownLoadInfoJson = GsonUtils.toJson(sqlDownLoadInfo1);
                                    // No per-package list means a single whole archive. It becomes
                                    // one record with packageType 4 and currentIndex 1, and both
                                    // fileSize and totalSize set to the archive size.
                                    if (softDownSplitBean.getData().getPackageDownloadInfo() == null) { //单包，没有分包下载信息，单独处理
                                        SQLDownLoadInfo sqlDownLoadInfo2 = GsonUtils.fromJson(temDownLoadInfoJson, SQLDownLoadInfo.class);
                                        List<SQLDownLoadInfo> sqlDownLoadInfoListTem = new ArrayList<>();
                                        String downUrl = softDownSplitBean.getData().getDownUrl();
                                        // The task id is the URL up to its last '?', e.g.
                                        // "a/b.zip?x=1" gives "a/b.zip". A URL with no '?' makes
                                        // lastIndexOf return -1, and substring then throws.
                                        String taskId = downUrl.substring(0, downUrl.lastIndexOf("?"));
                                        sqlDownLoadInfo2.setTaskID(taskId);
                                        sqlDownLoadInfo2.setUrl(downUrl);//完整的下载地址
                                        sqlDownLoadInfo2.setPackageType(4);
                                        sqlDownLoadInfo2.setCurrentIndex(1);
                                        sqlDownLoadInfo2.setFileSize(softDownSplitBean.getData().getSize());//下载文件大小
                                        sqlDownLoadInfo2.setTotalSize(softDownSplitBean.getData().getSize());//总数
                                        LLog.w("bcf", "DownLoader--getSoftUrl--下载地址结束--全包下载--taskId=" + taskId + "--packageType=" + sqlDownLoadInfo2.getPackageType() + "--isDownLanguage=" + isDownLanguage);
                                        sqlDownLoadInfoListTem.add(sqlDownLoadInfo2);
                                        if (downUrlCallBackListener != null) {
                                            downUrlCallBackListener.callBack(0, sqlDownLoadInfoListTem, isDownLanguage);
                                        }
                                    } else {
                                        List<SoftDownSplitBean.DataBean.PackageDownloadInfo> packageDownloadInfo = softDownSplitBean.getData().getPackageDownloadInfo();
                                        // Masks are decimal strings parsed into BigInteger, so bit
                                        // tests are not limited to a long's 64 bits; they all
                                        // start at zero.
                                        BigInteger sourceFunctionMask = new BigInteger("0");
                                        BigInteger labFunctionMask = new BigInteger("0");
                                        BigInteger langFunctionMask = new BigInteger("0");
                                        BigInteger localSourceFunctionMask = new BigInteger("0");
                                        BigInteger localLabFunctionMask = new BigInteger("0");
                                        BigInteger localLangFunctionMask = new BigInteger("0");
                                        // splitType 4 selects function-mask filtering. The local*
                                        // values are snapshots of what the vehicle already has,
                                        // while the three unprefixed masks grow as packages are
                                        // chosen. A language with no mask entry counts as 0.
                                        if (sqlDownLoadInfo1.getSplitType() == 4) {
                                            if (vehicleInfoBean != null) { //本地存在车型数据
                                                sourceFunctionMask = new BigInteger(vehicleInfoBean.getSourceFunctionMask());
                                                labFunctionMask = new BigInteger(vehicleInfoBean.getLabFunctionMask());
                                                Map<String, String> langFunctionMap = vehicleInfoBean.getLangFunctionMask();
                                                String downLangFunctionMask = langFunctionMap.get(sqlDownLoadInfo1.getDownLanguage());
                                                if (TextUtils.isEmpty(downLangFunctionMask)) {
                                                    langFunctionMask = new BigInteger("0");
                                                } else {
                                                    langFunctionMask = new BigInteger(downLangFunctionMask);
                                                }
                                                localSourceFunctionMask = sourceFunctionMask;
                                                localLabFunctionMask = labFunctionMask;
                                                localLangFunctionMask = langFunctionMask;
                                                LLog.d("bcf", "DownLoader--getSoftUrl--存在车型--sourceFunctionMask=" + sourceFunctionMask + "--labFunctionMask=" + labFunctionMask + "--downLangFunctionMask=" + downLangFunctionMask + "--langFunctionMask=" + langFunctionMask + "--本地localSourceFunctionMask=" + localSourceFunctionMask + "--本地localLabFunctionMask=" + localLabFunctionMask + "--本地localLangFunctionMask=" + localLangFunctionMask);
                                            } else {
                                                LLog.w("bcf", "DownLoader--getSoftUrl--不存在车型");
                                            }
                                        } else {
                                            LLog.w("bcf", "DownLoader--getSoftUrl--非功能包");
                                        }
                                        long totalSize = 0;
                                        List<SoftDownSplitBean.DataBean.PackageDownloadInfo> needUpdateList = new ArrayList<>();
                                        // Decides which packages are needed and sums their sizes.
                                        // Packages with null data are still selected but add
                                        // nothing to totalSize.
                                        for (SoftDownSplitBean.DataBean.PackageDownloadInfo packageInfo : packageDownloadInfo) {//需要更新的包
                                            if (sqlDownLoadInfo1.getSplitType() == 4) {
                                                if (vehicleInfoBean != null) {
                                                    // Types 1, 2 and 3 are tested against the source,
                                                    // lab and language masks in turn; any other type is
                                                    // skipped in this mode.
                                                    switch (packageInfo.getPackageType()) {
                                                        case 1:
                                                            BigInteger functionMask = new BigInteger(packageInfo.getCurrentFunctionMask());
                                                            // A package is needed only if it has a bit the
                                                            // vehicle lacks. Example: local mask 6 (110),
                                                            // package mask 5 (101): ~6 & 5 = 1, so it is taken
                                                            // and the union becomes 7; a package with mask 2
                                                            // gives ~6 & 2 = 0 and is skipped. The test uses the
                                                            // fixed snapshot, so two new packages with
                                                            // overlapping bits are both taken.
                                                            BigInteger subOldMask = localSourceFunctionMask.not();//对积累的功能取反
                                                            BigInteger newMask = functionMask.and(subOldMask);//&
                                                            if (!newMask.equals(BigInteger.ZERO)) {//没有功能就不处理
                                                                needUpdateList.add(packageInfo);
                                                                if (packageInfo.getData() != null) {
                                                                    totalSize += packageInfo.getData().getSize();
                                                                }
                                                                //取并集
                                                                sourceFunctionMask = sourceFunctionMask.or(new BigInteger(packageInfo.getCurrentFunctionMask()));
                                                            }
                                                            break;
                                                        case 2:
                                                            BigInteger functionMask1 = new BigInteger(packageInfo.getCurrentFunctionMask());
                                                            BigInteger subOldMask1 = localLabFunctionMask.not();//对积累的功能取反
                                                            BigInteger newMask1 = functionMask1.and(subOldMask1);//&
                                                            if (!newMask1.equals(BigInteger.ZERO)) {//没有功能就不处理
                                                                needUpdateList.add(packageInfo);
                                                                if (packageInfo.getData() != null) {
                                                                    totalSize += packageInfo.getData().getSize();
                                                                }
                                                                //取并集
                                                                labFunctionMask = labFunctionMask.or(new BigInteger(packageInfo.getCurrentFunctionMask()));
                                                            }
                                                            break;
                                                        case 3:
                                                            BigInteger functionMask2 = new BigInteger(packageInfo.getCurrentFunctionMask());
                                                            BigInteger subOldMask2 = localLangFunctionMask.not();//对积累的功能取反
                                                            BigInteger newMask2 = functionMask2.and(subOldMask2);//&
                                                            if (!newMask2.equals(BigInteger.ZERO)) {//没有功能就不处理
                                                                needUpdateList.add(packageInfo);
                                                                if (packageInfo.getData() != null) {
                                                                    totalSize += packageInfo.getData().getSize();
                                                                }
                                                                //取并集
                                                                langFunctionMask = langFunctionMask.or(new BigInteger(packageInfo.getCurrentFunctionMask()));
                                                            }
                                                            break;
                                                        default:
                                                    }
                                                } else {
                                                    // Without local vehicle data every package is taken,
                                                    // and the masks are built only as the union of the
                                                    // chosen packages' masks.
                                                    needUpdateList.add(packageInfo);
                                                    if (packageInfo.getData() != null) {
                                                        totalSize += packageInfo.getData().getSize();
                                                    }
                                                    switch (packageInfo.getPackageType()) {
                                                        case 1:
                                                            sourceFunctionMask = sourceFunctionMask.or(new BigInteger(packageInfo.getCurrentFunctionMask()));
                                                            break;
                                                        case 2:
                                                            labFunctionMask = labFunctionMask.or(new BigInteger(packageInfo.getCurrentFunctionMask()));
                                                            break;
                                                        case 3:
                                                            langFunctionMask = langFunctionMask.or(new BigInteger(packageInfo.getCurrentFunctionMask()));
                                                            break;
                                                        default:
                                                    }
                                                }
                                            } else {//非功能包：切换语言只下载语言包，否则所有包都要下载
                                                // Outside mask mode, a language switch takes only
                                                // type 3 packages; otherwise all packages are taken.
                                                if (isDownLanguage) {
                                                    if (packageInfo.getPackageType() == 3) {
                                                        needUpdateList.add(packageInfo);
                                                        if (packageInfo.getData() != null) {
                                                            totalSize += packageInfo.getData().getSize();
                                                        }
                                                    }
                                                } else {
                                                    needUpdateList.add(packageInfo);
                                                    if (packageInfo.getData() != null) {
                                                        totalSize += packageInfo.getData().getSize();
                                                    }
                                                }
                                            }

                                        }
                                        LLog.d("bcf", "DownLoader--getSoftUrl--需要更新--needUpdateList=" + needUpdateList.size() + "--totalSize=" + totalSize + "--sourceFunctionMask=" + sourceFunctionMask + "--labFunctionMask=" + labFunctionMask + "--langFunctionMask=" + langFunctionMask);
                                        // Nothing new is needed. TASK_NO_UPDATE with 1,1 notifies
                                        // listeners with no toast, and the return only leaves this
                                        // pool task; onFinished still clears httpMap.
                                        if (needUpdateList.isEmpty()) {//如果更新列表为空，则取消更新
                                            LLog.d("bcf", "DownLoader--getSoftUrl--没更新的数据");
                                            handler.sendMessage(handler.obtainMessage(TASK_NO_UPDATE, 1, 1, sqlDownLoadInfo1));
                                            return;
                                        }
                                        List<SQLDownLoadInfo> sqlDownLoadInfoListTem = new ArrayList<>();
                                        SQLDownLoadInfo sqlDownLoadInfo2;
                                        // Every record gets the same totalSize (the sum over all
                                        // chosen packages) and, in mask mode, the same final union
                                        // masks; only the URL, type, index, size and current mask
                                        // differ.
                                        for (SoftDownSplitBean.DataBean.PackageDownloadInfo packageInfo : needUpdateList) {
                                            LLogNoWrite.w("bcf", "DownLoader--getSoftUrl--fileName=" + sqlDownLoadInfo1.getFileName() + "--splitType=" + sqlDownLoadInfo1.getSplitType()
                                                    + "--packageType=" + packageInfo.getPackageType() + "--currentIndex=" + packageInfo.getCurrentIndex() + "--currentFunctionMask=" + packageInfo.getCurrentFunctionMask());
                                            sqlDownLoadInfo2 = GsonUtils.fromJson(temDownLoadInfoJson, SQLDownLoadInfo.class);
                                            String downUrl = packageInfo.getData().getDownUrl();
                                            //截取url
                                            String taskId = downUrl.substring(0, downUrl.lastIndexOf("?"));
                                            sqlDownLoadInfo2.setTaskID(taskId);
                                            sqlDownLoadInfo2.setUrl(downUrl);//完整的下载地址
                                            sqlDownLoadInfo2.setPackageType(packageInfo.getPackageType());
                                            sqlDownLoadInfo2.setCurrentIndex(packageInfo.getCurrentIndex());//当前下标
                                            sqlDownLoadInfo2.setFileSize(packageInfo.getData().getSize());//下载文件大小
                                            sqlDownLoadInfo2.setTotalSize(totalSize);//总数
                                            if (sqlDownLoadInfo1.getSplitType() == 4) {
                                                sqlDownLoadInfo2.setCurrentFunctionMask(packageInfo.getCurrentFunctionMask());//当前功能
                                                sqlDownLoadInfo2.setSourceFunctionMask(sourceFunctionMask.toString());
                                                sqlDownLoadInfo2.setLabFunctionMask(labFunctionMask.toString());
                                                sqlDownLoadInfo2.setLangFunctionMask(langFunctionMask.toString());
                                            }
                                            sqlDownLoadInfoListTem.add(sqlDownLoadInfo2);
                                            LLog.w("bcf", "DownLoader--getSoftUrl--分包下载--下载地址结束--packageType=" + sqlDownLoadInfo2.getPackageType() + "--isDownLanguage=" + isDownLanguage + "--taskId=" + taskId);
                                        }
                                        LLog.d("bcf", "DownLoader--getSoftUrl--分包下载--下载地址结束--sqlDownLoadInfoList=" + sqlDownLoadInfoListTem.size() + "--isDownLanguage=" + isDownLanguage);
                                        //按照PackageType降序排序
                                        Comparator<SQLDownLoadInfo> keyComparator = Comparator.comparing(SQLDownLoadInfo::getPackageType);
                                        sqlDownLoadInfoListTem.sort(keyComparator.reversed());
                                        if (downUrlCallBackListener != null) {
                                            downUrlCallBackListener.callBack(0, sqlDownLoadInfoListTem, isDownLanguage);
                                        }
                                    }
                                } else {
                                    // A 2000 reply without data shows the generic -1000 message
                                    // and fails the URL step.
                                    ThreadUtils.runOnUiThread(() -> {
                                        LLog.d("bcf", "DownLoader--getSoftUrl--getData为空");
                                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), -1000));
                                        handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 1, 1, sqlDownLoadInfo1));
                                    });
                                }
                            } else {
                                // Non-2000 codes are handled on the main thread because they may
                                // show toasts or open the login screen.
                                ThreadUtils.runOnUiThread(() -> {
                                    if (baseResponseBean.getCode() == 401 && finalInCount < 2) {
                                        LLog.d("bcf", "DownLoader--getSoftUrl--刷新token");
                                        // A non-empty refresh response retries the whole request
                                        // with the count carried forward. An empty response or a
                                        // failure stops every download task and sends the user to
                                        // login. The isMainThread check handles a callback thread
                                        // that is not known in advance.
                                        LMS.getInstance().refreshToken(new IResponseCallback() {
                                            @Override
                                            public void onResponse(String response) {
                                                LLog.d("bcf", "DownLoader--getSoftUrl--刷新token--isEmpty=" + TextUtils.isEmpty(response) + "--ThreadName=" + Thread.currentThread().getName());
                                                if (!TextUtils.isEmpty(response)) {
                                                    getSoftUrl(isDownLanguage, vehicleInfoBean, sqlDownLoadInfo1, finalInCount, downUrlCallBackListener);
                                                } else {
                                                    handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 1, 1, sqlDownLoadInfo1));
                                                    DownLoadManager.stopDownAllTask();
                                                    if (ThreadUtils.isMainThread()) {
                                                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                                                        LoginUtils.activityLogin();
                                                    } else {
                                                        ThreadUtils.runOnUiThread(() -> {
                                                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                                                            LoginUtils.activityLogin();
                                                        });
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 1, 1, sqlDownLoadInfo1));
                                                LLog.d("bcf", "DownLoader--getSoftUrl--刷新token--失败--跳转登录页面--ThreadName=" + Thread.currentThread().getName());
                                                DownLoadManager.stopDownAllTask();
                                                if (ThreadUtils.isMainThread()) {
                                                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                                                    LoginUtils.activityLogin();
                                                } else {
                                                    ThreadUtils.runOnUiThread(() -> {
                                                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                                                        LoginUtils.activityLogin();
                                                    });
                                                }
                                            }
                                        });
                                    } else {
                                        // Any other code, or a 401 after the single refresh, shows
                                        // that code's message and fails the URL step; only a 401
                                        // also opens login.
                                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                                        handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 1, 1, sqlDownLoadInfo1));
                                        if (baseResponseBean.getCode() == 401) {
                                            LLog.d("bcf", "DownLoader--getSoftUrl--二次刷新token还是401--跳转登录页面");
                                            LoginUtils.activityLogin();
                                        }
                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        LLog.e("bcf", "DownLoader--下载地址--错误--getSoftUrl--SoftCode=" + sqlDownLoadInfo1.getFileName() + "--message=" + throwable.getMessage() + "--isDownLanguage=" + isDownLanguage);
                        // -1000 is the default message code. A message equal to "timeout",
                        // ignoring case, switches to 100001 so the toast reads differently; a
                        // failure while checking keeps -1000.
                        int code = -1000;
                        try {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                if ("timeout".equalsIgnoreCase(throwable.getMessage().toLowerCase(Locale.ENGLISH))) {
                                    code = 100001;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                        handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 1, 1, sqlDownLoadInfo1));
                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                        LLog.w("bcf", "DownLoader--下载地址--取消--getSoftUrl--SoftCode=" + sqlDownLoadInfo1.getFileName() + "--isDownLanguage=" + isDownLanguage);
                        // A cancel, for example from stopDownLoad, becomes a 1,1 URL error: no
                        // toast, listeners told, queue advanced.
                        handler.sendMessage(handler.obtainMessage(TASK_GETURL_ERROR, 1, 1, sqlDownLoadInfo1));
                    }

                    @Override
                    public void onFinished() {
                        LLog.w("bcf", "DownLoader--下载地址--完成--getSoftUrl--SoftCode=" + sqlDownLoadInfo1.getFileName() + "--isDownLanguage=" + isDownLanguage);
                        // Runs after success, error or cancel, and frees the file name for a later
                        // URL request.
                        httpMap.remove(sqlDownLoadInfo1.getFileName());
                        cancelableUrlHashMap.remove(sqlDownLoadInfo1.getFileName());
                    }
                });
        // Stored after the request call returns, so stopDownLoad can cancel it until onFinished
        // removes it.
        cancelableUrlHashMap.put(sqlDownLoadInfo1.getFileName(), cancelableGetUrl);
    }

    //先下载前面的包，再下载后面的包
    private void downloadSoft(List<SQLDownLoadInfo> sqlDownLoadInfoList, List<String> zipPaths, long allTotalSize, FileChannel fileChannel, boolean isDownLanguage, DownSoftCallBackListener downSoftCallBackListener) {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            SQLDownLoadInfo sqlDownLoadInfo = sqlDownLoadInfoList.get(0);
            LLog.w("bcf", "DownLoader--downloadSoft--fileName=" + sqlDownLoadInfo.getFileName() + "--taskId=" + sqlDownLoadInfo.getTaskID() + "--packageType=" + sqlDownLoadInfo.getPackageType() + "--allTotalSize=" + allTotalSize + "--localFileSize=" + sqlDownLoadInfo.getLocalFileSize() + "--isDownLanguage=" + isDownLanguage + "--preSize=" + DownLoadManager.preSize + "--preQueue=" + DownLoadManager.preQueue.size() + "--ThreadName=" + Thread.currentThread().getName());
            if (allTotalSize == 0) {
                boolean isPreFree = false;
                // preSize 0 means the preallocation slot is free and 1 means it is taken; the
                // check and the claim happen under the DownLoadManager class lock, so two jobs
                // cannot both claim it. A job that loses parks its arguments in preQueue.
                synchronized (DownLoadManager.class) {
                    if (DownLoadManager.preSize > 0) {
                        PreBean preBean = new PreBean(sqlDownLoadInfoList, zipPaths, allTotalSize, fileChannel, isDownLanguage, sqlDownLoadInfo, downSoftCallBackListener);
                        DownLoadManager.preQueue.offer(preBean);
                    } else {
                        DownLoadManager.preSize = 1;
                        isPreFree = true;
                    }
                }
                if (isPreFree) {
                    //需要计算allTotalSize，存储一次就够了
                    dealPreFileSize(sqlDownLoadInfoList, zipPaths, isDownLanguage, sqlDownLoadInfo, downSoftCallBackListener);
                }
            } else {
                downSoftFile(sqlDownLoadInfoList, zipPaths, allTotalSize, fileChannel, sqlDownLoadInfo, isDownLanguage, downSoftCallBackListener);
            }
        });
    }

    private void dealPreFileSize(List<SQLDownLoadInfo> sqlDownLoadInfoList, List<String> zipPaths, boolean isDownLanguage, SQLDownLoadInfo sqlDownLoadInfo, DownSoftCallBackListener downSoftCallBackListener) {
        // An existing temp file for this file name, sn and version is reused: its length becomes
        // the total, a read-write channel is opened, and the slot is released before downloading.
        // Otherwise the size is computed, a new file is preallocated with progress reported as
        // percent, and the result is renamed into place.
        boolean isTemExists = DownUtils.isTemExists(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn(), sqlDownLoadInfo.getVersion());
        if (isTemExists) {
            try {
                LLog.d("bcf", "DownLoader--dealPreFileSize--本地有临时存储文件--fileName=" + sqlDownLoadInfo.getFileName());
                File temFile = new File(DownUtils.getDownTemPath(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn(), sqlDownLoadInfo.getVersion()));
                if (temFile != null && temFile.exists()) {
                    long totalSize = temFile.length();
                    LLog.d("bcf", "DownLoader--dealPreFileSize--本地有临时存储文件--temFile=" + temFile.getPath() + "--totalSize=" + totalSize);
                    RandomAccessFile raf = new RandomAccessFile(temFile, "rw");
                    FileChannel fileChannel = raf.getChannel();
                    // Releases the slot and starts the next parked job before this one's transfer
                    // begins.
                    excutePreallocateQueue(sqlDownLoadInfo, false);
                    downSoftFile(sqlDownLoadInfoList, zipPaths, totalSize, fileChannel, sqlDownLoadInfo, isDownLanguage, downSoftCallBackListener);
                } else {
                    LLog.d("bcf", "DownLoader--dealPreFileSize--本地有临时存储文件--不存在");
                    excutePreallocateQueue(sqlDownLoadInfo, true);
                }
            } catch (Exception e) {
                LLog.d("bcf", "DownLoader--dealPreFileSize--本地有临时存储文件--错误");
                e.printStackTrace();
                excutePreallocateQueue(sqlDownLoadInfo, true);
            }
        } else {
            List<FirmwareDetailBean.DataBean.PackageInfo> packageInfos = GsonUtils.fromJson(sqlDownLoadInfo.getJsonPackageType(), new TypeToken<List<FirmwareDetailBean.DataBean.PackageInfo>>() {
            }.getType());
            if (packageInfos != null) {
                // The size comes from the package list saved on the record, less what already
                // exists locally (getLocalFileSize), for the language or full mode.
                long finalAllTotalSize = DownUtils.getCalcSubPackageInfoSize(packageInfos, sqlDownLoadInfo.getLocalFileSize(), isDownLanguage, sqlDownLoadInfo);
                boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_FILE_SWITCH_PRE", false);
                LLog.d("bcf", "DownLoader--dealPreFileSize--开始预分配存储--fileName=" + sqlDownLoadInfo.getFileName() + "--finalAllTotalSize=" + finalAllTotalSize + "--转换大小=" + Utils.convertFileSize(finalAllTotalSize) + "--是否关闭预占用isSwitch=" + isSwitch + "--TheadName=" + Thread.currentThread().getName());
                // Registered before preallocation. If the entry is gone when preallocation
                // returns, the result is not used and the slot is released as an error.
                DownLoadManager.preHashMap.put(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo);
                // The percent callback feeds onAnalyzing, which runs on this pool thread rather
                // than the handler thread.
                boolean isCreateSuccess = DownUtils.preallocateFileSize(finalAllTotalSize, sqlDownLoadInfo, (percent) -> {
                    LLogNoWrite.w("bcf", "DownLoader--dealPreFileSize--percent=" + percent + "--fileName=" + sqlDownLoadInfo.getFileName());
                    onAnalyzing(sqlDownLoadInfo, percent);
                });
                LLog.w("bcf", "DownLoader--dealPreFileSize--预占用" + (isCreateSuccess ? "成功" : "失败"));
                if (isCreateSuccess) {
                    if (DownLoadManager.preHashMap.containsKey(sqlDownLoadInfo.getFileName())) {
                        DownLoadManager.preHashMap.remove(sqlDownLoadInfo.getFileName());
                        String temPath = DownUtils.getDealTemPath(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn());
                        // The finished temp file is renamed to fileName_version.tem, and the file
                        // at getDownTemPath must then exist before a channel is opened on it.
                        String newTemName = sqlDownLoadInfo.getFileName() + "_" + sqlDownLoadInfo.getVersion() + ".tem";
                        boolean isRename = FileUtils.rename(temPath, newTemName);
                        LLog.w("bcf", "DownLoader--dealPreFileSize--下载预分配存储成功--isRename=" + isRename + "--fileName=" + sqlDownLoadInfo.getFileName() + "--newName=" + newTemName + "--temPath=" + temPath);
                        if (isRename) {
                            File temFile = new File(DownUtils.getDownTemPath(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn(), sqlDownLoadInfo.getVersion()));
                            if (temFile != null && temFile.exists()) {
                                try {
                                    RandomAccessFile raf = new RandomAccessFile(temFile, "rw");
                                    FileChannel fileChannel = raf.getChannel();
                                    excutePreallocateQueue(sqlDownLoadInfo, false);
                                    LLog.d("bcf", "DownLoader--dealPreFileSize--下载预分配存储成功--2");
                                    downSoftFile(sqlDownLoadInfoList, zipPaths, finalAllTotalSize, fileChannel, sqlDownLoadInfo, isDownLanguage, downSoftCallBackListener);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    excutePreallocateQueue(sqlDownLoadInfo, true);
                                    LLog.d("bcf", "DownLoader--dealPreFileSize--预占用文件异常");
                                }
                            } else {
                                excutePreallocateQueue(sqlDownLoadInfo, true);
                                LLog.d("bcf", "DownLoader--dealPreFileSize--预占用文件不存在");
                            }
                        } else {
                            excutePreallocateQueue(sqlDownLoadInfo, true);
                            // A failed rename deletes the working temp file so the next attempt
                            // preallocates again.
                            DownUtils.deleteDealTemFile(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn());
                            LLog.d("bcf", "DownLoader--dealPreFileSize--开始预分配存储--preHashMap--重命名失败");
                        }
                    } else {
                        excutePreallocateQueue(sqlDownLoadInfo, true);
                        LLog.d("bcf", "DownLoader--dealPreFileSize--开始预分配存储--preHashMap--不在集合当中管理");
                    }
                } else {
                    // On failure the working file is removed, the slot released, the error posted
                    // and a dialog event sent with the space needed. Example: a 1 GiB job shows
                    // 1,073,741,824 + 524,288,000 = 1,598,029,824 bytes, formatted.
                    DownUtils.deleteDealTemFile(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn());
                    LLog.d("bcf", "DownLoader--dealPreFileSize--开始预分配存储失败--fileName=" + sqlDownLoadInfo.getFileName());
                    excutePreallocateQueue(sqlDownLoadInfo, true);
                    handler.sendMessage(handler.obtainMessage(TASK_PREALLOCATE_ERROR, 0, 0, sqlDownLoadInfo));
                    String convertAllTotalSize = Utils.convertFileSize(finalAllTotalSize + OVERSIZE);
                    EventBus.getDefault().post(new EBConstants(EBConstants.EB_DOWN_SHOW_DIALOG_ERROR, convertAllTotalSize));
                }
            } else {
                // No stored package list means no size can be computed; the slot is released and
                // the queue moved on.
                LLog.d("bcf", "DownLoader--dealPreFileSize--packageInfos is null");
                excutePreallocateQueue(sqlDownLoadInfo, true);
            }
        }
    }

    /**
     * Always frees the preallocation slot. On error it only advances the manager's main queue. On
     * success it takes the next parked job, whose stored total is 0, so that job goes back through
     * the gate in downloadSoft and claims the slot itself. Nothing else happens if no manager
     * exists.
     */
    private void excutePreallocateQueue(SQLDownLoadInfo sqlDownLoadInfo, boolean isError) {
        LLog.w("bcf", "DownLoader--excutePreallocateQueue--isError=" + isError + "--TheadName=" + Thread.currentThread().getName() + "--fileName=" + sqlDownLoadInfo.getFileName() + "--preSize=" + DownLoadManager.preSize);
        DownLoadManager.preSize = 0;
        DownLoadManager downLoadManager = DownLoadService.getDownLoadManager();
        if (downLoadManager != null) {
            if (isError) {
                excuteQueue(sqlDownLoadInfo);
            } else {
                //预分配存储队列开始轮询
                LLog.w("bcf", "DownLoader--excutePreallocateQueue--preQueue=" + DownLoadManager.preQueue.size() + "--fileName=" + sqlDownLoadInfo.getFileName() + "--preSize=" + DownLoadManager.preSize);
                PreBean preBean = DownLoadManager.preQueue.poll();
                if (preBean != null) {
                    downloadSoft(preBean.getSqlDownLoadInfoList(), preBean.getZipPaths(), preBean.getAllTotalSize(), preBean.getFileChannel(), preBean.isDownLanguage(), preBean.getDownSoftCallBackListener());
                }
            }
        }
    }

    /**
     * Downloads the head package, unless a matching verified zip is already on disk. Data goes to
     * the extensionless path from getDownFilePath and is renamed to the same path plus ".zip" on
     * success. The softMap check and the database save come just before the transfer starts.
     */
    private void downSoftFile(List<SQLDownLoadInfo> sqlDownLoadInfoList, List<String> zipPaths,
                              long allTotalSize, FileChannel fileChannel,
                              SQLDownLoadInfo sqlDownLoadInfo, boolean isDownLanguage,
                              DownSoftCallBackListener downSoftCallBackListener) {
        // A verified local zip continues the chain inside checkLocalZip, so this package's
        // transfer is skipped.
        boolean isZipExists = checkLocalZip(sqlDownLoadInfoList, zipPaths, allTotalSize, fileChannel, sqlDownLoadInfo, isDownLanguage, downSoftCallBackListener);
        if (isZipExists) {
            return;
        }
        RequestParams params = new RequestParams();
        // ParamsUtils builds the request URL from the stored URL and fills params as it does so.
        String url = ParamsUtils.getDownFileUrl(params, sqlDownLoadInfo.getUrl());
        String downFilePath = getDownFilePath(sqlDownLoadInfo);
        sqlDownLoadInfo.setFilePath(downFilePath + ".zip");
        LLog.w("bcf", "DownLoader--downSoftFile--下载文件路径--downFilePath=" + downFilePath + "--filePath=" + sqlDownLoadInfo.getFilePath() + "--TheadName=" + Thread.currentThread().getName());
        //判空
        File downFile = new File(downFilePath);
        // An existing file at the download path is only logged, not deleted, so the auto-resume
        // setting below can continue from it.
        if (downFile != null && downFile.exists()) {
            LLog.w("bcf", "DownLoader--downSoftFile--文件已存在--fileName=" + sqlDownLoadInfo.getFileName());
        }
        params.setSaveFilePath(downFilePath);//目标文件路径。如果未指定文件名，则会从地址获取。或服务的响应头中获取
        params.setAutoResume(true);//支持断点下载文件
        boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_DOWN_POOL_SIZE", false);
        LLog.w("bcf", "DownLoader--downSoftFile--开启下载线程数--isSwitch=" + isSwitch);
        if (isSwitch) {
            params.setExecutor(new PriorityExecutor(DOWN_POOL_SIZE, true));//设置线程池
        } else {
            params.setExecutor(new PriorityExecutor(RECONNECTS_COUNT, true));//设置线程池
        }
        params.setUri(url);//请求地址软件包地址
        params.setCancelFast(true);//是否可以被立即停止
        params.setAutoRename(false);// false: the file stays at downFilePath, the path RenameFile moves
        params.setMaxRetryCount(RECONNECTS_COUNT);//最大重试次数
        params.setConnectTimeout(60 * 1000);//设置超时时间60s
        params.setReadTimeout(60 * 1000);
        params.setLoadingUpdateMaxTimeSpan(600);//设置刷新时长
        // The key is the file name, so all packages of one software share it; this works because
        // the chain runs them one at a time.
        String key = getSoftMapKey(sqlDownLoadInfo);
        if (softMap.containsKey(key)) {
            LLog.w("bcf", "DownLoader--downSoftFile--重复下载--fileName=" + sqlDownLoadInfo.getFileName() + "--softMapKey=" + key);
            return;
        }
        // Marks the software as transferring, which also makes getSoftUrl ignore new URL requests
        // for it; the record is saved so an interrupted job can resume.
        softMap.put(key, sqlDownLoadInfo);
        saveDownloadInfo(sqlDownLoadInfo);
        LLog.w("bcf", "DownLoader--downSoftFile--开始下载文件--packageType=" + sqlDownLoadInfo.getPackageType() + "--softMapKey=" + key + "--downloadSoft=" + sqlDownLoadInfo.getFileName() + "--下载地址=" + sqlDownLoadInfo.getUrl());
        // The returned Cancelable is stored under the file name after this call so stopDownLoad
        // can cancel the transfer.
        Cancelable cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            // Set in onSuccess; onFinished closes the channel only when the package neither
            // succeeded nor is being retried, because on success the channel passes to the next
            // package or is closed in dealDownSuccess.
            private boolean isSucceeded;

            @Override
            public void onWaiting() {
                LLog.w("bcf", "DownLoader--downSoftFile--下载等待--onWaiting--");
            }

            @Override
            public void onStarted() {
                LLog.w("bcf", "DownLoader--downSoftFile--下载开始---onStarted");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Progress work runs on the pool. Once onSuccess or onFinished has removed the key
                // from softMap, late callbacks are ignored; the check and the truncation hold
                // softMap's lock, which the removals take too, so a callback that passed the check
                // is done with the file channel before the chain can close it.
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    LLogNoWrite.d("bcf", "DownLoader--onLoading--fileName=" + sqlDownLoadInfo.getFileName() + "--softMapKey=" + key + "--下载文件进度onLoading： " + current + "/" + total + "--进度=" + (long) (current * 100 / total) + "%" + "----allTotalSize=" + allTotalSize + "--packageType=" + sqlDownLoadInfo.getPackageType() + "--currentIndex=" + sqlDownLoadInfo.getCurrentIndex() + "--TheadName=" + Thread.currentThread().getName());
                    synchronized (softMap) {
                    if (softMap.containsKey(key)) {
                        //先进行存储优化
                        long downSize = DownUtils.getDownFileLength(sqlDownLoadInfo);//当前逻辑文件大小
                        if (downSize <= 0) {
                            downSize = current;
                        }
                        LLogNoWrite.w("bcf", "DownLoader--onLoading--在集合中--fileName=" + sqlDownLoadInfo.getFileName() + "--allTotalSize=" + allTotalSize + "--downSize=" + downSize);
                        long finalDownSize = downSize;
                        // The temp file is shrunk to fit the job total and what has been
                        // downloaded so far; code 0 means it worked, and any other code is treated
                        // as the temp file being gone.
                        DownUtils.dealTemFileSize(fileChannel, allTotalSize, downSize, sqlDownLoadInfo, (code) -> {
                            LLogNoWrite.d("bcf", "DownLoader--onLoading--根据已下载的大小调整文件大小--code=" + code + "--fileName=" + sqlDownLoadInfo.getFileName() + "--packageType=" + sqlDownLoadInfo.getPackageType() + "--ThreadName=" + Thread.currentThread().getName());
                            if (code == 0) {//下载存储成功，继续执行
                                long nowTime = System.currentTimeMillis();
                                LLogNoWrite.w("bcf", "DownLoader--onLoading--fileName=" + sqlDownLoadInfo.getFileName() + "--lastTime=" + lastTime + "--时间差=" + (nowTime - lastTime));
                                // lastTime starts at 0, so the first callback after launch always
                                // checks; after that, at most one check per 10 s across all
                                // downloaders.
                                if ((nowTime - lastTime > OVERTIME)) {//10s做一次可用空间判断
                                    lastTime = nowTime;
                                    long realSize = Utils.getAvailableExternalMemorySize();
                                    LLog.w("bcf", "DownLoader--onLoading--fileName=" + sqlDownLoadInfo.getFileName() + "--可用内存=" + realSize);
                                    // At or below 524,288,000 bytes free, the UI is told and this
                                    // transfer is cancelled; its onCancelled then posts TASK_STOP.
                                    if (realSize <= OVERSIZE) {
                                        LLog.w("bcf", "DownLoader--onLoading--内存不够524288000M--下载地址批量暂停拦截2--fileName=" + sqlDownLoadInfo.getFileName() + "--lastTime=" + lastTime + "--currentTimeMillis=" + nowTime);
                                        //内存不够了。
                                        EventBus.getDefault().post(new EBConstants(EBConstants.NOT_ENOUGH_MEMORY)); //通知上层
                                        //暂停下载对应内存
                                        stopDownLoad(sqlDownLoadInfo);
                                        return;
                                    }
                                }
                                // Checked on every progress callback, so a batch pause takes
                                // effect at the next update.
                                if (DownLoadService.ALL_STOP) {
                                    LLog.w("bcf", "DownLoader--onLoading--下载地址批量暂停拦截2--fileName=" + sqlDownLoadInfo.getFileName());
                                    //阻止继续下载，暂停
                                    stopDownLoad(sqlDownLoadInfo);
                                    return;
                                }
                                LLogNoWrite.w("bcf", "DownLoader--onLoading--finalDownSize=" + finalDownSize + "--fileName=" + sqlDownLoadInfo.getFileName());
                                sqlDownLoadInfo.setDownloadSize(finalDownSize);//下载大小
                                handler.sendMessage(handler.obtainMessage(TASK_PROGESS, sqlDownLoadInfo));
                            } else {//存储异常，则停止下载
                                // Cleared so onFinished does not retry; the stop cancels the
                                // transfer, and the message deletes the record and temp files.
                                sqlDownLoadInfo.setErrorEx(false);
                                stopDownLoad(sqlDownLoadInfo);
                                handler.sendMessage(handler.obtainMessage(TASK_TEM_FILE_DELETE, sqlDownLoadInfo));
                                TToast.shortToast(ArtiApp.getContext(), R.string.vehicle_software_download_failed);
                                LLog.w("bcf", "DownLoader--onLoading--下载文件失败--fileName=" + sqlDownLoadInfo.getFileName());
                            }
                        });
                    } else {
                        LLog.w("bcf", "DownLoader--onLoading--不在集合中--fileName=" + sqlDownLoadInfo.getFileName());
                    }
                    }
                });
            }

            @Override
            public void onSuccess(File result) {
                // Set before the hop to the pool, so onFinished, which does not wait for that
                // task, sees it and leaves the channel open.
                isSucceeded = true;
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    LLog.d("bcf", "DownLoader--onSuccess--fileName=" + sqlDownLoadInfo.getFileName() + "--softMapKey=" + key + "--TheadName=" + Thread.currentThread().getName());
                    synchronized (softMap) {
                        // Taken under the same lock as the onLoading check, so once it is removed,
                        // later progress callbacks skip the channel work.
                        softMap.remove(key);
                    }
                    if (!result.exists()) {
                        LLog.w("bcf", "DownLoader--onSuccess--下载文件失败--文件不存在");
                        downFileError();
                        return;
                    }
                    //重命名
                    boolean isRenameSuccess = RenameFile(sqlDownLoadInfo);
                    LLog.w("bcf", "DownLoader--onSuccess--文件下载成功--renameResult=" + isRenameSuccess + "--TheadName=" + Thread.currentThread().getName());
                    if (isRenameSuccess) {
                        //校验MD5
                        boolean isMd5CheckSuccess = DownUtils.checkDownFileMD5(sqlDownLoadInfo.getFilePath());
                        if (isMd5CheckSuccess) {
                            // Listeners see this package reach 100% before the chain moves on.
                            handler.sendMessage(handler.obtainMessage(TASK_PROGESS_SUCCESS, sqlDownLoadInfo));
                            dealDownSuccess(sqlDownLoadInfoList, zipPaths, allTotalSize, fileChannel, sqlDownLoadInfo, isDownLanguage, downSoftCallBackListener);
                        } else {
                            // An MD5 mismatch is also reported to the vehicle-feedback helper with
                            // code 7 and this file name.
                            Utils.delVehicleFeedback(mContext, "del_vehicle_feedback", 7, sqlDownLoadInfo.getFileName());
                            LLog.w("bcf", "DownLoader--onSuccess--下载文件失败--文件MD5校验失败");
                            downFileError();
                        }
                    } else {
                        LLog.w("bcf", "DownLoader--onSuccess--下载文件失败--文明重命名失败");
                        downFileError();
                    }
                });

            }

            // Treats the whole job as corrupt: it empties the software's download folder, deletes
            // the resume and finished-state records, and clears the cached path maps so the next
            // run downloads again. It then closes the channel and posts TASK_DOWN_FILE_DELETE,
            // whose handler deletes the record and temp file again and advances the queue.
            private void downFileError() {
                TToast.shortToast(ArtiApp.getContext(), R.string.vehicle_software_download_failed);
                String downPath = FolderUtil.getDownloadPath(sqlDownLoadInfo.getSn()) + sqlDownLoadInfo.getFileName() + "/";//下载的文件夹路径
                LLog.w("bcf", "DownLoader--downFileError--删除文件--downPath=" + downPath);
                FileUtils.deleteFilesInDir(downPath);
                DownLoadDBUtils.deleteDownLoadInfo(sqlDownLoadInfo);
                DownFileStateUtils.deleteDownFileStateBean(sqlDownLoadInfo);

                //清空路径，下次重新下载
                if (SoftDownloadService.hashMap != null) {
                    VehicleSoftBean.Records records = SoftDownloadService.hashMap.get(sqlDownLoadInfo.getFileName());
                    if (records != null) {
                        LLog.w("bcf", "DownLoader--downFileError--records");
                        records.getHashMap().clear();
                        records.getZipHashMap().clear();//清空，确保下次重新下载
                    }
                }
                closeFileChannel(fileChannel);
                handler.sendMessage(handler.obtainMessage(TASK_DOWN_FILE_DELETE, sqlDownLoadInfo));
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LLog.w("bcf", "DownLoader--下载错误--fileName=" + sqlDownLoadInfo.getFileName() + "--onError线程数=" + throwable.getMessage() + "--TheadName=" + Thread.currentThread().getName());
                sqlDownLoadInfo.setErrorEx(true);
                boolean isConnect = NetworkUtil.isConnected(mContext);
                if (!isConnect || sqlDownLoadInfo.getCount() >= RECONNECTS_COUNT || "Not Found".equalsIgnoreCase(throwable.getMessage())) {
                    sqlDownLoadInfo.setErrorEx(false);
                    stopDownLoad(sqlDownLoadInfo);
                    handler.sendMessage(handler.obtainMessage(TASK_STOP, sqlDownLoadInfo));
                    if ("Not Found".equalsIgnoreCase(throwable.getMessage())) {
                        TToast.shortToast(ArtiApp.getContext(), R.string.vehicle_software_download_failed);
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancel, whether from stopDownLoad, a pause or low storage, notifies a stop and
                // saves the record again for resume.
                cex.printStackTrace();
                LLog.d("bcf", "DownLoader--onCancelled--fileName=" + sqlDownLoadInfo.getFileName() + "--下载文件取消--onCancelled线程数= " + cex.getMessage());
                handler.sendMessage(handler.obtainMessage(TASK_STOP, sqlDownLoadInfo));
                saveDownloadInfo(sqlDownLoadInfo);
            }

            @Override
            public void onFinished() {
                LLog.e("bcf", "DownLoader--onFinished--" + "线程数=" + sqlDownLoadInfo.getFileName() + "--packageType=" + sqlDownLoadInfo.getPackageType() + "--softMapKey=" + key);
                synchronized (softMap) {
                    softMap.remove(key);
                }
                cancelableHashMap.remove(sqlDownLoadInfo.getFileName());
                if (downSoftCallBackListener != null) {
                    downSoftCallBackListener.callBack(0, sqlDownLoadInfo);
                }
                if (sqlDownLoadInfo.isErrorEx() && sqlDownLoadInfo.getCount() < RECONNECTS_COUNT) {
                    sqlDownLoadInfo.setCount(sqlDownLoadInfo.getCount() + 1);//下载出错，重试
                    sqlDownLoadInfo.setErrorEx(false);
                    LLog.w("bcf", "DownLoader--onError线程数--下载失败重复下载Count=" + sqlDownLoadInfo.getCount() + "--fileName=" + sqlDownLoadInfo.getFileName() + "--url=" + sqlDownLoadInfo.getUrl());
                    // The list still starts with the failed package, and allTotalSize is normally
                    // non-zero here, so downloadSoft goes straight back to downSoftFile.
                    downloadSoft(sqlDownLoadInfoList, zipPaths, allTotalSize, fileChannel, isDownLanguage, downSoftCallBackListener);
                } else if (!isSucceeded) {
                    closeFileChannel(fileChannel);
                }
            }
        });
        cancelableHashMap.put(sqlDownLoadInfo.getFileName(), cancelable);
    }

    /**
     * The key is the file name alone, the same key getSoftUrl and stopDownLoad use when they look
     * at softMap.
     */
    private String getSoftMapKey(SQLDownLoadInfo sqlDownLoadInfo) {
        String softCode = sqlDownLoadInfo.getFileName();
        LLog.w("bcf", "DownLoader--getSoftMapKey--softMapKey=" + softCode);
        return softCode;
    }

    /**
     * Accepts null, and prints then swallows close errors; several paths may call it on the same
     * channel, and closing an already closed channel has no effect.
     */
    private void closeFileChannel(FileChannel fileChannel) {
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检验本地是否依然存在zip包
     */
    private boolean checkLocalZip(List<SQLDownLoadInfo> sqlDownLoadInfoList, List<String> zipPaths, long allTotalSize, FileChannel fileChannel, SQLDownLoadInfo sqlDownLoadInfo, boolean isDownLanguage, DownSoftCallBackListener downSoftCallBackListener) {
        LLog.w("bcf", "DownLoader--checkLocalZip--softCode=" + sqlDownLoadInfo.getFileName() + "--sn=" + sqlDownLoadInfo.getSn() + "--version=" + sqlDownLoadInfo.getVersion() + "--packageType=" + sqlDownLoadInfo.getPackageType());
        List<String> zipList = DownUtils.getDownFilePaths(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getSn());
        LLog.w("bcf", "DownLoader--checkLocalZip--zipList=" + zipList.size() + "--ThredName=" + Thread.currentThread().getName());
        for (String zipStr : zipList) {
            LLog.w("bcf", "DownLoader--checkLocalZip--zipStr=" + zipStr + "--version=" + sqlDownLoadInfo.getVersion() + "--packageType=" + sqlDownLoadInfo.getPackageType());
            File zipFile = new File(zipStr);
            String[] array = DownUtils.getZipArray(sqlDownLoadInfo.getFileName(), zipStr);
            LLog.w("bcf", "DownLoader--checkLocalZip--array=" + GsonUtils.toJson(array) + "--packageType=" + sqlDownLoadInfo.getPackageType());
            if (array.length == 5) {
                if (array[0].equalsIgnoreCase(sqlDownLoadInfo.getVersion())
                        && array[1].equalsIgnoreCase(String.valueOf(sqlDownLoadInfo.getPackageType()))
                        && array[2].equalsIgnoreCase(LanguageUtil.getCurrentLanguage())
                        && array[3].equalsIgnoreCase(String.valueOf(sqlDownLoadInfo.getCurrentIndex()))
                        && array[4].equalsIgnoreCase(String.valueOf(sqlDownLoadInfo.getCurrentFunctionMask()))) {
                    //校验MD5，错误就删除
                    boolean isMd5CheckSuccess = DownUtils.checkDownFileMD5(zipStr);
                    if (isMd5CheckSuccess) {
                        LLog.w("bcf", "DownLoader--checkLocalZip--校验通过--packageType=" + sqlDownLoadInfo.getPackageType());
                        sqlDownLoadInfo.setFilePath(zipStr);
                        sqlDownLoadInfo.setDownloadSize(sqlDownLoadInfo.getFileSize());
                        // The downloader's main record takes this package's size as both
                        // downloaded and total, so listeners reading it see the package as
                        // complete.
                        getSQLDownLoadInfo().setDownloadSize(sqlDownLoadInfo.getFileSize());
                        getSQLDownLoadInfo().setFileSize(sqlDownLoadInfo.getFileSize());
                        // No callback is given, so the result of this trim is not checked.
                        DownUtils.dealTemFileSize(fileChannel, allTotalSize, sqlDownLoadInfo.getFileSize(), sqlDownLoadInfo, null);
                        handler.sendMessage(handler.obtainMessage(TASK_PROGESS_SUCCESS, sqlDownLoadInfo));
                        dealDownSuccess(sqlDownLoadInfoList, zipPaths, allTotalSize, fileChannel, sqlDownLoadInfo, isDownLanguage, downSoftCallBackListener);
                        return true;
                    } else {
                        FileUtils.delete(zipFile);
                        LLog.d("bcf", "DownLoader--checkLocalZip--MD5校验不通过--packageType=" + sqlDownLoadInfo.getPackageType());
                    }
                }
            } else {
                LLog.d("bcf", "DownLoader--checkLocalZip--array长度问题--packageType=" + sqlDownLoadInfo.getPackageType());
            }
        }
        LLog.d("bcf", "DownLoader--checkLocalZip--校验不通过--packageType=" + sqlDownLoadInfo.getPackageType());
        return false;
    }

    /**
     * Records this package's zip, drops it from the head, and either starts the next package with
     * the remaining total or ends the job. Example: a 300 MB total and a 120 MB first package
     * leave 180 MB for the next.
     */
    private void dealDownSuccess(List<SQLDownLoadInfo> sqlDownLoadInfoList, List<String> zipPaths, long allTotalSize, FileChannel fileChannel, SQLDownLoadInfo sqlDownLoadInfo, boolean isDownLanguage, DownSoftCallBackListener downSoftCallBackListener) {
        //如果是分包下载，准备下一个下载
        zipPaths.add(sqlDownLoadInfo.getFilePath());
        sqlDownLoadInfoList.remove(0);
        if (!sqlDownLoadInfoList.isEmpty()) {
            // Posts TASK_START for the next package and updates the main record's task id and type
            // before its transfer begins.
            downFilePre(sqlDownLoadInfoList);
            LLog.d("bcf", "DownLoader--dealDownSuccess--allTotalSize=" + allTotalSize + "--fileSize=" + sqlDownLoadInfo.getFileSize());
            downloadSoft(sqlDownLoadInfoList, zipPaths, (allTotalSize - sqlDownLoadInfo.getFileSize()), fileChannel, isDownLanguage, downSoftCallBackListener);
        } else {//全部下载成功，停止下载
            // The last package's record carries the full zip list; the handler saves it as the
            // finished state that start() checks next time.
            closeFileChannel(fileChannel);
            sqlDownLoadInfo.setZipPaths(zipPaths);
            handler.sendMessage(handler.obtainMessage(TASK_SUCCESS, sqlDownLoadInfo));
        }
    }

    /**
     * 暂停下载
     */
    public void stop(SQLDownLoadInfo sqlDownLoadInfo1) {
        // Cancels whichever step is active for the main record, either the URL request or the
        // transfer, and marks the job as not downloading.
        LLog.w("bcf", "DownLoader--stop--暂停下载--stopDownLoad--停止所有下载任务7--切换sn----1=" + sqlDownLoadInfo1.getFileName());
        stopDownLoad(sqlDownLoadInfo1);
        ondownload = false;
    }

    /**
     * 设置下载进度监听
     */
    public void setDownLoadListener(String id, DownLoadListener l) {
        // A null listener removes the id instead of storing null.
        if (l == null) {
            removeDownLoadListener(id);
            return;
        }
        synchronized (listenerMap) {
            listenerMap.put(id, l);
        }
    }

    /**
     * 删除下载进度监听
     */
    public void removeDownLoadListener(String id) {
        // Removes nothing if the id is absent.
        synchronized (listenerMap) {
            if (listenerMap.containsKey(id)) {
                listenerMap.remove(id);
            }
        }
    }

    public void deleteDBBySqlDownLoadInfo(SQLDownLoadInfo local) {
        // Runs on the pool: the database record is deleted first, then the download folder is
        // emptied.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            //删除数据库中的数据和临时文件
            LLog.w("bcf", "DownLoader--deleteDBBySqlDownLoadInfo--删除本地下载数据和临时文件--fileName=" + local.getFileName() + "--packageType=" + local.getPackageType() + "--currentIndex=" + local.getCurrentIndex() + "--currentFunctionMask=" + local.getCurrentFunctionMask() + "--ThreadName=" + Thread.currentThread().getName());
            DownLoadDBUtils.deleteDownLoadInfo(local);
            deleteTemFileBySqlDownLoadInfo(local);
        });
    }

    public void deleteTemFileBySqlDownLoadInfo(SQLDownLoadInfo local) {
        try {
            String sn = local.getSn();
            String softCode = local.getFileName();
            LLog.e("bcf", "DownLoader--deleteTemFileBySqlDownLoadInfo--sn=" + sn + "--softCode=" + softCode + "--version=" + local.getVersion() + "--packageType=" + local.getPackageType() + "--language=" + local.getLanguage() + "--currentIndex=" + local.getCurrentIndex() + "--currentFunctionMask=" + local.getCurrentFunctionMask());
            // Empties the software's whole download folder, including every package and version
            // kept there; the folder itself stays. Any exception is printed and swallowed.
            String downPath = FolderUtil.getDownloadPath(sn) + softCode + "/";//下载的文件夹路径
            LLog.e("bcf", "DownLoader--deleteTemFileBySqlDownLoadInfo--downPath=" + downPath);
            File downPathFile = new File(downPath);
            if (downPathFile != null && downPathFile.exists()) {
                FileUtils.deleteFilesInDir(downPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopDownLoad(SQLDownLoadInfo sqlDownLoadInfo) {
        LLog.w("bcf", "DownLoader--stopDownLoad--停止所有下载任务9--fileName=" + sqlDownLoadInfo.getFileName() + "--taskId=" + sqlDownLoadInfo.getTaskID() + "--fileSize=" + sqlDownLoadInfo.getFileSize() + "--packageType=" + sqlDownLoadInfo.getPackageType());
        // A pending URL request takes priority: it is cancelled, and the method returns without
        // touching any transfer, since none has started while the URL step is in flight.
        Cancelable cancelableGetUrl = cancelableUrlHashMap.get(sqlDownLoadInfo.getFileName());
        if (cancelableGetUrl != null) {
            LLog.w("bcf", "DownLoader--stopDownLoad--停止所有下载任务10--停止获取下载地址=--fileName=" + sqlDownLoadInfo.getFileName());
            cancelableGetUrl.cancel();
            return;
        } else if (!TextUtils.isEmpty(sqlDownLoadInfo.getTaskID())) {
            com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable = cancelableHashMap.get(sqlDownLoadInfo.getFileName());
            //取消下载
            SQLDownLoadInfo sqlDownLoadInfo1 = softMap.get(sqlDownLoadInfo.getFileName());
            if (sqlDownLoadInfo1 != null) {
                LLog.w("bcf", "DownLoader--stopDownLoad--停止所有下载任务12--fileName=" + sqlDownLoadInfo1.getFileName() + "--taskId=" + sqlDownLoadInfo1.getTaskID() + "--fileSize=" + sqlDownLoadInfo.getFileSize() + "--packageType=" + sqlDownLoadInfo1.getPackageType());
                sqlDownLoadInfo = sqlDownLoadInfo1;
            }
            if (cancelable != null) {
                LLog.w("bcf", "DownLoader--stopDownLoad--停止所有下载任务11--fileName=" + sqlDownLoadInfo.getFileName() + "--taskid=" + sqlDownLoadInfo.getTaskID() + "--fileName=" + sqlDownLoadInfo.getFileName() + "--isCancel=" + cancelable.isCancelled());
                // Removed before cancel, so a second stop finds nothing. The cancel leads to
                // onCancelled, which posts TASK_STOP and saves the record.
                cancelableHashMap.remove(sqlDownLoadInfo.getFileName());
                cancelable.cancel();
            }
        }
    }

    private void excuteQueue(SQLDownLoadInfo sqlDownLoadInfo) {
        // Asks the service's manager to start the next queued job; with no manager it only logs.
        DownLoadManager downLoadManager = DownLoadService.getDownLoadManager();
        if (downLoadManager != null) {
            LLog.e("bcf", "DownLoader--excuteQueue--fileName=" + sqlDownLoadInfo.getFileName());
            downLoadManager.startDownQueue();
        } else {
            LLog.e("bcf", "DownLoader--excuteQueue--manager is null");
        }
    }

    private String getDownFilePath(SQLDownLoadInfo sqlDownLoadInfo) {
        // Builds the in-progress path from six fields, e.g. fileName "ABC", version "V1", type 3,
        // language "en", index 2, mask "5" give "<download dir>/ABC/ABC_V1_3_en_2_5". Because the
        // current language is part of the name, a language change gives a different path.
        return FolderUtil.getDownloadPath(sqlDownLoadInfo.getSn())
                + sqlDownLoadInfo.getFileName()
                + "/"
                + sqlDownLoadInfo.getFileName()
                + "_" + sqlDownLoadInfo.getVersion()
                + "_" + sqlDownLoadInfo.getPackageType()
                + "_" + LanguageUtil.getCurrentLanguage()
                + "_" + sqlDownLoadInfo.getCurrentIndex()
                + "_" + sqlDownLoadInfo.getCurrentFunctionMask();
    }


    private void saveDownloadInfo(SQLDownLoadInfo sqlDownLoadInfo) {
        // Runs on the pool and writes only when breakpoint support is on; otherwise nothing is
        // saved for resume.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            LLog.d("bcf",
                    "DownLoader--保存数据信息--"
                            + "--threadName="
                            + Thread.currentThread().getName()
                            + "--下载的size=fileSize=" + sqlDownLoadInfo.getFileSize() + "");
            if (isSupportBreakpoint) {
                DownLoadDBUtils.saveDownLoadInfo(sqlDownLoadInfo);
            }
        });
    }

    private void startNotice() {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener l : listenerMap.values()) {
                // Reports the main record, not a per-package one.
                l.onStart(getSQLDownLoadInfo());
            }
        }

    }

    /**
     * Runs on the handler thread and reads listenerMap directly.
     */
    private void onProgressNotice(SQLDownLoadInfo sqlDownLoadInfo) {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener l : listenerMap.values()) {
                l.onProgress(sqlDownLoadInfo, isSupportBreakpoint);
            }
        }
    }

    /**
     * Called from the preallocation pool thread, so it copies the listeners under listenerMap's
     * lock and then iterates the copy.
     */
    private void onAnalyzing(SQLDownLoadInfo sqlDownLoadInfo, int percent) {
        List<DownLoadListener> listeners;
        synchronized (listenerMap) {
            listeners = new ArrayList<>(listenerMap.values());
        }
        if (!listeners.isEmpty()) {
            for (DownLoadListener l : listeners) {
                l.onAnalyzing(sqlDownLoadInfo, percent);
            }
        }
    }

    private void onProgressSuccess(SQLDownLoadInfo sqlDownLoadInfo) {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener l : listenerMap.values()) {
                l.onProgressSuccess(sqlDownLoadInfo);
            }
        }
    }

    private void stopNotice(SQLDownLoadInfo sqlDownLoadInfo) {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener l : listenerMap.values()) {
                l.onStop(sqlDownLoadInfo, isSupportBreakpoint);
            }
        }
    }

    private void errorNotice(SQLDownLoadInfo sqlDownLoadInfo, int what) {
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener l : listenerMap.values()) {
                l.onError(sqlDownLoadInfo, what);
            }
        }

        // Called after errors as well, so onTaskSeccess signals that the task ended, not that it
        // succeeded.
        if (downloadsuccess != null)
            downloadsuccess.onTaskSeccess(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getDownType());
    }

    private void successNotice(SQLDownLoadInfo sqlDownLoadInfo) {
        LLog.w("bcf", "DownLoader--successNotice--下载成功1--listenerMap=" + listenerMap.size());
        if (!listenerMap.isEmpty()) {
            LLog.w("bcf", "DownLoader--successNotice--下载成功2");
            for (DownLoadListener l : listenerMap.values()) {
                LLog.w("bcf", "DownLoader--successNotice--下载成功3");
                l.onSuccess(sqlDownLoadInfo);
            }
        }
        if (downloadsuccess != null)
            downloadsuccess.onTaskSeccess(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getDownType());
    }

    private void urlErrorNotice(SQLDownLoadInfo sqlDownLoadInfo, int what) {
        LLog.w("bcf", "DownLoader--urlErrorNotice---fileName=" + sqlDownLoadInfo.getFileName() + "--what=" + what);
        if (!listenerMap.isEmpty()) {
            for (DownLoadListener l : listenerMap.values()) {
                l.onUrlError(sqlDownLoadInfo, what);
            }
        }
        if (downloadsuccess != null)
            downloadsuccess.onTaskSeccess(sqlDownLoadInfo.getFileName(), sqlDownLoadInfo.getDownType());
    }

    /**
     * Moves the finished download into place: an old file at the ".zip" path is deleted, its
     * parent directory is created if missing, and the extensionless in-progress file is renamed to
     * it. Returns the renameTo result; filePath must already have been set by downSoftFile.
     */
    public boolean RenameFile(SQLDownLoadInfo sqlDownLoadInfo) {
        // 重命名前，若目标文件已存在，先删除
        File openold = new File(sqlDownLoadInfo.getFilePath());
        if (openold.exists()) {
            openold.delete();
        }
        File oldFile = new File(getDownFilePath(sqlDownLoadInfo));//正在下载中的路径
        //下载完成后的路径
        String filePath = sqlDownLoadInfo.getFilePath();
        LLog.w("bcf", "DownLoader--RenameFile--下载完成路径filePath=" + filePath + "--正在下载路径oldFile--filePath=" + oldFile.getPath());
        // Takes the parent directory from the text before the last '/'.
        String newFileStr = filePath.substring(0, filePath.lastIndexOf("/"));
        LLog.w("bcf", "DownLoader--RenameFile--filePath=" + newFileStr);
        File newFile = new File(newFileStr);
        if (!newFile.exists()) {
            newFile.mkdirs(); // 创建目录
        }
        return oldFile.renameTo(openold);
    }

    public SQLDownLoadInfo getSQLDownLoadInfo() {

        return sqlDownLoadInfo;
    }

    /**
     * Reflects ondownload, which is true from URL return until success or stop.
     */
    public boolean isDownLoading() {
        return ondownload;
    }

    /**
     * Single end-of-task hook that receives the file name and the record's download type after an
     * error, a URL failure or a success.
     */
    public interface DownLoadSuccess {

        void onTaskSeccess(String TaskName, int downtype);
    }

    public void setDownLodSuccesslistener(DownLoadSuccess downloadsuccess) {
        this.downloadsuccess = downloadsuccess;
    }

    /**
     * Affects only later saves and listener calls; records already written are left unchanged.
     */
    public void setSupportBreakpoint(boolean isSupportBreakpoint) {
        this.isSupportBreakpoint = isSupportBreakpoint;
    }
}
