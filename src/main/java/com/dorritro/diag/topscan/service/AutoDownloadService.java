/*
 * Keeps the diagnostic public components and public vehicle packages current by checking the
 * server, downloading newer or missing packages and unpacking them into place. Each intent action
 * maps to a type code from 1 to 6 and a soft code. getAutoSoftUrl compares the first server record
 * with the local version and may hand off to getSoftUrl, which builds a download queue.
 * downloadSoft then fetches that queue one archive at a time. unZipThread clears the old folder
 * and starts unzipFile, which unpacks the archives in order and finally refreshes local records
 * or, for type 3, posts a restart event. For type 3, a SHOW_DIALOG_SO true event is posted before
 * work starts and a false event on most failure and completion paths. The queue list and zipPaths
 * list are shared by the chained callbacks and shrink by one entry per finished step.
 */
package com.dorritro.diag.topscan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.SoLibBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.http.ParamsUtils;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.DownUtils;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.bean.SoftDownSplitBean;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.FileUtils;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.lms.sdk.xutils.common.task.PriorityExecutor;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.dorritro.lms.sdk.xutils.x;
import com.garrodex.zip.ZipNewCallback;
import com.garrodex.zip.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：自动下载软件服务
 */
public class AutoDownloadService extends IntentService {

    private static final String TAG = "AutoDownloadService";

    //自动识别图标动作
    public static final String AUTOVIN = "AUTOVIN";
    //诊断按钮启动速度
    public static final String ACCSPEED = "ACCSPEED";
    //诊断界面公共组件
    public static final String PUBLICSW = "PUBLICSW";
    //检索公共库下载
    public static final String PUBLICSW_DOWN = "PUBLICSW_DOWN";
    //在线检测IMF
    public static final String IM_PRECHECK = "IM_PRECHECK";
    //全局获取车型
    public static final String GETSOFTLIST_ALL = "getsoftlist_all";
    //T-Darts
    public static final String TDARTS = "TDARTS";
    //eobd车型
    public static final String EOBD = "EOBD";

    /**
     * Set in onCreate and later used to find the private "platform" directory from worker-thread
     * callbacks, so those callbacks depend on onCreate having run first.
     */
    public Context mContext;

    /**
     * Intent extra key for PUBLICSW_DOWN; its value must be a Serializable SoLibBean, or the cast
     * fails and the catch in onHandleIntent swallows the error.
     */
    public static final String SOLIBBEAN = "SoLibBean";

    public AutoDownloadService() {
        // IntentService uses this name for its worker thread and handles queued intents one after
        // another on that thread.
        super("AutoDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the app's chosen language, so strings such as the network
        // toast resolve in that language and not only in the system locale.
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Without a stored VCI serial number no server request can be built, so every action
            // is dropped at the guard below.
            String vciSn = DBUtils.getVciSn();
            if (intent == null || intent.getAction() == null || TextUtils.isEmpty(vciSn)) {
                return;
            }
            // Each case fixes a type code and soft code for getAutoSoftUrl; types 1, 2, 3, 4 and 6
            // come from here. An action not listed falls through with no work.
            switch (intent.getAction()) {
                case ACCSPEED:
                    LLog.w("bcf", "AutoDownloadService--软件下载accspeed---type--2");
                    getAutoSoftUrl(vciSn, "TopScan_PublicSW_ACCSPEED_Adr", 2);
                    break;
                case AUTOVIN:
                    LLog.w("bcf", "AutoDownloadService--软件下载autovin---type--1");
                    getAutoSoftUrl(vciSn, "TopScan_PublicSW_AUTOVIN_Adr", 1);
                    break;
                case PUBLICSW:
                    LLog.w("bcf", "AutoDownloadService--软件下载publiicsw---type--3");
                    getAutoSoftUrl(vciSn, "AD900_PublicSW_Std_Adr", 3);
                    break;
                case IM_PRECHECK:
                    LLog.w("bcf", "AutoDownloadService--软件下载IM---type--4");
                    getAutoSoftUrl(vciSn, "TopScan_PublicSW_IM_PRECHECK_Adr", 4);
                    break;
                case PUBLICSW_DOWN:
                    // A null extra skips the download and posts no dialog event.
                    SoLibBean soLibBean = (SoLibBean) intent.getSerializableExtra(SOLIBBEAN);
                    LLog.w("bcf", "AutoDownloadService--公共库直接下载---soLibBean=" + GsonUtils.toJson(soLibBean));
                    if (soLibBean != null) {
                        LLog.w("bcf", "AutoDownloadService--公共库直接下载---SHOW_DIALOG_SO--发送弹框1");
                        // Opens the waiting dialog before the request, because getSoftUrl and the
                        // download chain post the closing false event when they fail or finish.
                        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, true));
                        // Takes records, type and the local bean straight from the extra, so no
                        // version comparison is done on this path.
                        getSoftUrl(soLibBean.getRecords(), soLibBean.getType(), soLibBean.getVehicleInfoBean());
                    }
                    break;
                case EOBD:
                    LLog.w("bcf", "AutoDownloadService--软件下载eobd---type--6");
                    //EOBD 车型编码
                    getAutoSoftUrl(vciSn, "AD900_CarSW_EOBD", 6);
                    break;
                case GETSOFTLIST_ALL:
                    //通过接口获取车型软件集合
                    CommonHttpUtils.getCarAndMotoSoftList(vciSn);
                    break;
            }
        } catch (Exception e) {
            // Any error here, such as a bad extra cast, is only printed, and the service then goes
            // on to the next queued intent.
            e.printStackTrace();
        }
    }

    /**
     * Looks up one soft code on the server and decides from the type whether and how to compare
     * versions before downloading. The HTTP call returns at once, and the result is handled later
     * in the callback on the shared thread pool.
     */
    private void getAutoSoftUrl(String vciSn, String softCode, int type) {
        // Without an application context no toast or network check is possible, so the request is
        // skipped quietly.
        if (ArtiApp.getContext() == null) {
            return;
        }
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // Builds the single-value category list sent with the request: types 1 to 4 send 5, type 5
        // sends 1, and any other type, such as 6, sends 0.
        List<Integer> list = new ArrayList<>();
        // 快速按钮启动速度///自动识别图标动作///检索公共库/在线检测IMF
        if (type == 1 || type == 2 || type == 3 || type == 4) {
            list.add(5);
        } else if (type == 5) {//T-Darts
            list.add(1);
        } else {
            list.add(0);
        }
        // Only the type 3 public component shows a blocking dialog, and every later type 3 branch
        // that posts false is there to close it.
        if (type == 3) {
            LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--公共库直接下载---SHOW_DIALOG_SO--发送弹框2");
            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, true));
        }
        // First argument is 5 for types 1, 2, 3, 4 and 6 and -1 otherwise; for example, type 5
        // sends -1 with category list [1].
        HttpUtils.getSoftPage(type == 1 || type == 2 || type == 3 || type == 4 || type == 6 ? 5 : -1, vciSn, list, softCode, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Parsing and the later file checks run on the pool so that the HTTP callback
                // thread is not blocked.
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    try {
                        LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--softCode=" + softCode + "--数据返回=" + response);
                        // A body that cannot be parsed, or fields that turn out null, raise an
                        // exception that ends in the catch below, which closes the type 3 dialog.
                        VehicleSoftBean softBean = JSONObject.parseObject(response, VehicleSoftBean.class);
                        // 2000 is the success code; any other code is treated as a failed request.
                        if (softBean.getCode() == 2000) {
                            if (softBean.getData() != null && softBean.getData().getRecords() != null && !softBean.getData().getRecords().isEmpty()) {
                                // Only the first record is used; any further records in the page
                                // are ignored.
                                VehicleSoftBean.Records records = softBean.getData().getRecords().get(0);
                                if (records == null) {
                                    LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--type=" + type + "--请求返回最大更新版本为空maxUpdateVersion为空softCode=" + softCode);
                                    if (type == 3) {
                                        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                                    }
                                } else {
                                    if (TextUtils.isEmpty(records.getMaxUpdateVersion())) {
                                        LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--softCode=" + records.getSoftCode() + "--softName=" + records.getSoftName() + "--maxUpdateVersion公共组件版本为空---参数softCode=" + softCode);
                                        if (type == 3) {
                                            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                                        }
                                        return;
                                    }
                                    LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--softCode=" + softCode + "---公共组件请求成功----");
                                    // Removes every "V" so the server version matches the local
                                    // strings, which are stripped the same way; for example,
                                    // "V1.20" becomes "1.20".
                                    String maxUpdateVersion = records.getMaxUpdateVersion().replace("V", "");
                                    // Types 1, 2, 4 and 6 compare against a stored public vehicle
                                    // with the action name as key; type 3 checks the platform libs
                                    // folder instead.
                                    switch (type) {
                                        case 1:
                                            softVersionCompare(maxUpdateVersion, records, type, AUTOVIN);
                                            break;
                                        case 2:
                                            softVersionCompare(maxUpdateVersion, records, type, ACCSPEED);
                                            break;
                                        case 3:
                                            dealPublicSWStd(records, maxUpdateVersion, softCode, type);
                                            break;
                                        case 4:
                                            softVersionCompare(maxUpdateVersion, records, type, IM_PRECHECK);
                                            break;
                                        case 5:
                                            // T-Darts reads its installed version from the ini
                                            // file in its upgrade folder. An empty result
                                            // downloads unconditionally; otherwise it downloads
                                            // only if the server version compares as newer.
                                            String version = IniUtil.getTdartsVersion(FolderUtil.getTdartsUpgradePath());
                                            LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--softCode=" + softCode + "--T-darts--version=" + version + "==maxUpdateVersion==" + maxUpdateVersion);
                                            if (StringUtils.isEmpty(version)) {
                                                // A null local bean is passed here, so delOldVehicle
                                                // returns early and deletes nothing for this
                                                // download.
                                                getSoftUrl(records, type, null);
                                            } else {
                                                if (VersionUtils.compareVersions(maxUpdateVersion, version.replace("V",""))) {
                                                    getSoftUrl(records, type, null);
                                                }
                                            }
                                            break;
                                        case 6:
                                            softVersionCompare(maxUpdateVersion, records, type, EOBD);
                                            break;
                                    }
                                }
                            } else {
                                //0、无数据：不提示
                                LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--type=" + type + "--请求返回无数据softCode=" + softCode);
                                if (type == 3) {
                                    EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                                }
                            }
                        } else {
                            //0、数据返回失败不显示
                            LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--type=" + type + "--请求返回失败softCode=" + softCode);
                            if (type == 3) {
                                EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--type=" + type + "--请求返回解析json失败softCode=" + softCode);
                        if (type == 3) {
                            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                        }
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                // A transport failure ends the flow; for type 3 the dialog is closed so the user
                // is not left waiting.
                e.printStackTrace();
                if (type == 3) {
                    EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                }

                LLog.w("bcf", "AutoDownloadService--getAutoSoftUrl--type=" + type);
            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                // Runs the interface's default handling first and then only logs the server's
                // message and code.
                IResponseCallback.super.onFail(failMsg, errorCode);
                LLog.w("bcf", "AutoDownloadService--errorCode=" + errorCode + "--failMsg=" + failMsg + "--type=" + type);
            }
        });
    }

    /**
     * 处理公共组件版本
     *
     * @param records
     * @param maxUpdateVersion 最大版本
     * @param softCode
     * @param type
     */
    private void dealPublicSWStd(VehicleSoftBean.Records records, String maxUpdateVersion, String softCode, int type) {
        // Decides whether the public component library in platform/libs needs reinstalling, either
        // starting the download or closing the dialog at once.
        String version;
        // Context.getDir creates the "platform" directory if it is missing, so the path is always
        // a real directory.
        String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
        File fileCheck = new File(path + "/libs/");
        version = IniUtil.getVersion(fileCheck.getPath(), "PublicSW");
        version = version.replace("V", "");
        // listFiles returns null when the folder is missing or unreadable, and that null counts as
        // an incomplete install in the check below.
        File[] files = new File(fileCheck.getPath()).listFiles();
        if (files != null) {
            LLog.w("bcf", "AutoDownloadService--dealPublicSWStd--文件数量files=" + files.length);
        }
        // Read here only for the log; it has no effect on the decision that follows.
        boolean isSwitch = PreUtil.getInstance(mContext).get("open_publishtime", false);
        LLog.w("bcf", "AutoDownloadService--dealPublicSWStd--softCode=" + softCode + "--可更新版本maxUpdateVersion=" + maxUpdateVersion + "--本地版本version="
                + version + "--软件发布时间publishTime=" + records.getPublishTime() + "--开启发布时间判断车型是否更新isSwitch=" + isSwitch);
        //文件不全 || 版本不存在 || 有新版本 时需要更新
        if (files == null || files.length < 7 || TextUtils.isEmpty(version) || VersionUtils.compareVersions(maxUpdateVersion, version)) {
            LLog.w("bcf", "AutoDownloadService--dealPublicSWStd--softCode=" + softCode + "--公共组件需要更新");
            VehicleInfoBean vehicleInfoBean = new VehicleInfoBean();
            // With the trailing slash, delOldVehicle later cuts at the last "/" and gets
            // ".../platform/libs", so the whole libs folder is deleted before unpacking.
            vehicleInfoBean.setOriginalPath(path + "/libs/");
            getSoftUrl(records, type, vehicleInfoBean);
        } else {
            LLog.w("bcf", "AutoDownloadService--dealPublicSWStd--softCode=" + softCode + "--不需要更新");
            //发送完成之后通知
            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
        }
    }

    /**
     * Compares a server version with the stored public vehicle of the given name and sets
     * records.isUpdate, which getSoftUrl and delOldVehicle read. The value 2 means a version
     * upgrade, and 1 means a same-version language top-up.
     */
    private void softVersionCompare(String maxUpdateVersion, VehicleSoftBean.Records records, int type, String name) {
        LLog.d("bcf", "AutoDownloadService--softVersionCompare--版本比较fileName=" + name + "--type=" + type);
        // A missing local record stops the check with no download.
        VehicleInfoBean vehicleInfoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, name);
        if (vehicleInfoBean == null) {
            return;
        }
        LLog.w("bcf", "AutoDownloadService--softVersionCompare--fileName=" + name + "--语言集合=" + GsonUtils.toJson(vehicleInfoBean.getListLanguage()));
        //有本地车型版本的时候才走下载
        if (!TextUtils.isEmpty(vehicleInfoBean.getVersion())) {
            String version = vehicleInfoBean.getVersion().replace("V", "");
            LLog.w("bcf", "AutoDownloadService--softVersionCompare--fileName=" + name + "--服务器版本maxUpdateVersion=" + maxUpdateVersion + "--本地版本version=" + version);
            //普通升级
            if (VersionUtils.compareVersions(maxUpdateVersion, version)) {
                LLog.d("bcf", "AutoDownloadService--softVersionCompare--fileName=" + name + "需要更新");
                // 2 lets getSoftUrl queue every package and lets delOldVehicle remove the old
                // vehicle folder before unpacking.
                records.setIsUpdate(2);//界面处理
                getSoftUrl(records, type, vehicleInfoBean);
            } else if (maxUpdateVersion.equals(version)) {
                //遍历语种集合判断是否有当前语种没有则更新  //对比更新
                //没有当前语言和英文语言---需要更新--当前语言未下载
                if (!vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH)) && !vehicleInfoBean.getListLanguage().contains("EN")) {
                    LLog.d("bcf", "AutoDownloadService--softVersionCompare--fileName=" + name + "--没有当前语言和英文语言--需要更新当前语言未下载--maxUpdateVersion=同版本更新");
                    records.setIsUpdate(1);//界面处理
                    getSoftUrl(records, type, vehicleInfoBean);
                } else {
                    // Together with the branch above, any same-version vehicle whose list lacks
                    // the current language is downloaded; for example, list ["EN"] with current
                    // "de" reaches this branch and queues the download.
                    if (!vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH)) && vehicleInfoBean.getListLanguage().contains("EN")) {
                        //没有当前语言有英文语言--需要更新
                        LLog.d("bcf", "AutoDownloadService--softVersionCompare--fileName=" + name + "--没有当前语言有英文语言--maxUpdateVersion=同版本更新");
                        records.setIsUpdate(1);//界面处理
                        getSoftUrl(records, type, vehicleInfoBean);
                    }
                    LLog.w("bcf", "AutoDownloadService--softVersionCompare--fileName=" + name + "--不需要更新");
                }
            } else {
                // A server version older than the local one is ignored.
                LLog.w("bcf", "AutoDownloadService--softVersionCompare--name=" + vehicleInfoBean.getName() + "--低版本不处理--不需要更新--fileName=" + name);
            }
        } else {
            //1、没有本地车型版本的不处理
            LLog.w("bcf", "AutoDownloadService--softVersionCompare--name=" + vehicleInfoBean.getName() + "--静默下载车型版本为空--不需要更新--fileName=" + name);
        }
    }

    /**
     * 获取静默下载地址
     *
     * @param records          后台信息
     * @param type             下载类型
     * @param vehicleInfoBean  本地信息
     */
    private void getSoftUrl(VehicleSoftBean.Records records, int type, VehicleInfoBean vehicleInfoBean) {
        // Checked again because this method is also entered directly from PUBLICSW_DOWN, skipping
        // getAutoSoftUrl's check.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (type == 3) {
                EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
            }
            return;
        }
        // The download links are requested by the server-side soft id of the newest version
        // together with the device serial number.
        HttpUtils.getSoftUrl(records.getMaxUpdateVersionSoftId(), records.getSn(), new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                //当前线程池
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    try {
                    LLog.w("bcf", "AutoDownloadService--getSoftUrl--type=" + type + "--isUpdate=" + records.getIsUpdate() + "--返回内容=" + response);
                    SoftDownSplitBean bean = JSONObject.parseObject(response, SoftDownSplitBean.class);
                    if (bean.getCode() == 2000 && bean.getData() != null) {
                        //加入下载的队列
                        List<SQLDownLoadInfo> sqlDownLoadInfoList = new ArrayList<>();
                        //老版本
                        if (bean.getData().getPackageDownloadInfo() == null) {
                            SQLDownLoadInfo sqlDownLoadInfo = new SQLDownLoadInfo();
                            sqlDownLoadInfo.setSplitType(1);
                            sqlDownLoadInfo.setPackageType(4);
                            sqlDownLoadInfo.setCurrentIndex(1);
                            sqlDownLoadInfo.setUrl(bean.getData().getUrl());
                            sqlDownLoadInfo.setFileName(records.getSoftCode());
                            sqlDownLoadInfo.setVersion(records.getMaxUpdateVersion());
                            sqlDownLoadInfo.setSn(records.getSn());
                            sqlDownLoadInfoList.add(sqlDownLoadInfo);
                        } else {
                            //新分包规则
                            for (SoftDownSplitBean.DataBean.PackageDownloadInfo info : bean.getData().getPackageDownloadInfo()) {
                                //是否需要加入下载队列
                                if (bean.getData().getSplitType() != 4 && records.getIsUpdate() == 1 && info.getPackageType() != 3) {
                                    continue;
                                }
                                //构造下载实体
                                SQLDownLoadInfo sqlDownLoadInfo = getSqlDownLoadInfo(info, bean);
                                sqlDownLoadInfoList.add(sqlDownLoadInfo);
                            }
                        }
                        LLog.w("bcf", "AutoDownloadService--getSoftUrl--type=" + type + "--sqlDownLoadInfoList=" + sqlDownLoadInfoList.size());
                        if (!sqlDownLoadInfoList.isEmpty()) {
                            //按照packageType从大到小排序
                            sqlDownLoadInfoList.sort(Comparator.comparing(SQLDownLoadInfo::getPackageType).reversed());
                            //开始下载
                            downloadSoft(sqlDownLoadInfoList, new ArrayList<>(), records, type, vehicleInfoBean);
                        } else {//列表为空，提前返回
                            // An empty queue means nothing matched the filter, so the type 3
                            // dialog is closed right away.
                            if (type == 3) {
                                EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                            }
                        }
                    } else {
                        //发送完成之后通知
                        if (type == 3) {
                            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (type == 3) {
                            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                        }
                    }
                });
            }

            // Copies split type, package type, index and URL from the server entry and name,
            // version and serial from the record. The function mask is set only for splitType 4,
            // so other split types keep the entity's default mask in the file name.
            private SQLDownLoadInfo getSqlDownLoadInfo(SoftDownSplitBean.DataBean.PackageDownloadInfo info, SoftDownSplitBean bean) {
                SQLDownLoadInfo sqlDownLoadInfo = new SQLDownLoadInfo();
                sqlDownLoadInfo.setSplitType(bean.getData().getSplitType());
                sqlDownLoadInfo.setPackageType(info.getPackageType());
                sqlDownLoadInfo.setCurrentIndex(info.getCurrentIndex());
                sqlDownLoadInfo.setUrl(info.getData().getDownUrl());
                sqlDownLoadInfo.setFileName(records.getSoftCode());
                sqlDownLoadInfo.setVersion(records.getMaxUpdateVersion());
                sqlDownLoadInfo.setSn(records.getSn());
                if (bean.getData().getSplitType() == 4) {
                    sqlDownLoadInfo.setCurrentFunctionMask(info.getCurrentFunctionMask());
                }
                return sqlDownLoadInfo;
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                LLog.w("bcf", "AutoDownloadService--getSoftUrl--type=" + type);
                if (type == 3) {
                    EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                }
            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                IResponseCallback.super.onFail(failMsg, errorCode);
                LLog.w("bcf", "AutoDownloadService--type=" + type + "--failMsg=" + failMsg + "--errorCode=" + errorCode);

            }
        });
    }

    /**
     * 下载软件数据的包
     *
     * @param sqlDownLoadInfoList 后台升级的地址
     */
    private void downloadSoft(List<SQLDownLoadInfo> sqlDownLoadInfoList, List<String> zipPaths, VehicleSoftBean.Records records, int type, VehicleInfoBean vehicleInfoBean) {
        if (sqlDownLoadInfoList == null || sqlDownLoadInfoList.isEmpty()) {
            LLog.e("bcf", "AutoDownloadService--downloadSoft--sqlDownLoadInfoList为空--softCode=" + records.getSoftCode());
            return;
        }
        // The head stays in the list until its MD5 check passes, so a failed file is never taken
        // out of the queue.
        SQLDownLoadInfo sqlDownLoadInfo = sqlDownLoadInfoList.get(0);
        String url = sqlDownLoadInfo.getUrl();
        LLog.w("bcf", "AutoDownloadService--downloadSoft--url=" + url);
        String downLoadDir = FolderUtil.getDownloadPath(sqlDownLoadInfo.getSn()) + sqlDownLoadInfo.getFileName() + "/";
        // The name holds softCode, version, packageType, language, index and mask; for example,
        // ABC_V2.1_3_en_2_M.zip. unzipFile reads positions 1, 3 and 4 of DownUtils.getZipArray as
        // packageType, index and mask, which match this order once the softCode is set aside.
        String filePath = downLoadDir + sqlDownLoadInfo.getFileName() + "_" + sqlDownLoadInfo.getVersion() + "_" + sqlDownLoadInfo.getPackageType() + "_"
                + LanguageUtil.getCurrentLanguage() + "_" + sqlDownLoadInfo.getCurrentIndex() + "_" + sqlDownLoadInfo.getCurrentFunctionMask() + ".zip";
        LLog.w("bcf", "AutoDownloadService--downloadSoft--filePath=" + filePath);
        // Stored on the entry because the success callback runs later and checks MD5 and records
        // zipPaths by this path.
        sqlDownLoadInfo.setFilePath(filePath);
        RequestParams params = new RequestParams();
        // ParamsUtils fills the request params and returns the URL actually requested.
        String downUrl = ParamsUtils.getDownFileUrl(params, url);
        //设置文件保存的路径
        params.setSaveFilePath(filePath);
        //设置是否在下载是自动断点续传
        params.setAutoResume(true);
        // A fresh single-thread priority executor is made for this one request.
        params.setExecutor(new PriorityExecutor(1, true));
        params.setUri(downUrl);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
                LLog.w("bcf", "AutoDownloadService--downloadSoft--onWaiting...");
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
            }

            @Override
            public void onSuccess(File file) {
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    try {
                        LLog.d("bcf", "AutoDownloadService--downloadSoft--onSuccess--type=" + type + "----type--result--request" + file.getPath());
                        // Types 1, 2, 3, 4 and 6 walk the whole queue; type 5 is handled below as
                        // a single archive.
                        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 6) {//快速按钮----自动识别图标---公共库自动下载
                            //下载成功校验md5
                            if (DownUtils.checkDownFileMD5(sqlDownLoadInfo.getFilePath())) {
                                //先移除已下载的第一个文件
                                sqlDownLoadInfoList.remove(0);
                                zipPaths.add(sqlDownLoadInfo.getFilePath());
                                LLog.d("bcf", "AutoDownloadService--downloadSoft--onSuccess--sqlDownLoadInfoList=" + sqlDownLoadInfoList.size() + "--zipPaths=" + zipPaths.size());
                                //如果大于0 不为空
                                if (!sqlDownLoadInfoList.isEmpty()) {
                                    //获取下一个文件继续下载
                                    downloadSoft(sqlDownLoadInfoList, zipPaths, records, type, vehicleInfoBean);
                                } else {//非T-Darts下载
                                    LLog.d("bcf", "AutoDownloadService--downloadSoft--onSuccess--zipPaths=" + zipPaths.size());
                                    if (type == 3) {
                                        // The public component unpacks into platform/libs/, the
                                        // same folder dealPublicSWStd checked and delOldVehicle
                                        // may have deleted.
                                        String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath() + "/libs/";
                                        // All queued entries of one response share a split type,
                                        // so the last entry's value stands for the whole set.
                                        unZipThread(records, zipPaths, path, type, vehicleInfoBean, sqlDownLoadInfo.getSplitType());
                                    } else {
                                        unZipThread(records, zipPaths, FolderUtil.getDataBasePath(), type, vehicleInfoBean, sqlDownLoadInfo.getSplitType());
                                    }
                                }
                            } else {
                                if (type == 3) {
                                    EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                                }
                            }
                        } else if (type == 5) {//T-Darts
                            // T-Darts downloads only the head entry and unzips it into its upgrade
                            // folder; any further entries are not fetched.
                            String s = sqlDownLoadInfo.getFilePath();
                            //下载成功校验md5
                            if (DownUtils.checkDownFileMD5(s)) {
                                zipPaths.add(s);
                                unZipThread(records, zipPaths, FolderUtil.getTdartsUpgradePath(), type, vehicleInfoBean, sqlDownLoadInfo.getSplitType());
                            } else {
                                LLog.w("bcf", "AutoDownloadService--downloadSoft--onSuccess--md5校验失败--type=" + type + "--filePath=" + s);
                            }
                        }
                    } catch (Exception e) {
                        // Errors in the checks or in starting the unzip close the type 3 dialog so
                        // the user is not blocked.
                        if (type == 3) {
                            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                        }
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                ex.printStackTrace();
                // Network errors end the chain; type 3 closes its dialog.
                if (type == 3) {
                    EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                }
                LLog.d("bcf", "AutoDownloadService--type=" + type + "---onError=" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
                // Cancellation is handled like an error.
                if (type == 3) {
                    EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                }
                LLog.d("bcf", "AutoDownloadService--type=" + type + "------onCancelled=" + e.getMessage());
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * @param records      服务器更新mode
     * @param outFolder    解压地址
     * @param zipPaths     压缩包地址
     * @param vehicleInfoBean
     */
    private void unZipThread(VehicleSoftBean.Records records, List<String> zipPaths, String outFolder, int type, VehicleInfoBean vehicleInfoBean, int splitType) {
        LLog.w("bcf", "AutoDownloadService--unZipThread--开始解压--softCode=" + records.getSoftCode() + "--zipPaths=" + zipPaths.size() + "--type=" + type + "--splitType=" + splitType + "--ThreadName=" + Thread.currentThread().getName());
        delOldVehicle(records, vehicleInfoBean, type);
        unzipFile(zipPaths, outFolder, type, records, "", splitType);
    }

    /**
     * Needs a local bean; a null bean, as in T-Darts from getAutoSoftUrl, skips deletion.
     */
    private void delOldVehicle(VehicleSoftBean.Records records, VehicleInfoBean vehicleInfoBean, int type) {
        if (vehicleInfoBean == null) {
            LLog.d("bcf", "AutoDownloadService--delOldVehicle--vehicleInfoBean is null");
            return;
        }
        //公共组件、T-Darts或版本升级时删除旧目录
        if (type == 3 || type == 5 || records.getIsUpdate() == 2) {
            try {
                // Cuts at the last "/"; "/x/VW/" gives "/x/VW" (the folder itself), while "/x/VW"
                // gives "/x". A path with no "/" throws, and the error is only printed.
                String path = vehicleInfoBean.getOriginalPath().substring(0, vehicleInfoBean.getOriginalPath().lastIndexOf("/"));
                LLog.d("bcf", "AutoDownloadService--delOldVehicle--softCode=" + records.getSoftCode() + "--删除文件--路径=" + path);
                FileUtils.deleteDirWihtFile(new File(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unpacks the head archive into outFolder. On success it removes that path and either finishes
     * (splitType 1) or calls itself for the next archive, then runs a final file check.
     */
    private void unzipFile(List<String> zipPaths, String outFolder, int type, VehicleSoftBean.Records records, String tempPath, int splitType) {
        if (zipPaths == null || zipPaths.isEmpty()) {
            LLog.e("bcf", "AutoDownloadService--unzipFile--zipPaths为空--softCode=" + records.getSoftCode());
            return;
        }
        String zipPath = zipPaths.get(0);
        LLog.w("bcf", "AutoDownloadService--unzipFile--type=" + type + "--splitType=" + splitType + "--softCode=" + records.getSoftCode() + "--zipPath=" + zipPath + "--outFolder=" + outFolder);
        // The array is parsed from the archive's file name given the soft code, and it must have
        // exactly five parts.
        String[] array = DownUtils.getZipArray(records.getSoftCode(), zipPath);
        LLog.d("bcf", "AutoDownloadService--unZipThread--array=" + GsonUtils.toJson(array));
        // Any other length skips the archive, and nothing further happens in this chain.
        if (array.length == 5) {
            //包文件类型
            int packageType = Integer.parseInt(array[1]);
            //分包情况中第几个包
            int currentIndex = Integer.parseInt(array[3]);
            String currentFunctionMask = array[4];
            // The callbacks below come from the zip library; onFinish moves follow-up work back
            // onto the shared pool.
            ZipUtils.unzip(zipPath, outFolder, new ZipNewCallback() {
                @Override
                public void onStart() {
                    LLog.d("bcf", "AutoDownloadService--unzipFile--onStart--type=" + type + "--softCode=" + records.getSoftCode() + "--splitType=" + splitType + "--packageType=" + packageType +
                            "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
                }

                @Override
                public void onProgress(int percentDone, String name) {
                    LLogNoWrite.d("bcf", "AutoDownloadService--unzipFile--percentDone=" + percentDone + "--type=" + type + "--softCode=" + records.getSoftCode() + "--splitType=" + splitType + "--packageType=" + packageType +
                            "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
                }

                @Override
                public void onFinish(boolean success) {
                    //当前线程池
                    GeekThreadPools.executeWithGeekThreadPool(() -> {
                        //不管成功失败先删除压缩包
                        new File(zipPath).delete();
                        LLog.d("bcf", "AutoDownloadService--unzipFile--success=" + success + "--softCode=" + records.getSoftCode() +
                                "--packageType=" + packageType + "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask +
                                "--type=" + type + "--tempPath=" + tempPath + "--ThreadName=" + Thread.currentThread().getName());
                        if (success) {
                            //公共组件/车型数据解压完成
                            if (type == 1 || type == 2 || type == 3 || type == 4 || type == 6) {
                                try {
                                    //移除已解压完成的压缩包路径
                                    zipPaths.remove(0);
                                    //完整包
                                    if (splitType == 1) {
                                        dealSingleData();
                                    } else {
                                        dealMultipleData();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //发送完成通知，解除弹框
                                    LLog.w("bcf", "AutoDownloadService--unzipFile--静默下载错误=" + e.getMessage());
                                    unZipFailedResult(type);
                                }
                            }
                        } else {
                            // A failed unzip closes the type 3 dialog; for other types the chain
                            // just stops.
                            unZipFailedResult(type);
                        }
                    });
                }

                private void unZipFailedResult(int type) {
                    if (type == 3) {
                        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                    }
                }

                // Finishes a single-archive install; any other entries left in zipPaths are not
                // unpacked on this path.
                private void dealSingleData() {
                    LLog.d("bcf", "AutoDownloadService--dealSingleData--最终校验--解压完成--type=" + type + "--splitType=" + splitType + "--packageType=" + packageType +
                            "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
                    // tempPath is empty on the path from unZipThread, so nothing is deleted here.
                    if (!TextUtils.isEmpty(tempPath)) {
                        FileUtils.deleteDirWihtFile(tempPath);
                    }
                    if (type == 3) {//公共组件
                        try {
                            String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
                            String version = IniUtil.getVersion(new File(path + "/libs/").getPath(), "PublicSW");
                            LLog.d("bcf", "AutoDownloadService--dealSingleData--公共组件更新完成localVersion=" + version.replace("V", ""));
                            // After the public library is replaced, a restart event is posted so
                            // its users reload; the version read above is only logged.
                            EventBus.getDefault().post(new EBConstants(EBConstants.RESTART_ALL_SERVER));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //发送完成通知，解除弹框
                        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                    } else if (type == 1 || type == 2 || type == 4 || type == 6) {//车型
                        //车型更新
                        String vehicleName = SoftCodeUtils.getVehicleName(records.getSoftCode());
                        LLog.d("bcf", "AutoDownloadService--dealSingleData--fileName=" + vehicleName);
                        VehicleInfoBean vehicleInfoBean = VehicleUtils.getPublicTestVehicle(vehicleName);
                        if (vehicleInfoBean != null) {
                            LocalVehicleInfoUtils.savePublicVehicle(-1, vehicleInfoBean);
                        }
                    }
                }

                // Keeps unpacking while archives remain, then runs DownUtils.checkAutoFileMd5 on
                // the output folder. The result callback runs the same completion steps as
                // dealSingleData, plus saving the publish time and a checksum pass.
                private void dealMultipleData() {
                    if (!zipPaths.isEmpty()) {
                        LLog.d("bcf", "AutoDownloadService--dealMultipleData--分包解压--type=" + type + "--softCode=" + records.getSoftCode() + "--splitType=" + splitType + "--packageType=" + packageType +
                                "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
                        // Recursion reuses the same list, so each archive is unpacked only after
                        // the one before it has finished.
                        unzipFile(zipPaths, outFolder, type, records, tempPath, splitType);
                    } else {
                        LLog.d("bcf", "AutoDownloadService--dealMultipleData--分包解压完成--type=" + type + "--softCode=" + records.getSoftCode() + "--splitType=" + splitType + "--packageType=" + packageType +
                                "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
                        //分包解压完成校验是否完成
                        DownUtils.checkAutoFileMd5(splitType, outFolder, records, (b, hashMap, msg, filePath) -> {
                            LLog.d("bcf", "AutoDownloadService--dealMultipleData--最终校验--isCheck=" + b + "--code=" + msg + "--type=" + type + "--softCode=" + records.getSoftCode() + "--splitType=" + splitType + "--packageType=" + packageType +
                                    "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
                            if (b) {
                                if (!TextUtils.isEmpty(tempPath)) {
                                    FileUtils.deleteDirWihtFile(tempPath);
                                }
                                if (type == 3) {//公共组件
                                    try {
                                        // Stores the record's publish time under softCode +
                                        // "_soft_publishtime"; this is only done after a
                                        // split-package install has passed the check.
                                        PreUtil.getInstance(ArtiApp.getContext()).put(records.getSoftCode() + "_soft_publishtime", records.getPublishTime());
                                        String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
                                        String version = IniUtil.getVersion(new File(path + "/libs/").getPath(), "PublicSW");
                                        LLog.d("bcf", "AutoDownloadService--dealMultipleData--公共组件更新完成localVersion=" + version.replace("V", ""));
                                        EventBus.getDefault().post(new EBConstants(EBConstants.RESTART_ALL_SERVER));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //发送完成通知，解除弹框
                                    EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                                } else if (type == 1 || type == 2 || type == 4 || type == 6) {//车型
                                    //车型更新
                                    String vehicleName = SoftCodeUtils.getVehicleName(records.getSoftCode());
                                    LLog.d("bcf", "AutoDownloadService--dealMultipleData--fileName=" + vehicleName);
                                    VehicleInfoBean vehicleInfoBean = VehicleUtils.getPublicTestVehicle(vehicleName);
                                    if (vehicleInfoBean != null) {
                                        LocalVehicleInfoUtils.savePublicVehicle(-1, vehicleInfoBean);
                                    }
                                }
                                //分包-静默校验
                                if (splitType != 1) {
                                    LLog.e("bcf", "AutoDownloadService--dealMultipleData--分包下载--公共组件--静默校验--splitType=" + splitType +
                                            "--softCode=" + records.getSoftCode() + "--ThreadName=" + Thread.currentThread().getName());
                                    // Runs a further checksum pass with the hash map and path from
                                    // the completion check.
                                    DownUtils.checkSum(filePath, records.getSoftCode(), hashMap);
                                }
                            } else {
                                // A failed final check closes the type 3 dialog and leaves the
                                // files as they were unpacked.
                                unZipFailedResult(type);
                            }
                        });
                    }
                }
            });
        }
    }
}
