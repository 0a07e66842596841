/*
 * Queues, runs and cancels software-package downloads, capping how many run at once at
 * SoftDownloadService.getQueueCount(). addTask turns a software record into an SQLDownLoadInfo and
 * hands it to dealDownTask, which either starts a DownLoader at once or parks the info in
 * taskQueue; startDownQueue frees a slot and pulls the next waiting info. Every DownLoader shares
 * this manager's handler thread and four maps by reference, and the success listener prunes
 * finished loaders from taskList. Waiting work can also sit in the static preQueue and preHashMap,
 * and the stop methods gather infos from these stores and post them in an EventBus STOP_QUEUE
 * event. downWaitingExist reports which stage a soft code is in.
 */
package com.dorritro.diag.topscan.tab.download;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;
import com.dorritro.diag.topscan.tab.download.bean.PreBean;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.db.DownLoadDBUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.SoftDownUtils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * Central owner of download state; downSize and taskQueue together enforce the concurrency cap, so
 * both must change through dealDownTask and startDownQueue.
 */
public class DownLoadManager {

    private static final String TAG = "DownLoadManager";

    /**
     * Passed to each DownLoader built in startDownFileQueue and to recoverData on a user change.
     */
    private Context mycontext;

    /**
     * Created and started once in init, then handed to every DownLoader this manager builds.
     */
    private HandlerThread handlerThread;

    /**
     * Loaders that were started or restored; a copy-on-write list lets stopTask and stopAllTask
     * iterate while the success listener removes entries, since iteration works on a snapshot.
     */
    private CopyOnWriteArrayList<DownLoader> taskList = new CopyOnWriteArrayList<DownLoader>();

    /**
     *public类型的下载成功监听
     */
    private DownLoader.DownLoadSuccess downloadsuccessListener = null;

    // 排队等待下载的任务
    private LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();

    // 预占用队列
    public static LinkedBlockingQueue<PreBean> preQueue = new LinkedBlockingQueue<>();

    // 预占用数量
    public static int preSize = 0;

    // 等待中的集合
    public static HashMap<String, SQLDownLoadInfo> preHashMap = new HashMap<>();

    /**
     * Shared by reference with every DownLoader; isDown counts any entry as active download work.
     */
    private HashMap<String, SQLDownLoadInfo> httpMap = new HashMap<>();

    /**
     * Shared with every DownLoader; a non-empty map makes isDown return true.
     */
    private HashMap<String, Callback.Cancelable> cancelableUrlHashMap = new HashMap<>();

    /**
     * Shared with every DownLoader through the constructor.
     */
    private HashMap<String, Callback.Cancelable> cancelableHashMap = new HashMap<>();

    /**
     * Keyed by soft code (see downSoftMapExist) and shared with every DownLoader; a hit in
     * downWaitingExist yields code 0.
     */
    private HashMap<String, SQLDownLoadInfo> softMap =  new HashMap<>();

    // 下载的个数
    public int downSize = 0;

    /**
     * Registered on each loader under the key "public"; setAllTaskListener updates it for existing
     * and later loaders.
     */
    private DownLoadListener alltasklistener;

    /**
     * Passed to each DownLoader's constructor; startDownFileQueue still forces breakpoint support
     * on afterwards.
     */
    private boolean isSupportBreakpoint;

    /**
     * Stamped on every info built by addTask; changeUser replaces it and reloads state for the new
     * user.
     */
    private String userID = "TopScan";

    /**
     * Construction starts the handler thread and wires the success listener before any task can be
     * added.
     */
    public DownLoadManager(Context context) {
        this.mycontext = context;

        init();

    }

    /**
     * The null check keeps a second call from starting another handler thread.
     */
    private void init() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("download");
            handlerThread.start();
        }

        // Gets the finished file name and download type, collects every matching loader first and
        // removes them in one call, so taskList is written once per completion.
        downloadsuccessListener = (fileName, downType) -> {
            try {
                // 从队列中删除
                LLogNoWrite.w("bcf","DownLoadManager--移除任务thread="+Thread.currentThread().getName());
                ArrayList removeQueue = new ArrayList();
                Iterator taskIterator = taskList.iterator();
                DownLoader downLoader = null;
                while (taskIterator.hasNext()) {
                    downLoader = (DownLoader) taskIterator.next();
                    SQLDownLoadInfo sqlDownLoadInfo1 =  downLoader.getSQLDownLoadInfo();
                    // Both fields must match: a loader for the same file under another download
                    // type stays in the list.
                    if (sqlDownLoadInfo1.getFileName().equals(fileName) && sqlDownLoadInfo1.getDownType() == downType) {
                        removeQueue.add(downLoader);
                    }
                }
                taskList.removeAll(removeQueue);
            } catch (Exception e) {
                e.printStackTrace();
                LLog.e("bcf","DownLoadManager--数据移除错误");
            }
        };

        LLogNoWrite.e("bcf","DownLoadManager--init");

    }

    /**
     * 恢复下载状态
     */
    private void recoverData(Context context,String userID) {
        // Rebuilds taskList from the database for a user; called by changeUser.
        LLogNoWrite.w("bcf","DownLoadManager--recoverData--暂停所有下载1--ThreadName="+Thread.currentThread().getName());
        // All waiting stores and running loaders are stopped first, so nothing from the previous
        // user keeps running once the list is replaced.
        stopAllTask();
        // The old list is dropped and a fresh one built; the stopped loaders are no longer
        // reachable from this manager.
        taskList = new CopyOnWriteArrayList<DownLoader>();

        //查询所有
        ArrayList<SQLDownLoadInfo> sqlDownloadInfoList = null;
        // A null user loads every stored row; otherwise rows are filtered by user and the current
        // language.
        if (userID == null){
            sqlDownloadInfoList = DownLoadDBUtils.getAllDownLoadInfo();
        }else{
            sqlDownloadInfoList = DownLoadDBUtils.getUserDownLoadInfo(userID, LanguageUtil.getCurrentLanguage());
        }
        DownLoadDBUtils.deleteDownLoadInfoInvalidData();
        LLogNoWrite.d("bcf","DownLoadManager--recoverData--sqlDownloadInfoList="+sqlDownloadInfoList.size());

        // Restored loaders get the shared maps and listeners but are not started here, so they
        // stay idle until something else starts them.
        for (SQLDownLoadInfo sqlDownLoadInfo : sqlDownloadInfoList) {
            DownLoader downLoader = new DownLoader(context, sqlDownLoadInfo,userID, isSupportBreakpoint,
                    httpMap, cancelableUrlHashMap, softMap, cancelableHashMap, handlerThread);
            downLoader.setDownLoadListener("public", alltasklistener);
            downLoader.setDownLodSuccesslistener(downloadsuccessListener);
            taskList.add(downLoader);

        }

    }

    /**
     * 设置是否支持断点下载
     *
     * @param isSupportBreakpoint
     */
    public void setSupportBreakpoint(boolean isSupportBreakpoint) {
        // Only a change from false to true is pushed to existing loaders; turning support off
        // updates the field alone and leaves existing loaders unchanged.
        if (!this.isSupportBreakpoint) {
            if (isSupportBreakpoint) {
                int taskSize = taskList.size();
                for (int i = 0; i < taskSize; i++) {
                    taskList.get(i).setSupportBreakpoint(true);
                }
            }
        }
        this.isSupportBreakpoint = isSupportBreakpoint;
    }

    /**
     * Stores the new user before recoverData, so infos built by later addTask calls carry this ID.
     */
    public void changeUser(String userID){
        this.userID = userID;
        recoverData(mycontext,userID);
        LLogNoWrite.e("bcf--db","changeUser---文件夹sn号"+FolderUtil.snStr);
    }

    /**
     * 添加下载任务
     *
     * @param records
     */
    public void addTask(VehicleSoftBean.Records records) {
        LLog.w("bcf", "DownLoadManager--addTask--sn=" + records.getSn() +
                "--localFileSize=" + records.getLocalFileSize() + "--softCode=" + records.getSoftCode() + "--ThreadName=" + Thread.currentThread().getName() +
                "--管理预分配preHashMap=" + preHashMap.size() + "--预占用队列preQueue=" + preQueue.size() + "--预占用数量preSize=" + preSize + "--下载数量downSize=" + downSize);

        // Builds a fresh info with download and file sizes zeroed; the loader fills these in as it
        // runs.
        SQLDownLoadInfo sqlDownloadInfo = new SQLDownLoadInfo();
        sqlDownloadInfo.setSn(records.getSn());
        sqlDownloadInfo.setUserID(userID);
        sqlDownloadInfo.setDownloadSize(0L);
        sqlDownloadInfo.setFileSize(0L);
        String downLoadSoftCode = records.getSoftCode();
        // The soft code becomes the file name, which is why every later lookup by soft code
        // compares against getFileName.
        sqlDownloadInfo.setFileName(downLoadSoftCode);
        sqlDownloadInfo.setDownType(records.getDownType());
        sqlDownloadInfo.setLanguage(LanguageUtil.getCurrentLanguage());
        sqlDownloadInfo.setBusinessId(records.getMaxUpdateVersionSoftId());
        sqlDownloadInfo.setVersion(records.getMaxUpdateVersion());

        sqlDownloadInfo.setDbVersion(48);

        sqlDownloadInfo.setLocalFileSize(records.getLocalFileSize());

        sqlDownloadInfo.setAreaSortValue(records.getAreaSortValue());

        // The record's download language goes through SoftDownUtils.getDownLanguage before it is
        // stored.
        String downLanguage = SoftDownUtils.getDownLanguage(records.getDownloadLanguage());
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "DownLoadManager--addTask--下载语言--downLanguage="+downLanguage);

        sqlDownloadInfo.setDownLanguage(downLanguage);

        // Split and package settings come from the version detail when present; without it the
        // info falls back to split type 1 and package type 4.
        FirmwareDetailBean.DataBean armMaxVersionDetailEntity = records.getMaxVersionDetailResVO();
        if (armMaxVersionDetailEntity != null) {
            sqlDownloadInfo.setSplitType(armMaxVersionDetailEntity.getSplitType());
            // Split type 1 forces package type 4; other split types leave the package type unset
            // here.
            if (armMaxVersionDetailEntity.getSplitType() == 1) {
                sqlDownloadInfo.setPackageType(4);
            }
            // 有包信息时直接使用，否则按软件包大小拼装
            if (armMaxVersionDetailEntity.getPackageInfo() != null) {
                sqlDownloadInfo.setJsonPackageType(GsonUtils.toJson(armMaxVersionDetailEntity.getPackageInfo()));
            } else {
                setJsonPackageType(records, sqlDownloadInfo);
            }
        } else {
            sqlDownloadInfo.setSplitType(1);
            sqlDownloadInfo.setPackageType(4);
            setJsonPackageType(records, sqlDownloadInfo);
        }

        // Whether this info starts now or waits is decided by the concurrency cap in dealDownTask.
        dealDownTask(sqlDownloadInfo);
    }

    /**
     * 处理排队下载任务
     *
     * @param sqlDownLoadInfo
     */
    private void dealDownTask(SQLDownLoadInfo sqlDownLoadInfo) {

        // Either takes a free slot or queues the info. With a queue count of 3: downSize 3 puts
        // the info in taskQueue; downSize 2 becomes 3 and the loader starts.
        LLog.w("bcf", "DownLoadManager--dealDownTask--downSize=" + downSize + "--fileName=" + sqlDownLoadInfo.getFileName()
                + "--taskQueue=" + taskQueue.size());

        if (downSize >= SoftDownloadService.getQueueCount()) {
            taskQueue.offer(sqlDownLoadInfo);
        } else {
            // The slot is counted before the loader starts, so a reentrant call sees the cap
            // already used.
            downSize++;

            startDownFileQueue(sqlDownLoadInfo);
        }

    }

    /**
     * 新建线程下载
     * @param sqlDownloadInfo
     */
    public void startDownFileQueue(SQLDownLoadInfo sqlDownloadInfo) {
        // Builds, starts and registers one loader; the info's own user ID is used, not the
        // manager's current one.
        LLog.w("bcf", "DownLoadManager--startDownFileQueue--fileName=" + sqlDownloadInfo.getFileName());

        DownLoader downLoader = new DownLoader(mycontext, sqlDownloadInfo,sqlDownloadInfo.getUserID(), isSupportBreakpoint,
                httpMap, cancelableUrlHashMap, softMap, cancelableHashMap, handlerThread);
        downLoader.setDownLoadListener("public",alltasklistener);
        downLoader.setDownLodSuccesslistener(downloadsuccessListener);
        // Breakpoint support is turned on for every new loader, whatever isSupportBreakpoint
        // holds.
        downLoader.setSupportBreakpoint(true);
        downLoader.start();

        // The loader is added only after start(), so it is in taskList once it is running.
        taskList.add(downLoader);
    }

    /**
     * 设置json字符串
     *
     * @param records
     * @param sqlDownLoadInfo
     */
    private void setJsonPackageType(VehicleSoftBean.Records records, SQLDownLoadInfo sqlDownLoadInfo) {
        // Produces a one-element JSON array: package type 4 with the record's unzip and non-unzip
        // sizes.
        List<FirmwareDetailBean.DataBean.PackageInfo> list = new ArrayList();
        FirmwareDetailBean.DataBean.PackageInfo packageInfo = new FirmwareDetailBean.DataBean.PackageInfo();
        packageInfo.setPackageType(4);
        packageInfo.setUnZipSize(records.getRenewSoftPackageUnZipSize());
        packageInfo.setNotUnZipSize(records.getRenewSoftPackageNotUnZipSize());
        list.add(packageInfo);
        sqlDownLoadInfo.setJsonPackageType(GsonUtils.toJson(list));
    }

    /**
     * 每下载完成1个任务则开始一个新的任务
     */
    public void startDownQueue() {
        // Frees one slot and starts at most one waiting task. With a queue count of 3 and downSize
        // 3, downSize drops to 2, one info is polled and dealDownTask raises it back to 3; with an
        // empty queue it stays at 2.
        LLog.e("bcf", "DownLoadManager--startDownQueue--下载数downSize=" + downSize + "--下载队列最大值queueCount=" + SoftDownloadService.getQueueCount()
                + "--taskQueue=" + taskQueue.size() + "--ThreadName=" + Thread.currentThread().getName());
        // The guard keeps downSize from going negative when this is called after stopAllTask has
        // reset it.
        if (downSize > 0) {
            downSize--;
        }

        // Only one waiting task is moved per call, so each finished download releases one queued
        // one.
        if (downSize < SoftDownloadService.getQueueCount()) {
            SQLDownLoadInfo waitSqlDownloadInfo = (SQLDownLoadInfo) taskQueue.poll();
            if (waitSqlDownloadInfo != null) {
                dealDownTask(waitSqlDownloadInfo);
            }
        }
    }

    /**
     * 停止所有下载
     */
    public void stopAllDownQueue() {
        // Empties taskQueue, preQueue and preHashMap and reports everything they held; running
        // loaders and downSize are left alone.
        LLog.e("bcf", "DownLoadManager--stopAllDownQueue--start--任务队列taskQueue=" + taskQueue.size() + "--管理预分配preHashMap=" + preHashMap.size() + "--预占用队列preQueue=" + preQueue.size());

        //通知系统，删除正在排队等待下载的数据
        LinkedBlockingQueue<SQLDownLoadInfo> data = new LinkedBlockingQueue();
        data.addAll(taskQueue);

        taskQueue.clear();
        // Only PreBeans with an info are reported; null entries are dropped when preQueue is
        // cleared.
        for (PreBean preBean : preQueue) {
            if (preBean != null && preBean.getSqlDownLoadInfo() != null) {
                SQLDownLoadInfo sqlDownLoadInfo = preBean.getSqlDownLoadInfo();
                data.offer(sqlDownLoadInfo);
            }
        }
        preQueue.clear();
        //管理正在等待的集合
        Iterator preHashMapEntry = preHashMap.entrySet().iterator();
        while (preHashMapEntry.hasNext()) {
            HashMap.Entry entry = (HashMap.Entry) preHashMapEntry.next();
            SQLDownLoadInfo sqlDownLoadInfo = (SQLDownLoadInfo) entry.getValue();
            data.offer(sqlDownLoadInfo);
        }
        preHashMap.clear();

        LLog.e("bcf", "DownLoadManager--stopAllDownQueue--end--任务队列taskQueue=" + taskQueue.size() + "--管理预分配preHashMap=" + preHashMap.size() + "--预占用队列preQueue=" + preQueue.size());
        // Posted even when all three stores were empty, in which case the event carries an empty
        // queue.
        EventBus.getDefault().post(new EBConstants(EBConstants.STOP_QUEUE,data));

    }

    /**
     * 停止下载队列
     *
     * @param type 下载类型
     */
    public void stopDownQueue(int type) {

        // Removes waiting infos of one download type from taskQueue, preQueue and preHashMap;
        // removeQueue gathers all of them for a single STOP_QUEUE event.
        LinkedBlockingQueue<SQLDownLoadInfo> removeQueue = new LinkedBlockingQueue<>();

        LLog.e("bcf", "DownLoadManager--stopDownQueue--taskQueue=" + taskQueue.size());
        //管理正在排队准备准备分配的任务
        for (SQLDownLoadInfo sqlDownLoadInfo : (LinkedBlockingQueue<SQLDownLoadInfo>) taskQueue) {
            if (sqlDownLoadInfo.getDownType() == type) {
                removeQueue.offer(sqlDownLoadInfo);
            }
        }
        taskQueue.removeAll(removeQueue);

        // 管理预占用
        LLog.e("bcf", "DownLoadManager--stopDownQueue--preQueue=" + preQueue.size());
        // PreBeans are gathered separately because preQueue holds PreBean objects, while the event
        // carries their infos.
        LinkedBlockingQueue<PreBean> preQueues = new LinkedBlockingQueue<>();
        for (PreBean preBean : preQueue) {
            if (preBean != null && preBean.getSqlDownLoadInfo() != null) {
                SQLDownLoadInfo sqlDownLoadInfo = preBean.getSqlDownLoadInfo();
                if (sqlDownLoadInfo.getDownType() == type) {
                    removeQueue.offer(sqlDownLoadInfo);
                    preQueues.offer(preBean);
                }
            }
        }

        LLog.e("bcf", "DownLoadManager--stopDownQueue--removePreQueue=" + preQueues.size());
        preQueue.removeAll(preQueues);

        //管理正在等待的集合
        LLog.e("bcf", "DownLoadManager--stopDownQueue--preHashMap=" + preHashMap.size());
        // Keys are collected during the walk and removed afterwards, because removing from a
        // HashMap while iterating it throws ConcurrentModificationException.
        List<String> keyList = new ArrayList<>();
        Iterator preHashMapEntry = preHashMap.entrySet().iterator();
        while (preHashMapEntry.hasNext()) {
            HashMap.Entry entry = (HashMap.Entry) preHashMapEntry.next();
            SQLDownLoadInfo sqlDownLoadInfo = (SQLDownLoadInfo) entry.getValue();
            if (sqlDownLoadInfo.getDownType() == type) {
                keyList.add((String) entry.getKey());
                removeQueue.offer(sqlDownLoadInfo);
            }
        }

        LLog.e("bcf", "DownLoadManager--stopDownQueue--keyList=" + keyList.size());
        Iterator iterator = keyList.iterator();
        while (iterator.hasNext()) {
            String keyStr = (String) iterator.next();
            preHashMap.remove(keyStr);
        }

        LLog.e("bcf", "DownLoadManager--stopDownQueue--removeQueue=" + removeQueue.size() + "--taskQueue=" + taskQueue.size() + "--preHashMap=" + preHashMap.size());

        //通知系统
        EventBus.getDefault().post(new EBConstants(EBConstants.STOP_QUEUE, removeQueue));

    }

    /**
     * 从排队下载队列中移除指定软件的任务
     */
    public void stopDownByTaskQueue(String softCode, CallBackListener callBackListener) {
        // Callback codes: 0 when taskQueue is empty or holds no task with this soft code, -1 when
        // matching tasks were removed.
        int code = -1;
        if (taskQueue != null && taskQueue.size() == 0) {
            LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode--当前状态等待中、并且队列中为空异常情况--softCode=" + softCode);
            code = 0;
            if (callBackListener != null) {
                callBackListener.callBack(code);
            }
            return;
        }
        //在下载排队中
        LinkedBlockingQueue<SQLDownLoadInfo> removeQueue = new LinkedBlockingQueue();
        LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode--taskQueue=" + taskQueue.size() + "--softcode=" + softCode);
        for (SQLDownLoadInfo sqlDownloadInfo : (LinkedBlockingQueue<SQLDownLoadInfo>) taskQueue) {
            String sqlSoftCode = sqlDownloadInfo.getFileName();
            // Matching is exact and case-sensitive on the file name, unlike stopDownByPreQueue.
            if (sqlSoftCode.equals(softCode)) {
                removeQueue.offer(sqlDownloadInfo);
            }
        }
        LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode--taskQueue=" + taskQueue.size() + "--removeQueue=" + removeQueue.size() + "--softcode=" + softCode);

        if (removeQueue.size() == 0){
            code = 0;
            if (callBackListener != null) {
                callBackListener.callBack(code);
            }
            return;
        }

        taskQueue.removeAll(removeQueue);
        LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode--taskQueue=" + taskQueue.size() + "--softcode=" + softCode);

        // removeQueue is non-empty on this path, so the STOP_QUEUE event is always posted here.
        if (removeQueue.size() != 0) {
            EventBus.getDefault().post(new EBConstants(EBConstants.STOP_QUEUE, removeQueue));
        }
        if (callBackListener != null) {
            callBackListener.callBack(code);
        }
    }

    /**
     * 停止预分配队列（分配任务动作未开始）
     */
    public void stopDownByPreHashMap(String softCode, CallBackListener callBackListener) {
        // Removes a single preHashMap entry by soft code; callback 0 means no entry was found, -1
        // means it was removed and reported.
        int code = -1;
        SQLDownLoadInfo sqlDownloadInfo = preHashMap.get(softCode);
        LinkedBlockingQueue<SQLDownLoadInfo> removeQueue = new LinkedBlockingQueue();
        if (sqlDownloadInfo != null) {
            preHashMap.remove(softCode);
            removeQueue.offer(sqlDownloadInfo);
        } else {//没找到
            code = 0;
        }

        LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode1--code=" + code + "--removeQueue=" + removeQueue.size());

        // No event is posted when nothing was found.
        if (removeQueue.size() != 0){
            EventBus.getDefault().post(new EBConstants(EBConstants.STOP_QUEUE, removeQueue));
        }

        if (callBackListener != null) {
            callBackListener.callBack(code);
        }

    }

    /**
     * 停止下载中动作,获取软件包地址
     */
    public void stopDownByPreQueue(String softCode, CallBackListener callBackListener) {
        // Same callback codes as stopDownByTaskQueue: 0 for an empty preQueue or no match, -1
        // after removal.
        int code = -1;

        if (preQueue != null && preQueue.size() == 0) {
            LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode2--当前状态等待中、并且队列中为空异常情况--softCode=" + softCode);
            code = 0;
            if (callBackListener != null) {
                callBackListener.callBack(code);
            }
            return;
        }

        LinkedBlockingQueue<PreBean> removeQueue = new LinkedBlockingQueue<>();
        LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode2--preQueue=" + preQueue.size() + "-softcode=" + softCode);

        for (PreBean preBean : preQueue) {
            if (preBean != null && preBean.getSqlDownLoadInfo() != null) {
                SQLDownLoadInfo sqlDownLoadInfo = preBean.getSqlDownLoadInfo();
                // Soft codes are compared ignoring case here; every matching PreBean is removed,
                // not just the first.
                if (softCode.equalsIgnoreCase(sqlDownLoadInfo.getFileName())) {
                    removeQueue.offer(preBean);
                }
            }


        }

        LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode2--preQueue=" + preQueue.size() + "--removeQueue=" + removeQueue.size() + "-softcode=" + softCode);

        if (removeQueue.size() == 0){
            code = 0;
            if (callBackListener != null) {
                callBackListener.callBack(code);
            }
            return;
        }

        preQueue.removeAll(removeQueue);

        LLog.w("bcf", "DownLoadManager--stopDownQueueBySoftCode2--preQueue=" + preQueue.size() + "-softcode=" + softCode);

        if (removeQueue.size() != 0) {
            // The event carries the removed PreBeans, not bare SQLDownLoadInfo objects as the
            // other stop methods send.
            EventBus.getDefault().post(new EBConstants(EBConstants.STOP_QUEUE, removeQueue));
        }

        if (callBackListener != null) {
            callBackListener.callBack(code);
        }
    }

    /**
     * 查询源，并验证...下载存在的等待状态情况
     *
     * @param records  软件记录
     * @param listener
     */
    public void downWaitingExist(VehicleSoftBean.Records records, IVerifyListener listener) {
        // Checks each stage in a fixed order and reports the first hit: verify map gives code 8
        // with its progress, zip map gives 1 with its progress, a waiting hit in preHashMap,
        // taskQueue or preQueue gives 6 with 0, softMap gives 0, and no hit gives -1.
        String sn = records.getSn();
        String softCode = records.getSoftCode();
        int code = -1;
        long current = 0;
        //已下载等待列表
        VehicleSoftBean.Records downRecord1 = verifyHashMapExist(softCode);
        // Found in SoftDownloadService's verify map; its current progress is passed back with the
        // code.
        if (downRecord1 != null) {
            LLog.w("bcf", "DownLoadManager--downWaitingExist--softCode=" + softCode + "--verifyHashMap");
            code = 8;
            current = downRecord1.getCurrent();

            if (listener != null) {
                listener.callBack(code,current);
            }
            return;
        }

        VehicleSoftBean.Records downRecord2 = zipHashMapExist(softCode);
        if (downRecord2 != null) {
            LLog.w("bcf", "DownLoadManager--downWaitingExist--softCode=" + softCode + "--zipHashMap");
            current = downRecord2.getCurrent();
            code = 1;

            if (listener != null) {
                listener.callBack(code,current);
            }
            return;
        }

        // preHashMapExist matches on the soft code key alone, while the two queue checks below
        // also require the serial number.
        boolean isExist = preHashMapExist(sn, softCode);
        if (isExist) {
            code = 6;

            LLog.w("bcf", "DownLoadManager--downWaitingExist--softCode=" + softCode + "--preHashMapExist");

            if (listener != null) {
                listener.callBack(code,0);
            }
            return;
        }

        isExist = downQueueExist(sn, softCode);
        if (isExist) {
            code = 6;

            LLog.w("bcf", "DownLoadManager--downWaitingExist--softCode=" + softCode + "--downQueueExist");

            if (listener != null) {
                listener.callBack(code,0);
            }
            return;
        }

        isExist = preQueueExist(sn, softCode);
        if (isExist) {
            code = 6;

            LLog.w("bcf", "DownLoadManager--downWaitingExist--softCode=" + softCode + "--preQueueExist");

            if (listener != null) {
                listener.callBack(code,0);
            }
            return;
        }

        // A softMap hit reports code 0, the same code stopDownBy* methods use for "not found".
        isExist = downSoftMapExist( sn , softCode);
        if (isExist) {
            code = 0;

            LLog.w("bcf", "DownLoadManager--downWaitingExist--softCode=" + softCode + "--downSoftMapExist");

            if (listener != null) {
                listener.callBack(0, 0);
            }
            return;
        }

        // Reached only when every check missed, so code is still -1.
        if (listener != null) {
            listener.callBack(code, 0);
        }

    }


    /**
     * Whether a task of this serial number and soft code still waits: in the pre-allocation map,
     * the download queue or the pre-allocation queue.
     */
    public boolean downWaitingExist(String sn, int downType, String softCode) {
        // Checks the three waiting stores only; the verify, zip and softMap stages are not
        // consulted.
        return preHashMapExist(sn, softCode) || downQueueExist(sn, softCode) || preQueueExist(sn, softCode);
    }

    /**
     * 查询压缩已下载等待(源)
     *
     * @param softCode
     * @return
     */
    private VehicleSoftBean.Records zipHashMapExist(String softCode) {
        // Lookup by soft code in SoftDownloadService's static zip map; a null result means no
        // entry.
        LLog.w("bcf", "DownLoadManager--zipHashMapExist--zipHashMap=" + SoftDownloadService.zipHashMap.size());
        return SoftDownloadService.zipHashMap.get(softCode);
    }

    /**
     * Lookup by soft code in SoftDownloadService's static verify map; downWaitingExist checks it
     * before any other stage.
     */
    private VehicleSoftBean.Records verifyHashMapExist(String softCode) {
        LLog.w("bcf", "DownLoadManager--verifyHashMapExist--verifyHashMap=" + SoftDownloadService.verifyHashMap.size());
        return SoftDownloadService.verifyHashMap.get(softCode);
    }

    /**
     * 查询预分配等待
     *
     * @param sn
     * @param softCode
     * @return
     */
    private boolean preHashMapExist(String sn, String softCode) {
        // Matches on the soft code key only.
        LLog.w("bcf", "DownLoadManager--preHashMapExist--preHashMap=" + preHashMap.size());
        return preHashMap.containsKey(softCode);
    }

    /**
     * 查询预占用队列(预分配等待)
     *
     * @param sn
     * @param softCode
     * @return
     */
    private boolean preQueueExist(String sn, String softCode) {
        // True on the first PreBean whose info matches both soft code and serial number exactly;
        // beans without an info are skipped.
        LLog.w("bcf", "DownLoadManager--preQueueExist--preQueue=" + preQueue.size());
        for (PreBean preBean1 : preQueue) {
            if (preBean1 == null || preBean1.getSqlDownLoadInfo() == null) {
                continue;
            }
            SQLDownLoadInfo sqlDownloadInfo = preBean1.getSqlDownLoadInfo();
            if (softCode.equals(sqlDownloadInfo.getFileName()) && sn.equals(sqlDownloadInfo.getSn())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 查询排队下载队列
     *
     * @param sn
     * @param softCode
     * @return
     */
    private boolean downQueueExist(String sn, String softCode) {
        // True when a queued info matches both soft code and serial number exactly; null entries
        // are skipped.
        LLog.w("bcf", "DownLoadManager--downQueueExist--taskQueue=" + taskQueue.size());
        for (SQLDownLoadInfo sqlDownloadInfo : (LinkedBlockingQueue<SQLDownLoadInfo>) taskQueue) {
            if (sqlDownloadInfo == null) {
                continue;
            }
            if (softCode.equals(sqlDownloadInfo.getFileName()) && sn.equals(sqlDownloadInfo.getSn())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 查询下载软件包地址源
     *
     * @param sn
     * @param softCode
     * @return
     */
    private boolean downSoftMapExist( String sn , String softCode ) {
        // Looked up by soft code, then confirmed by serial number (exact) and file name (ignoring
        // case); a key hit with another serial number returns false.
        SQLDownLoadInfo sqlDownloadInfo = softMap.get(softCode);

        if (sqlDownloadInfo == null) {
            return false;
        }

        if (sn.equals(sqlDownloadInfo.getSn()) && softCode.equalsIgnoreCase(sqlDownloadInfo.getFileName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 停止任务
     *
     * @param sqlDownLoadInfo
     */
    public void stopTask(SQLDownLoadInfo sqlDownLoadInfo) {
        // Stops the first running loader whose file name matches ignoring case; an info with an
        // empty file name stops nothing.
        if (sqlDownLoadInfo == null) {
            LLog.w("bcf", "DownLoadManager--暂停下载--stopTask--sqlDownLoadInfo is null");
            return;
        }
        LLog.w("bcf", "DownLoadManager--暂停下载--stopTask--taskList=" + taskList.size() + "--fileName=" + sqlDownLoadInfo.getFileName() + "--taskID=" + sqlDownLoadInfo.getTaskID());
        for (DownLoader downLoader : taskList) {
            if (downLoader == null) {
                LLog.w("bcf", "DownLoadManager--暂停下载--stopTask--downLoader is null");
                continue;
            }
            SQLDownLoadInfo sqlDownLoadInfo1 = downLoader.getSQLDownLoadInfo();
            if (sqlDownLoadInfo1 == null) {
                LLog.w("bcf", "DownLoadManager--暂停下载--stopTask--sqlDownLoadInfo1 is null");
                continue;
            }

            if (!TextUtils.isEmpty(sqlDownLoadInfo.getFileName())) {
                if (sqlDownLoadInfo.getFileName().equalsIgnoreCase(sqlDownLoadInfo1.getFileName())) {
                    LLog.w("bcf", "DownLoadManager--暂停下载--stopTask--2--taskId=" + downLoader.getTaskID() + "--fileName=" + sqlDownLoadInfo1.getFileName());

                    downLoader.stop(downLoader.getSQLDownLoadInfo());
                    // The break means only one loader is stopped even if several share the file
                    // name.
                    break;
                }
            }
        }

    }


    /**
     * Stops the running download with this task id.
     */
    public void stopTask(String taskId, int downType, String sn) {
        // Matches on task ID only; downType and sn are used for the log line alone, and the loop
        // stops at the first match.
        for (DownLoader downLoader : taskList) {
            if (downLoader != null && downLoader.getSQLDownLoadInfo() != null && taskId.equals(downLoader.getTaskID())) {
                LLog.w("bcf", "DownLoadManager--stopTask--taskId=" + taskId + "--downType=" + downType + "--sn=" + sn);
                downLoader.stop(downLoader.getSQLDownLoadInfo());
                break;
            }
        }
    }

    /**
     * 停止所有排队中和下载中的任务
     */
    public void stopAllTask() {
        // 停止对应的队列
        stopAllDownQueue();

        // Waiting stores are emptied first, then each loader in taskList is stopped.
        LLog.w("bcf", "DownLoadManager--停止所有下载任务6--stopAllTask停止任务数量=" + taskList.size());
        for (DownLoader downLoader : taskList) {
            if (downLoader != null) {
                LLog.w("bcf", "DownLoadManager--停止所有下载任务66----1");

                downLoader.stop(downLoader.getSQLDownLoadInfo());
            }
        }
        // Both counters are reset so the next addTask can start at once, up to the queue count.
        downSize = 0;
        preSize = 0;
    }

    /**
     * 设置下载监听器
     *
     * @param downLoadListener
     */
    public void setAllTaskListener(DownLoadListener downLoadListener) {
        // The field covers loaders created later; the loop re-registers the listener on loaders
        // already in taskList.
        this.alltasklistener = downLoadListener;

        Iterator downloadIterator = taskList.iterator();
        DownLoader downLoader = null;
        while (downloadIterator.hasNext()) {
            downLoader = (DownLoader) downloadIterator.next();
            if (downLoader != null) {
                LLogNoWrite.w("bcf", "DownLoadManager--setDownLoadListener4");
                downLoader.setDownLoadListener("public", downLoadListener);
            }
        }
    }

    /**
     * 判断当前是否正在下载
     *
     * @return
     */
    public boolean isDown() {

        // True when any waiting store or the httpMap, cancelableUrlHashMap or softMap shared with
        // the loaders holds an entry.
        LLog.w("bcf", "DownLoadManager--taskQueue=" + taskQueue.size() +
                "--httpMap=" + httpMap.size() +
                "--cancelableUrlHashMap=" + cancelableUrlHashMap.size() +
                "--cancelableHashMap=" + cancelableHashMap.size() +
                "--softMap=" + softMap.size() +
                "--preHashMap=" + preHashMap.size() +
                "--preQueue=" + preQueue.size());
        if (taskQueue != null && taskQueue.size() > 0) {
            return true;
        }

        if (preHashMap != null && preHashMap.size() > 0) {
            return true;
        }

        if (preQueue != null && preQueue.size() > 0) {
            return true;
        }

        if (httpMap != null && httpMap.size() > 0) {
            return true;
        }

        if (cancelableUrlHashMap != null && cancelableUrlHashMap.size() > 0) {
            return true;
        }

        if (softMap != null && softMap.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 在线程池中停止所有下载任务
     */
    public static void stopDownAllTask() {
        // Runs stopAllTask on the GeekThreadPool instead of the caller's thread; it does nothing
        // when DownLoadService has no manager.
        LLog.w("bcf", "DownLoadManager--停止所有下载任务3");

        GeekThreadPools.executeWithGeekThreadPool(() -> {
            try {
                LLog.w("bcf", "DownLoadManager--停止所有下载任务4");
                DownLoadManager manager = DownLoadService.getDownLoadManager();
                if (manager != null) {
                    LLog.w("bcf", "DownLoadManager--停止所有下载任务5");
                    manager.stopAllTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns the user set by changeUser, or "TopScan" before any change.
     */
    public String getUserID(){
        return userID;
    }


}
