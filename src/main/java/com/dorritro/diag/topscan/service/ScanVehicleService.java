/*
 * Runs background jobs for the diagnosis app, one for each incoming intent action. The jobs unpack
 * bundled asset archives (shared components and device firmware) when the installed copy is
 * missing or out of date, rescan vehicle software folders into the local database, prune
 * unfinished downloads, load unit tables, and package and upload log files and automatic feedback
 * reports. onHandleIntent is the only dispatcher, and each action runs a chain of private helpers,
 * for example zipSoLogs → uploadLogs → uploadLogFile, or uploadAutoVinLog → zipLogFile →
 * uploadFBLogFile → addFeedback. Upload results arrive in callbacks, and a local upload record is
 * saved only when the server answers with code 2000. Unpack checks rely on preference keys that
 * hold the app version name from the last successful unpack, and the two serial numbers are cached
 * in fields once read.
 */
package com.dorritro.diag.topscan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.BinDao;
import com.dorritro.diag.topscan.bean.DeviceSNBean;
import com.dorritro.diag.topscan.bean.UpLogBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.FileInfoBean;
import com.dorritro.diag.topscan.tab.bean.UpFileBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.LogFileUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.RecentlyUtils;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.utils.UpLogDBUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VCIUtils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.FileUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.framework.ZipUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.LogFileParamsBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.garrodex.zip.ZipNewCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * As an IntentService it queues intents and hands them one at a time to onHandleIntent on its
 * worker thread, so the jobs dispatched there do not overlap each other; the upload and zip
 * callbacks passed to helpers are invoked by those helpers, not by this queue.
 */
public class ScanVehicleService extends IntentService {


    /**
     * VEHICLE_VIN, DIAG_TYPE and VEHICLE_INFO are extra keys read by the AUTOVIN_UP_LOG action,
     * FEEDBACK_TYPE and DEL_VEHICLE_INFO are read by DEL_VEHICLE_FEEDBACK, and most other string
     * constants here are the action values matched in onHandleIntent.
     */
    public static final String VEHICLE_VIN = "vehicle_vin";
    public static final String LOGFILE_BEAN = "log_file_bean";
    public static final String DIAG_TYPE = "diag_type";
    public static final String VEHICLE_INFO = "vehicle_info";
    private static final String TAG = "ScanVehicleService";
    public static final String DEL_VEHICLE_FEEDBACK = "del_vehicle_feedback";
    public static final String UNZIP_DEMO = "UNZIP_DEMO";
    public static final String UNZIP_AUTO_VIN = "UnzipAutoVIN";
    public static final String UNZIP_ACC_SPEED = "UnzipACCSPEED";
    public static final String UNZIP_IM_TEST = "UnzipIMTEST";
    public static final String UNZIP_EOBD = "UnzipEOBD";
    public static final String DEL_UPLOG_OVER_TIME = "DEL_UPLOG_OVER_TIME";
    public static final String DIAG_TYPE_NAME = "diag_type_name";
    public static final String DEL_VEHICLE_INFO = "DEL_VEHICLE_INFO";
    public static final String FEEDBACK_TYPE = "FEEDBACK_TYPE";
    public static final String DELETE_VEHICLE_ZIPFILE = "delete_vehicle_zipfile";
    public static final String BACK_DOOR_VEHICLES = "back_door_vehicles";
    public static final String LOAD_LOCAL_VEHICLES = "load_local_vehicles";
    public static final String UNZIP_CHECKQC = "unzip_checkqc";
    /**
     * Set in onCreate to the service itself, so it is non-null whenever onHandleIntent runs;
     * helpers use it for preferences, assets, version names and analytics.
     */
    public Context mContext;
    public static final String AUTOVIN_UP_LOG = "autovin_up_log";
    public static final String LOAD_LOCAL_TARTS = "load_local_tdarts";
    public static final String UP_LOAD_OLD_LOG = "UploadOldLog";
    /**
     * An empty string means the serial has not been found yet; getVciSn fills it from DBUtils on
     * first success and keeps it for the life of this instance, so a later change in the database
     * is not re-read here.
     */
    private String vciSn = "";
    private String tdartsSn= "";
    public static final String VEHICLEINFO_BEAN = "vehicle_info_bean";
    public static final String FEEDBACKBEAN = "FeedBackBean";
    public static final String LOAD_UNIT_DATA = "load_unit_data";//车型单位换算
    public static final String TRANS_ERROR = "trans_error";
    public static final String TRANS_MSG_ERROR = "trans_msg_error";
    public static final String UNZIP_FIRMWARE = "UNZIP_FIRMWARE";//固件包解压


    /**
     * Queries DBUtils only while the cached value is empty; an empty result is not cached, so
     * every call keeps retrying the database until a serial appears.
     */
    private String getVciSn() {
        if (TextUtils.isEmpty(vciSn)) {
            LLog.w("bcf", "ScanVehicleService---getSn----CPU使用率222---");
            vciSn = DBUtils.getVciSn();
        }
        LLog.w("bcf", "ScanVehicleService---getSn222222222222222------vciSn=" + vciSn);
        return vciSn;
    }

    /**
     * Same lazy caching as getVciSn, but for the TDarts serial that loadLocalVehiclesData uses
     * when downType is 2.
     */
    private String getTdartsSn() {
        if (TextUtils.isEmpty(tdartsSn)) {
            LLog.w("bcf", "ScanVehicleService---getTdartsSn----CPU使用率222---");
            tdartsSn = DBUtils.getTdartsSn();
        }
        LLog.w("bcf", "ScanVehicleService---getTdartsSn22222222222222222------tdartsSn=" + tdartsSn);
        return tdartsSn;
    }


    /**
     * IntentService needs a name for its worker thread; the class name is passed here.
     */
    public ScanVehicleService() {
        super("ScanVehicleService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned in onCreate rather than in the constructor because a service's base context is
        // attached only after construction, and the preference and asset helpers need a usable
        // context.
        mContext = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no action, so there is nothing to dispatch.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Each case runs to completion on the worker thread before the next queued intent is
        // handled; the early returns inside cases only abandon the current job.
        switch (action) {
            case UNZIP_FIRMWARE:
                // Firmware uses type 1 and an empty preference key because its installed version
                // is read from the unpacked files, not from a stored app version.
                unZipPublic("TopScan_FirmwareSW", "", 1);
                break;
            case UNZIP_AUTO_VIN:
                // Each shared component is matched by a substring of its asset file name and
                // tracked by its own preference key, which holds the app version name at the last
                // successful unpack; type 0 routes the work to unZipFile.
                unZipPublic("AUTOVIN", "last_autovin_version", 0);
                break;
            case UNZIP_DEMO:
                unZipPublic("DEMO", "last_demo_version", 0);
                break;
            case UNZIP_ACC_SPEED:
                unZipPublic("ACCSPEED", "last_accspeed_version", 0);
                break;
            case UNZIP_EOBD:
                unZipPublic("EOBD", "last_eobd_version", 0);
                break;
            case UNZIP_IM_TEST:
                unZipPublic("IM_PRECHECK", "last_imtest_version", 0);
                break;

            case LOAD_LOCAL_TARTS:
                // TDarts software lives under its own serial number, so this action loads it apart
                // from the VCI-based types.
                loadLocalVehiclesData(2);
                break;

            case LOAD_LOCAL_VEHICLES:
                // The four types are scanned in sequence with the same cached VCI serial; each is
                // read and saved on its own, so an empty scan for one type does not stop the
                // others.
                loadLocalVehiclesData(0);
                loadLocalVehiclesData(1);
                loadLocalVehiclesData(4);
                loadLocalVehiclesData(16);
                break;
            case UNZIP_CHECKQC:
                // down_type defaults to -1, which means no rescan is wanted after the check
                // package is unpacked.
                int downType11 = intent.getIntExtra("down_type", -1);
                LLog.w("bcf", "ScanVehicleService--checkqc进入后门downType=" + downType11);
                // Reads the serial straight from DBUtils rather than the cache; without a serial
                // neither the unpack nor the rescan runs.
                if (TextUtils.isEmpty(DBUtils.getVciSn())) {
                    LLog.w("bcf", "ScanVehicleService--checkqc--sn为空");
                    return;
                }
                // The bundled check archive is unpacked into the America area folder with CHeckVCI
                // as the directory that marks it installed and "checkqc" as its version key; see
                // unZipLocalFileToArea for the skip rule.
                unZipLocalFileToArea("CHeckVCI", "checkqc","CheckVCI20240228.zip");
                if (downType11 != -1) {
                    loadLocalBackDoorVehiclesData(downType11);
                }
                break;

            case BACK_DOOR_VEHICLES:
                int backDoorDownType = intent.getIntExtra("down_type", -1);
                LLog.w("bcf", "ScanVehicleService--进入后门downType=" + backDoorDownType);
                // Rescans only the requested software type and writes it to the old database table
                // through loadLocalBackDoorVehiclesData.
                if (backDoorDownType != -1) {
                    loadLocalBackDoorVehiclesData(backDoorDownType);
                }
                break;
            case DELETE_VEHICLE_ZIPFILE:
                // Leftover download files are pruned for every serial number SNDBUtils returns,
                // not only for the current device.
                List<DeviceSNBean> deviceSNBeanList = SNDBUtils.getAllSNBeanList();
                LLog.w("bcf", "ScanVehicleService--删除下载占用空间的tem文件--DELETE_VEHICLE_ZIPFILE--deviceSNBeanList="
                        + deviceSNBeanList.size()+ "--threadName="+ Thread.currentThread().getName());
                for (DeviceSNBean bean : deviceSNBeanList) {
                    deleteZipFile(bean.getSn());
                }
                break;
            case DEL_VEHICLE_FEEDBACK:
                // FEEDBACK_TYPE selects the reason text; -1 or any value without a case falls to
                // default, leaves reason empty and so uploads nothing.
                int fbType = intent.getIntExtra(FEEDBACK_TYPE, -1);
                String delVehicleInfo = intent.getStringExtra(DEL_VEHICLE_INFO);
                LLog.w("bcf", "ScanVehicleService--删除车型反馈--type=" + fbType + "--delInfo=" + delVehicleInfo);
                String reason;
                // Types 1 to 5 and 12 also send an analytics event through setCollectMapEvent; the
                // download-failure types 6 to 11 and types 13 and 16 only produce the uploaded
                // feedback.
                switch (fbType) {
                    case 1:
                        reason = "本地车型数据存在，软件列表不存在，删除本地车型数据:" + delVehicleInfo + "--APP自动上传";
                        setCollectMapEvent(reason);
                        break;
                    case 2:
                        reason = "点击按钮判断车型过期，删除本地车型数据:" + delVehicleInfo + "--APP自动上传";
                        setCollectMapEvent(reason);
                        break;
                    case 4:
                        reason = "诊断进车判断车型过期，删除本地车型数据:" + delVehicleInfo + "--APP自动上传--APP自动上传";
                        setCollectMapEvent(reason);
                        break;
                    case 5:
                        reason = "SN不存在，删除本地车型数据:" + delVehicleInfo + "--APP自动上传";
                        setCollectMapEvent(reason);
                        break;
                    case 3:
                        reason = "APP启动校验数据库存在车型，本地不存在的车型数据，删除本地数据库数据:" + delVehicleInfo + "--APP自动上传";
                        setCollectMapEvent(reason);
                        break;
                    case 6:
                        reason = "下载预分配内存失败:" + delVehicleInfo + "--APP自动上传";
                        break;
                    case 7:
                        reason = "下载包zip包校验异常:" + delVehicleInfo + "--APP自动上传";
                        break;

                    case 8:
                    case 9:
                    case 10: //MD5校验
                        reason = "校验文件MD5异常:" + delVehicleInfo + "--APP自动上传";
                        break;
                    case 11:
                        reason = "临时文件移动异常:" + delVehicleInfo + "--APP自动上传";
                        break;
                    case 12: //跨版本升级
                        reason = "跨版本升级删除车型" + delVehicleInfo + "--APP自动上传";
                        setCollectMapEvent(reason);
                        break;
                    case 16:
                        reason = "车型无libDiag.so文件" + delVehicleInfo + "--APP自动上传";
                        break;
                    case 13:
                        // Type 13 uses the caller's text as the whole reason, with only the upload
                        // suffix appended.
                        reason = delVehicleInfo + "--APP自动上传";
                        break;
                    default:
                        reason = "";
                        break;
                }
                LLog.w("bcf", "ScanVehicleService--删除车型反馈--reason=" + reason);
                // A non-zero fbType sends uploadAutoVinLog down its feedback-log branch, where
                // addFeedback then uses the type to pick the problem title; types 6 to 11 are
                // reported as download failures.
                if (!TextUtils.isEmpty(reason)) {
                    uploadAutoVinLog(fbType, 0, "", "", reason);
                }
                break;
            case UP_LOAD_OLD_LOG:
                // The auto-upload flag only chooses which message is logged; the upload below runs
                // whatever its value is.
                boolean isAutoUploadLog = PreUtil.getInstance(mContext).get("auto_upload_log", false);
                String logStr1 = "关闭日志自动上传功能！";
                String logStr2 = "已开启日志自动上传功能！";
                String logStr = isAutoUploadLog ? logStr1 : logStr2;
                LLog.w("bcf", TAG + "--isAutoUploadLog=" + logStr);
                // Without a connection the job ends before any zipping, so the so-log folder is
                // left as it is for a later run.
                if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                    LLog.w("bcf", TAG + "--上传日志无网络返回---2");
                    return;
                }
                LLog.w("bcf", TAG + "--判断是否在诊断里面----1111");
                zipSoLogs();
                // The timestamp is written as soon as zipSoLogs returns, whether or not a file was
                // uploaded, since uploads finish later in callbacks and zipSoLogs can also return
                // early when the serial is empty.
                PreUtil.getInstance(mContext).put("log_upload_time_by_day", System.currentTimeMillis());
                break;
            case AUTOVIN_UP_LOG:
                // Missing extras arrive as -1 for the diagnosis type and null for the strings;
                // type 0 selects the AUTOVIN branch of uploadAutoVinLog.
                int diagType = intent.getIntExtra(DIAG_TYPE, -1);
                String vin = intent.getStringExtra(VEHICLE_VIN);
                String vehicleInfo = intent.getStringExtra(VEHICLE_INFO);
                uploadAutoVinLog(0, diagType, vin, vehicleInfo, "");
                break;
            case DEL_UPLOG_OVER_TIME:
                // Only the user id is set on the bean; which stored upload records match and get
                // removed is decided inside UpLogDBUtils.deleteUpLogBean.
                UpLogBean upLogBean = new UpLogBean();
                String userId = LMS.getInstance().getUserID();
                // Without a user id the job stops, so deleteUpLogBean is never called with an
                // empty user.
                if (TextUtils.isEmpty(userId)) {
                    LLog.w("bcf", "ScanVehicleService--删除超过时间的上传数据--userId=" + userId);
                    return;
                }
                upLogBean.setUserId(userId);
                UpLogDBUtils.deleteUpLogBean(upLogBean);
                break;

            case LOAD_UNIT_DATA:
                loadUnitData();
                break;
        }

    }

    /**
     * Sends one analytics event named Event_Cus_DeleteMake with the reason under the key "Reason";
     * an empty or null reason sends nothing.
     */
    private void setCollectMapEvent(String contentStr) {
        if (!TextUtils.isEmpty(contentStr)) {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("Reason", contentStr);
            DCApp.collectMapEvent(mContext, "Event_Cus_DeleteMake", params2);
        }
    }


    //删除下载未解压的zip
    private void deleteZipFile(String sn) {
        // Walks the download folder of one serial number and removes leftovers of unfinished
        // downloads. Each sub-folder is expected to hold files named <folder>_<five
        // underscore-separated fields>.zip or .tmp. The first such file whose middle part has
        // another field count empties the whole folder, and loose files at the top level are
        // deleted outright. Any exception, such as a substring range error from an unexpected
        // name, ends the scan for this serial.
        try {
            File[] files = new File(FolderUtil.getDownloadPath(sn)).listFiles();
            // listFiles returns null for a missing folder and an empty array for an empty one;
            // both mean there is nothing to prune.
            if (files == null || files.length == 0) {
                return;
            }
            for (File file : files) {
                String fileName = file.getName();
                LLog.d("bcf", "ScanVehicleService--deleteZipFile--11--fileName=" + fileName +
                        "--sn=" + sn + "--path=" + file.getPath());

                if (file.isDirectory()) {//文件名中包含下载环节小于5则删除
                    File[] files1 = new File(file.getPath()).listFiles();
                    if (files1 == null || files1.length == 0) {
                        continue;
                    }

                    for (File file1 : files1) {
                        String fileName1 = file1.getName();
                        // An empty child name is treated as a broken folder: its contents are
                        // removed and its scan ends.
                        if (TextUtils.isEmpty(fileName1)) {
                            String filePath = FolderUtil.getDownloadPath(sn)
                                    + fileName + "/";
                            LLog.w("bcf", "ScanVehicleService--deleteZipFile--55"
                                    + "--文件名称为空--filePath=" + filePath);

                            // deleteAllInDir removes the folder's contents but keeps the folder
                            // itself, so the same path stays valid for the next download.
                            FileUtils.deleteAllInDir(filePath);
                            break;
                        }
                        LLog.w("bcf", "ScanVehicleService--deleteZipFile--22"
                                + "--文件名称=" + fileName1 + "--文件路径=" + file1.getPath());
                        // Checked before .tmp, so a name containing both, such as X_a.zip.tmp, is
                        // handled here and measured only up to the last ".zip".
                        if (fileName1.contains(".zip")) { //文件名称中字段数不为5则删除整个文件夹

                            // The slice skips the folder name plus one underscore and stops at the
                            // extension. Example: folder BENZ with file BENZ_a_b_c_d_e.zip gives
                            // a_b_c_d_e, which splits into 5 fields and is kept; BENZ_V1_2.zip
                            // gives V1_2, which has 2 fields, so the folder is emptied.
                            String substring = fileName1.substring((fileName + "_").length()
                                    , fileName1.lastIndexOf(".zip"));
                            LLog.w("bcf", "ScanVehicleService--deleteZipFile--zip--vp=" + substring);
                            if (substring.split("_").length != 5) {
                                String filePath = FolderUtil.getDownloadPath(sn)
                                        + fileName + "/";
                                LLog.w("bcf", "ScanVehicleService--deleteZipFile"
                                        + "--删除文件下所有文件--zip--filePath=" + filePath);

                                FileUtils.deleteAllInDir(filePath);
                                // break stops scanning this folder because its contents are gone;
                                // the outer loop goes on with the next entry.
                                break;
                            }
                        } else if (fileName1.contains(".tmp")) { //文件名称中字段数不为5则删除整个文件夹
                            String substring = fileName1.substring((fileName + "_").length()
                                    , fileName1.lastIndexOf(".tmp"));
                            LLog.w("bcf", "ScanVehicleService--deleteZipFile--tmp--vp=" + substring);
                            if (substring.split("_").length != 5) {
                                String filePath = FolderUtil.getDownloadPath(sn)
                                        + fileName + "/";
                                LLog.w("bcf", "ScanVehicleService--deleteZipFile"
                                        + "--删除文件下所有文件--tmp--filePath=" + filePath);
                                FileUtils.deleteAllInDir(filePath);
                                break;
                            }
                        } else if (fileName1.contains(".tem")) { //删除tem类型文件
                            // .tem files are removed one by one without touching the rest of the
                            // folder.
                            FileUtils.delete(file1.getPath());
                        }
                    }
                } else { //不是文件夹的旧文件直接删除
                    LLog.w("bcf", "ScanVehicleService--deleteZipFile--44--旧文件删除成功--fileName=" + file.getName());

                    // File.delete reports failure only through its ignored return value, so a file
                    // that cannot be removed simply stays until a later run.
                    file.delete();
                }
            }
        } catch (Exception e) {
            LLog.w("bcf", "ScanVehicleService--deleteZipFile--删除下载未解压的zip-Error=" + e.getMessage());
            e.printStackTrace();
        }

    }

    //后门新的扫描数据库
    private void loadLocalBackDoorVehiclesData(int downType) {
        // Rescans one software type for the serial DBUtils returns for that type and writes the
        // result to the old database table, then drops recent-use entries that are no longer
        // present locally. Unlike loadLocalVehiclesData it reads the serial directly for the given
        // type and saves even when the scan is empty.
        String sn = DBUtils.getSn(downType);
        if (TextUtils.isEmpty(sn)) {
            LLog.w("bcf", "ScanVehicleService--loadLocalBackDoorVehiclesData--sn为空");
            return;
        }
        LLog.w("bcf", "ScanVehicleService--加载本地数据保存数据库 start--" + sn);
        HashMap<String, VehicleInfoBean> scanVehicleList;
        // Types 1 and 4 also search the Australia region folder, type 2 uses the separate TDarts
        // listing, and every other type searches four regions.
        if (downType == 1 || downType == 4)  {//防盗、MOTO
            scanVehicleList = VehicleUtils.getScanVehicleList(sn, downType,
                    new String[]{"Asia", "Europe",
                            "America", "China", "Australia"});
        } else if (downType == 2) { //tdarts
            scanVehicleList = VehicleUtils.getTDartsList(sn, downType);
        } else {
            scanVehicleList = VehicleUtils.getScanVehicleList(sn, downType,
                    new String[]{"Asia", "Europe",
                            "America", "China"});
        }

        //数据库旧表
        LocalVehicleInfoUtils.saveLocalVehicleInfoBeanListOld(sn, downType, scanVehicleList);
        LLog.w("bcf", "ScanVehicleService--加载本地数据保存数据库 end--scanVehicleList="
                + scanVehicleList.size() + "--downType=" + downType);
        // Runs after saving so recent-use entries are compared against the freshly scanned set.
        RecentlyUtils.deleteRecentlyBeanNotLocal(sn, scanVehicleList, downType);
    }

    //加载本地vehicle
    private void loadLocalVehiclesData(int downType) {
        String sn = "";
        // Type 2 uses the TDarts serial and every other type the VCI serial, both through the
        // caching getters.
        if (downType == 2) {
            sn = getTdartsSn();
        } else {
            sn = getVciSn();
        }
        LLog.w("bcf", "ScanVehicleService--loadLocalVehiclesData-sn=" + sn);
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        LLog.w("bcf", "ScanVehicleService--加载本地数据保存数据库 start--");
        HashMap<String, VehicleInfoBean> scanVehicleList;
        if (downType == 1 || downType == 4) {//防盗、MOTO
            scanVehicleList = VehicleUtils.getScanVehicleList(sn, downType,
                    new String[]{"Asia", "Europe",
                            "America", "China", "Australia"});
        } else if (downType == 2) { //tdarts
            scanVehicleList = VehicleUtils.getTDartsList(sn, downType);
        } else {
            scanVehicleList = VehicleUtils.getScanVehicleList(sn, downType,
                    new String[]{"Asia", "Europe",
                            "America", "China"});
        }

        LLog.w("bcf", "ScanVehicleService--loadLocalVehiclesData--downType=" + downType
                + "--scanVehicleList=" + scanVehicleList.size());
        // An empty scan returns before saving, so existing database rows and recent-use entries
        // for this type are left as they were.
        if (scanVehicleList.isEmpty()) {
            return;
        }

        LocalVehicleInfoUtils.saveLocalVehicleInfoBeanList(sn, downType, scanVehicleList);
        LLog.w("bcf", "ScanVehicleService--加载本地数据保存数据库 end--");
        RecentlyUtils.deleteRecentlyBeanNotLocal(sn, scanVehicleList, downType);
    }


    //加载本地单位数据
    private void loadUnitData() {
        // Copies the unit conversion JSON from assets into preferences as unit_metric and
        // unit_british. The copy is redone when the selected unit type has no database rows or
        // last_unit_version differs from the current app version name, and the new version is
        // recorded before the assets are read.
        String lastUnitVersion = PreUtil.getInstance(mContext).get("last_unit_version");
        String unit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        LLog.w("bcf", "ScanVehicleService--" + lastUnitVersion + "单位换算----单位=" + unit);
        // The preference holds a string: "0" gives unit type 0, while "1" or any other value gives
        // type 1.
        int unitType = "0".equals(unit) ? 0 : 1;
        List unitDBBeanList = UnitUtils.getUnitDBBeanList(unitType);
        LLog.w("bcf", "ScanVehicleService--单位换算--unitDBBeanList数量=" + unitDBBeanList.size());
        // The copy is skipped only when rows exist and the stored version equals the current one;
        // for example rows present with stored "2.1" and app "2.2" still reload.
        if (unitDBBeanList.size() <= 0 || !lastUnitVersion.equals(AppUtil.getVersionName(mContext))) {
            PreUtil.getInstance(mContext).put("last_unit_version", AppUtil.getVersionName(mContext));
        } else {
            LLog.w("bcf", "ScanVehicleService--单位换算--当前版本数据已存在");
            return;
        }
        // Both files are stored whole as strings whichever unit is selected, so switching units
        // later needs no reload here.
        String metricString = FileUtil.getAssetsString(mContext, "metric.json");
        PreUtil.getInstance(mContext).put("unit_metric", metricString);
        metricString = FileUtil.getAssetsString(mContext, "british.json");
        PreUtil.getInstance(mContext).put("unit_british", metricString);
    }

    /**
     * Unpacks a bundled asset archive into the America area folder, where it is expected to create
     * the directory fileName. The work is skipped when that directory exists and spName already
     * holds the current app version name. The version is recorded before unpacking, so an unpack
     * that fails without creating the directory is retried on the next call, while any existing
     * directory counts as installed.
     */
    private void unZipLocalFileToArea(String fileName, String spName, String zipFileName) { //assets中的压缩包解压到美洲文件夹
        String filePath = FolderUtil.getAmericaPath() + fileName;
        LLog.w("bcf", "ScanVehicleService--unZipLocalFileToArea--pathName=" + filePath);
        File file = new File(filePath);
        String lastVersion = PreUtil.getInstance(mContext).get(spName);
        if (file.exists() && lastVersion.equals(AppUtil.getVersionName(mContext))) {
            LLog.w("bcf", "ScanVehicleService--unZipLocalFileToArea--fileName=" + fileName +
                    "--文件夹已经存在，无需再解压");
            return;
        }
        try {
            LLog.w("bcf", "ScanVehicleService--unZipLocalFileToArea--fileName=" + fileName +
                    "--文件夹需要更新。。。");
            PreUtil.getInstance(mContext).put(spName, AppUtil.getVersionName(mContext));
            ZipUtils.unZip(mContext, zipFileName,
                    FolderUtil.getAmericaPath(), true);
        } catch (Exception e) {
            LLog.w("bcf", "ScanVehicleService--unZipLocalFileToArea--spName="
                    + spName + "--文件压缩失败--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }


    //不是车型相关公共资源文件解压
    private void unZipPublic(String fileName, String spName, int type) {
        // Finds assets whose name contains fileName and unpacks them into ZipTemp under the
        // database path only to read the bundled version. Type 0 then hands that version to
        // unZipFile, and any other type is treated as firmware. When unpacking one matching asset
        // fails the loop tries the next match; after the first successful unpack it stops.
        try {
            LLog.w("bcf", TAG + "--unZipPublic--fileName=" + fileName + "--spName=" + spName + "--type=" + type);
            List<String> files = java.util.Arrays.asList(Utils.getFilesFromAssets(mContext));
            for (String assetsFileName : files) {
                if (assetsFileName.contains(fileName)) {
                    // The temp area is shared by all calls; creating ZipTemp/Diagnosis up front
                    // makes sure the nested target exists before unpacking.
                    String tempPath = FolderUtil.getDataBasePath() + "ZipTemp/";
                    File tempFile = new File(tempPath + "Diagnosis/");
                    if (!tempFile.exists()) {
                        tempFile.mkdirs();
                    }
                    LLog.w("bcf", "ScanVehicleService--unZipPublic--tempPath="
                            + tempPath + "--assetsName=" + assetsFileName);
                    boolean unZip = ZipUtils.unZip(mContext, assetsFileName, tempPath, true);
                    LLog.w("bcf", "ScanVehicleService--unZipPublic--unZip=" + unZip);
                    if (unZip) {
                        if (type == 0) {
                            // Reads the bundled component's description from the temp copy;
                            // getNoSnArea supplies the area folder name used for components that
                            // have no serial.
                            VehicleInfoBean vehicleInfoBean = VehicleUtils
                                    .getTempPublicVehicle(tempPath, fileName,
                                            VehicleUtils.getNoSnArea(fileName));
                            LLog.w("bcf", "ScanVehicleService--unZipPublic--fileName=" + fileName
                                    + "--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
                            if (vehicleInfoBean != null) {
                                // replace removes every "V", not only a leading one; for example
                                // "V1.05" becomes "1.05", the form unZipFile compares against.
                                String curentVesion = vehicleInfoBean.getVersion().replace("V", "");
                                LLog.w("bcf", "ScanVehicleService--unZipPublic--fileName=" + fileName
                                        + "--unZipPublic--zip版本curentVesion=" + curentVesion);
                                // The temp copy is deleted once its version is known; if an
                                // install is needed, unZipFile unpacks the asset again into the
                                // database path.
                                com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(vehicleInfoBean.getPath());
                                unZipFile(fileName, spName, assetsFileName, curentVesion);
                            }
                        } else { //固件
                            String firmFilePath = tempPath + "UpgradePack.ini";
                            LLog.w("bcf", "ScanVehicleService--unZipPublic--固件版本信息--upgradePackPath="
                                    +firmFilePath );
                            File file = new File(tempPath + "/UpgradePack.ini");
                            // An UpgradePack.ini in the temp folder marks a combined firmware
                            // package, whose version comes from VCIUtils.getBuildVersion; without
                            // it the archive is handled as a single bin file.
                            if (file.exists()) { //拼包
                                String curentVesion = VCIUtils.getBuildVersion(tempPath);
                                LLog.w("bcf", "ScanVehicleService--unZipPublic--固件版本信息--fileName="
                                        + fileName  + "--zip版本curentVesion=" + curentVesion);
                                unZipFirmware(assetsFileName, curentVesion);
                                //删除所有临时文件下的bin文件
                                LLog.w("bcf", "ScanVehicleService--unZipPublic--固件版本信息"
                                        + "--删除所有临时文件夹下的bin文件" );
                                // Temp firmware files are removed after the install decision so
                                // they do not stay in the shared temp area.
                                VCIUtils.deleteTempFirmwareAllFile(tempPath);

                            }else {
                                // The callback receives a bin file found in the temp folder; its
                                // version is the text after the first "V" in binVersion, so
                                // "ABC_V1.02" gives "1.02".
                                VCIUtils.fileIsExist(tempPath, (code, file1) -> {
                                    try {
                                        BinDao mBinDao = VCIUtils.readOriginal2Hex(file1);
                                        LLog.d("bcf", "ScanVehicleService--unZipPublic"
                                                + "--固件版本信息--单包--mBinDao: " + mBinDao);
                                        String binVersion = mBinDao.binVersion;
                                        String version = binVersion.substring(binVersion.indexOf("V") + 1);
                                        LLog.w("bcf", "ScanVehicleService--unZipPublic--固件版本信息--单包--zip版本curentVesion=" + version);
                                        //解压单包

                                        file1.delete();
                                        // The temp bin has already been deleted at this point;
                                        // only the version string read from it is passed on.
                                        unZipFirmwareBySingle(assetsFileName, version);
                                        LLog.d("bcf", "ScanVehicleService--unZipPublic"
                                                + "--固件版本信息--单包--删除所有临时文件夹下的bin文件--tempPath=" + tempPath);
                                        VCIUtils.deleteTempAllBin(tempPath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LLog.w("bcf", "ScanVehicleService--unZipPublic--固件版本信息--单包--错误=" + e.getMessage()
                                                + "--fileName=" + fileName);
                                    }
                                });
                            }
                        }
                        // Reached only after a successful unpack, so any later matching assets are
                        // ignored.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--unZipPublic--解压错误=" + e.getMessage());
        }
    }

    /**
     * 处理公共组件解压
     */
    private void unZipFile(String fileName, String spName, String assetsFileName, String curentVesion) {

        // Decides whether a shared component must be reinstalled from the assets. It first
        // requires the database record and the on-disk record to both exist with the same version,
        // clearing both otherwise. It then skips when the record survived and spName holds the
        // current app version, and skips again when the installed version is not behind
        // curentVesion; otherwise it unpacks into the database path, stamps the version and saves
        // a fresh record.
        LLog.w("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName
                + "---spName=" + spName + "--zipName=" + assetsFileName);
        VehicleInfoBean vehicleInfoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, fileName);
        VehicleInfoBean vehicleInfoBeanLocal = VehicleUtils.getPublicTestVehicle(fileName);
        if (vehicleInfoBean != null && vehicleInfoBeanLocal != null) {
            LLog.d("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName + "--数据版本="
                    + vehicleInfoBean.getVersion() + "--本地版本=" + vehicleInfoBeanLocal.getVersion()
                    + "--数据语言集合=" + vehicleInfoBean.getListLanguage().size()
                    + "--本地语言集合=" + vehicleInfoBeanLocal.getListLanguage().size());
            // Versions compare ignoring case, so "V1.0" and "v1.0" count as equal; any other
            // difference removes both the database row and the folder, which leads to a fresh
            // unpack below.
            if (!vehicleInfoBean.getVersion().equalsIgnoreCase(vehicleInfoBeanLocal.getVersion())) {//文件版本不相同的数据库路径要删除
                LocalVehicleInfoUtils.delPublicVehicle(-1, fileName);
                VehicleUtils.delPublicVehicleFolder(fileName);
                vehicleInfoBean = null;
            }
        } else {
            LLog.w("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName + "--"
                    + (vehicleInfoBean == null ? "数据库数据为空" : "") + "--"
                    + (vehicleInfoBeanLocal == null ? "本地数据为空" : ""));
            // Either record missing means the install is inconsistent, so both are cleared and the
            // component is reinstalled from the asset.
            LocalVehicleInfoUtils.delPublicVehicle(-1, fileName);
            VehicleUtils.delPublicVehicleFolder(fileName);
            vehicleInfoBean = null;
        }

        String lastVersion = PreUtil.getInstance(mContext).get(spName);
        // The empty body means falling through to the checks below; only the else returns, when
        // the record is intact and already stamped with the current app version.
        if (vehicleInfoBean == null || !lastVersion.equals(AppUtil.getVersionName(mContext))) {
        } else {
            LLog.d("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName +
                    "--当前版本文件夹已经存在，无需再解压" + "--path=" + vehicleInfoBean.getPath());
            return;
        }
        try {

            if (vehicleInfoBean != null) {
                LLog.w("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName +
                        "--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
                // Example: a stored "V2.3" against bundled "2.4" compares "2.3" with "2.4"; if
                // compareVersions returns false and the strings differ, the old folder is deleted
                // and the bundled copy installed.
                String version = vehicleInfoBean.getVersion().replace("V", "");
                LLog.w("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName +
                        "--本地版本version=" + version + "--当前版本curentVesion=" + curentVesion);
                if (VersionUtils.compareVersions(version, curentVesion) ||
                        curentVesion.toLowerCase(Locale.ENGLISH).equalsIgnoreCase(version.toLowerCase(Locale.ENGLISH))) {
                    LLog.d("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName
                            + "--版本相同或者本地版本大于项目自带版本不解压");
                    return;
                } else {
                    LLog.w("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName
                            + "--已有的文件需要删除");
                    com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(vehicleInfoBean.getPath());
                }
            }

            LLog.d("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName
                    + "--公共组件需要解压");
            // The version key is written only after a successful unpack, so a failure leaves it
            // stale and the next run tries again.
            if (ZipUtils.unZip(mContext, assetsFileName,
                    FolderUtil.getDataBasePath(), true)) {
                LLog.d("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName
                        + "--公共组件解压成功");
                PreUtil.getInstance(mContext).put(spName, AppUtil.getVersionName(mContext));
                // Re-reads the record from the freshly unpacked folder so the saved database row
                // matches what is actually on disk.
                VehicleInfoBean vehicleInfoBean1 = VehicleUtils.getPublicTestVehicle(fileName);
                if (vehicleInfoBean1 != null) {
                    LocalVehicleInfoUtils.savePublicVehicle(-1, vehicleInfoBean1);
                }
            }
        } catch (Exception e) {
            LLog.d("bcf", "ScanVehicleService--unZipFile--fileName=" + fileName +
                    "--spName=" + spName + "文件压缩失败--公共组件--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 单包固件包解压
     */

    private void unZipFirmwareBySingle(String assetsFileName, String curentVesion) {
        // Installs a single-bin firmware archive into the firmware folder. VCIUtils.fileIsExist
        // reports code 0 with a file when a bin is already installed; its version is then compared
        // with the bundled one, and the folder is replaced only when compareVersions(bundled,
        // installed) returns true. Any other code means nothing is installed, so the archive is
        // unpacked directly.
        VCIUtils.fileIsExist((code, file) -> {
            LLog.w("bcf", "ScanVehicleService--unZipFirmwareBySingle--code=" + code);
            try {
                if (code == 0) {
                    BinDao mBinDao = VCIUtils.readOriginal2Hex(file);
                    LLog.w("bcf", "ScanVehicleService--unZipFirmwareBySingle--mBinDao: " + mBinDao);
                    String binVersion = mBinDao.binVersion;
                    String version = binVersion.substring(binVersion.indexOf("V") + 1);
                    LLog.d("bcf", "ScanVehicleService--unZipFirmwareBySingle--版本信息--zip版本curentVesion=" + curentVesion +
                            "--version=" + version);
                    if (VersionUtils.compareVersions(curentVesion, version)) {
                        // The folder is cleared first so files from the old firmware do not mix
                        // with the new ones.
                        FileUtils.deleteFilesInDir(FolderUtil.getFirmwarePath());
                        boolean unZip = ZipUtils.unZip(mContext, assetsFileName,
                                FolderUtil.getFirmwarePath(), true);
                        LLog.w("bcf", "ScanVehicleService--unZipFirmwareBySingle--项目自带版本大于本地版本--unZip="
                                + unZip + "--zipName=" + assetsFileName);
                    }

                } else {
                    FileUtils.deleteFilesInDir(FolderUtil.getFirmwarePath());
                    boolean unZip = ZipUtils.unZip(mContext, assetsFileName,
                            FolderUtil.getFirmwarePath(), true);
                    LLog.d("bcf", "ScanVehicleService--unZipFirmwareBySingle--不存在直接解压--unZip="
                            + unZip + "--zipName=" + assetsFileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LLog.w("bcf", "ScanVehicleService--unZipFirmwareBySingle--错误=" + e.getMessage());

            }

        });
    }

    /**
     * 拼包固件包解压
     */

    private void unZipFirmware(String assetsFileName, String curentVesion) {
        try {
            // For combined packages the installed version is read from the firmware folder; an
            // empty result means there is no usable install and triggers an unpack, as does
            // compareVersions(bundled, installed) returning true.
            String version = VCIUtils.getBuildVersion(FolderUtil.getFirmwarePath());
            LLog.w("bcf", "ScanVehicleService--unZipFirmware--zip版本curentVesion=" + curentVesion +
                    "--本地version=" + version);
            if (VersionUtils.compareVersions(curentVesion, version) || TextUtils.isEmpty(version)) {
                FileUtils.deleteFilesInDir(FolderUtil.getFirmwarePath());
                boolean unZip = ZipUtils.unZip(mContext, assetsFileName,
                        FolderUtil.getFirmwarePath(), true);
                LLog.w("bcf", "ScanVehicleService--unZipFirmware--项目自带版本大于本地版本--unZip="
                        + unZip + "--zipName=" + assetsFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", "ScanVehicleService--unZipFirmware--错误=" + e.getMessage());
        }
    }


    //so日志文件夹压缩
    private void zipSoLogs() {
        // Packs the so-log folder into one zip in the upload folder and then uploads everything
        // waiting there. The last diagnosed vehicle, stored as JSON in preferences, is attached to
        // each upload, with an empty bean when none is stored. The zip is named <logName>-V<app
        // version>-<sn>-<time>-SoLog.zip, so uploadLogs later extracts "SoLog" from between the
        // last "-" and the last ".".
        String jsonStr = PreUtil.getInstance(mContext).get("last_dianose_vehicle_info");
        LLog.w("bcf", "ScanVehicleService--zipSoLogs--jsonStr=" + jsonStr);
        VehicleInfoBean vehicleInfoBean = GsonUtils.fromJson(jsonStr, VehicleInfoBean.class);
        if (vehicleInfoBean == null) {
            vehicleInfoBean = new VehicleInfoBean();
        }
        File file = new File(FolderUtil.getSoLogPath());
        File[] files = file.listFiles();
        // Even with no new so-log files, zips left over from earlier runs are still uploaded.
        if (files == null || files.length == 0) {
            LLog.w("bcf", "ScanVehicleService--zipSoLogs--so文件为空");
            uploadLogs(1, vehicleInfoBean, true);
            return;
        }
        String sn = getVciSn();
        // The serial is part of the zip name; without it nothing is zipped or uploaded and the
        // so-log files stay in place.
        if (TextUtils.isEmpty(sn)) {
            LLog.w("bcf", "ScanVehicleService--zipSoLogs上传日志SN为空");
            return;
        }
        try {
            ZipUtils.zipSoLogFolder(FolderUtil.getSoLogPath(),
                    FolderUtil.getUpdataSoLogs() + Utils.getLogName() + "-V" +
                            AppUtil.getVersionName(mContext) + "-" + sn + "-" +
                            TimeUtil.getTimeName2() + "-SoLog.zip");
            LLog.w("bcf", "ScanVehicleService--zipSoLogs开始上传日志");
            // The source folder is removed only after zipping returned without an exception, so a
            // failed zip keeps the raw logs.
            com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(FolderUtil.getSoLogPath());
            uploadLogs(1, vehicleInfoBean, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void uploadLogs(int type, VehicleInfoBean vehicleInfoBean, boolean isOld) {
        // Uploads every file in one pending-log folder: type 1 is the so-log folder, type 0 the
        // regular log folder, and any other type finds nothing. Login and a connection are
        // required. Each file name is cut to the text between its last "-" and its last "."; for
        // example "App-V1.0-SN-T-SoLog.zip" gives "SoLog".
        LLog.w("bcf", "ScanVehicleService--uploadLogs--type=" + type + "--isOld=" + isOld);
        if (!LMS.getInstance().isLogin() || !NetworkUtil.isConnected(mContext)) {
            LLog.w("bcf", "ScanVehicleService--uploadLogs--未登录--或者网络未连接");
            return;
        }
        File file = null;
        switch (type) {
            case 1:
                file = new File(FolderUtil.getUpdataSoLogs());
                break;
            case 0:
                file = new File(FolderUtil.getUpdataLogs());
                break;
            default:
                break;
        }
        File[] files = file == null ? null : file.listFiles();
        if (files == null || files.length == 0) {
            LLog.w("bcf", "ScanVehicleService--uploadLogs--文件夹为空");
            return;
        }
        for (File f : files) {
            String fileName = f.getName().substring(f.getName().lastIndexOf("-") + 1, f.getName().lastIndexOf("."));
            int downType = -1;
            if (type == 0) {
                downType = LogFileUtils.getDownType(f.getName());
                // With isOld the same bean is overwritten for each file, so each upload carries
                // the type and name of its own file; a non-null bean from the caller is changed in
                // place.
                if (isOld) {
                    if (vehicleInfoBean == null) {
                        vehicleInfoBean = new VehicleInfoBean();
                    }
                    vehicleInfoBean.setDownType(downType);
                    vehicleInfoBean.setName(fileName);
                }
            } else {
                // So-log uploads all take the download type of the last diagnosed vehicle.
                downType = vehicleInfoBean.getDownType();
            }
            LLog.w("bcf", "ScanVehicleService--uploadLogs--path=" + f.getPath()
                    + "--fileName=" + fileName + "--downType=" + downType
                    + "--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
            uploadLogFile(f, fileName, downType, type, vehicleInfoBean);
        }
    }

    //统一上传日志的逻辑
    private void uploadLogFile(File f, String fileName, int downType, int type, VehicleInfoBean vehicleInfoBean) {
        // Builds the upload parameters for one file and sends it. Files shorter than 249 bytes are
        // deleted without being uploaded. The feedback part comes from a FeedBackBean saved in
        // preferences under the file's path when one exists, otherwise from one built from the
        // matching software record. On a 2000 response the preference entry is removed, the
        // returned file secret saved through UpLogDBUtils and the file deleted; any other response
        // leaves the file for a later run.
        try {
            LLog.w("bcf", TAG + "--uploadLogFile--开始上传日志44444--fileName=" + fileName
                    + "--downType=" + downType + "--type=" + type + "--file=" + f.getPath() + "--ThreadName=" + Thread.currentThread().getName());
            LLog.w("bcf", TAG + "--uploadLogFile--开始上传日志44444--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
            if (f.length() < 249) {
                LLog.w("bcf", TAG + "--uploadLogFile--开始上传日志33333==length=" + f.length());
                f.delete();
                return;
            }
            if (!LMS.getInstance().isLogin()) {
                return;
            }
            PersonInfoBean mPersonInfoBean = LMS.getInstance().getLocalUserInfo();
            if (mPersonInfoBean == null) {
                return;
            }
            LogFileParamsBean paramsBean = new LogFileParamsBean();
            String sn = DBUtils.getVciSn();
            if (!TextUtils.isEmpty(sn)) {
                paramsBean.setSn(sn);
            }

            if (type == 1) {
                // Example: a so-log named "SoLog" gets the SO library label, while any other
                // so-folder name X becomes X followed by the crash label.
                String typeStr = fileName.equals("SoLog") ? "SO动态库": fileName + "崩溃";
                paramsBean.setCarType(typeStr);
            } else if ("FIRMWARE".equalsIgnoreCase(fileName)) {
                paramsBean.setCarType("AndroidFramework");
                paramsBean.setRemark(Utils.getAppName()+ "自动上传。");
            } else {
                paramsBean.setCarType(fileName);
            }
            paramsBean.setFilePath(f.getPath());
            paramsBean.setLogGenerationTime(LogFileUtils.getLogGenerationTime(f.getPath()));
            paramsBean.setSubmitUserName(mPersonInfoBean.dorritroId);
            String problemStr = Utils.getAppName() + "日志";
            if ("FIRMWARE".equalsIgnoreCase(fileName)) {
                problemStr = "App 固件升级日志";
            } else  if (fileName.equals("SoLog")) {
                problemStr = "SO动态库日志";
            } else {
                // downType 0, 1, 2 and 4 add the diagnosis, anti-theft, TDARTS or MOTO log label
                // to the name; any other type keeps the generic app log label set above.
                switch (downType) {
                    case 0:
                        problemStr = fileName + "诊断日志";
                        break;
                    case 1:
                        problemStr = fileName + "防盗日志";
                        break;
                    case 2:
                        problemStr = fileName + "TDARTS日志";
                        break;
                    case 4:
                        problemStr = fileName + "MOTO日志";
                        break;
                }
            }
            paramsBean.setProblem(problemStr);
            LLog.w("bcf", TAG + "--uploadLogFile开始上传日志1111--problem=" + problemStr);
            FeedBackBean feedBackBean = null;
            // The main vehicle name and version come back through this callback and fill the
            // description together with the shared Constants.mVin and Constants.mVehInfo.
            VehicleUtils.getMainVehicleInfo(mContext, vehicleInfoBean, downType, (name, version) -> {
                LLog.w("bcf", "ScanVehicleService--uploadLogFile--mainName=" + name + "--mainVersion=" + version);
                paramsBean.setOtherDescription(Utils.getLogInfo(mContext, vehicleInfoBean,
                        name, version, -2, Constants.mVin, Constants.mVehInfo));
            });
            String json = PreUtil.getInstance(ArtiApp.getContext()).get(f.getPath());
            LLog.w("bcf", TAG + "--uploadLogFile开始上传日志2222---json=" + json);
            // A feedback JSON saved under this file's path takes priority over building a new
            // bean.
            if (!TextUtils.isEmpty(json)) {
                feedBackBean = GsonUtils.fromJson(json, FeedBackBean.class);
                if (feedBackBean != null) {
                    LogFileUtils.setLogFileParamsBean(paramsBean, feedBackBean);
                }
            } else {
                VehicleInfoBean byNames = null;
                LLog.w("bcf", "ScanVehicleService--uploadLogFile--name=" + vehicleInfoBean.getName()
                        + "--fileName=" + fileName);
                String diagnoseFeedbackModule = "";
                // AUTOVIN, ACCSPEED and IM_PRECHECK are looked up among the public component
                // records, FIRMWARE gets a synthetic bean with downType 1000, and ordinary
                // vehicles are resolved through the NetSoftUtils software records for their serial
                // and type.
                if (fileName.equals("AUTOVIN")) {
                    byNames = LocalVehicleInfoUtils.getPublicVehicle(-1, fileName);
                    diagnoseFeedbackModule = "TopScan_PublicSW_AUTOVIN_Adr";
                } else if (fileName.equals("ACCSPEED")) {
                    //ACCSPEED特殊处理
                    byNames = LocalVehicleInfoUtils.getPublicVehicle(-1, fileName);
                    diagnoseFeedbackModule = "TopScan_PublicSW_ACCSPEED_Adr";
                } else if (fileName.equals("IM_PRECHECK")) {
                    //IM_PRECHECK特殊处理
                    byNames = LocalVehicleInfoUtils.getPublicVehicle(-1, fileName);
                    diagnoseFeedbackModule = "TopScan_PublicSW_IM_PRECHECK_Adr";
                } else if ("FIRMWARE".equalsIgnoreCase(fileName)) { //特殊处理返回类型
                    byNames = new VehicleInfoBean();
                    diagnoseFeedbackModule = "AndroidFramework";
                    byNames.setName("AndroidFramework");
                    byNames.setDownType(1000);
                } else {
                    List<VehicleSoftBean.Records> vehicleSoftOverDueBeanByArea = NetSoftUtils.getVehicleSoftOverDueBeanByArea(DBUtils.getSn(downType), downType, "");
                    VehicleSoftBean.Records records = NetSoftUtils.getRecordsByList(vehicleInfoBean.getName(), vehicleSoftOverDueBeanByArea);
                    // When no software record matches, byNames stays null and the feedback bean
                    // below is built from null.
                    if (records != null){
                        LLog.w("bcf", "ScanVehicleService--uploadLogFile--softCode=" + records.getSoftCode()
                                + "--fileName=" + fileName    + "--type=" + type );
                        HashMap<String, VehicleInfoBean> listVehicle = NetSoftUtils.getCarListByAreaSortValueAndFileName(records);

                        byNames = VehicleUtils.getVehicleInfoBeanByName(vehicleInfoBean.getName(),
                                listVehicle);
                        LLog.w("bcf", "ScanVehicleService--uploadLogFile--language="+LanguageUtil.getCurrentLanguage());
                    }
                }

                LLog.w("bcf", "ScanVehicleService--uploadLogFile--vehicleInfoBean1=" + GsonUtils.toJson(byNames));

                // For so-logs the feedback last stored under last_dianose_feedbackbean is reused
                // with upload type "2"; when none is stored a new bean is built with "2", and
                // regular logs always get a new bean with "1".
                if (type == 1) {
                    String jsonStr = PreUtil.getInstance(mContext).get("last_dianose_feedbackbean");
                    LLog.w("bcf", "ScanVehicleService--uploadLogFile--jsonStr=" + jsonStr);
                    if (TextUtils.isEmpty(jsonStr)) {
                        feedBackBean = LogFileUtils.getAbnormalFeedBackBean(byNames, downType, "2", diagnoseFeedbackModule);
                    } else {
                        feedBackBean = GsonUtils.fromJson(jsonStr, FeedBackBean.class);
                        feedBackBean.setUploadType("2");
                    }
                } else {
                    feedBackBean = LogFileUtils.getAbnormalFeedBackBean(byNames, downType, "1", diagnoseFeedbackModule);
                }
            }
            if (feedBackBean != null) {
                LogFileUtils.setLogFileParamsBean(paramsBean, feedBackBean);
            }
            LLog.w("bcf", TAG + "--uploadLogFile--fileParamsBean=" + GsonUtils.toJson(paramsBean));
            LogFileParamsBean finalFileParamsBean = paramsBean;
            LMS.getInstance().uploadLogFile(paramsBean, result -> {
                LLog.w("bcf", TAG + "--uploadLogFile日志上传结果：" + result.toString() + "--filePath=" + f.getPath());
                // 2000 is the success code; removing the key drops the saved feedback so a later
                // file at the same path starts fresh.
                if (result.code == 2000) {
                    PreUtil.getInstance(ArtiApp.getContext()).removeKey(f.getPath());
                    try {
                        UpFileBean upFileBean = JSON.parseObject(result.data, UpFileBean.class);
                        String logFileSecret = upFileBean.getFileSecret();
                        UpLogDBUtils.saveUpLogBean(f.getName(), f.length(), logFileSecret, finalFileParamsBean.getOtherDescription());
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends an automatic feedback report with a zipped log, after LogFileUtils.deleteFeedbackFile
     * runs. Type 0 is the AUTOVIN case: when AUTOVIN diagnosis logs exist they are zipped and
     * uploaded first and the returned secret is attached to feedback id 13; with none, id 13 is
     * sent at once without a log. Any other type zips the feedback folder as FeedBackLog and files
     * it as id 205 with the given reason.
     */
    private void uploadAutoVinLog(int type, int diagType, String vin, String vehicleInfo, String reason) {
        LogFileUtils.deleteFeedbackFile();
        if (type == 0) {
            List<FileInfoBean> fileInfoBeans = LogFileUtils.autoVinFB();
            List<FileInfoBean> logFileInfoBeans = LogFileUtils.loadLogcatFileInfo();
            LLog.w("bcf", "ScanVehicleService--uploadAutoVinLog--AUTOVIN上传诊断日志--fileInfoBeans="
                    + fileInfoBeans.size() + "--logFileInfoBeans=" + logFileInfoBeans.size());
            if (!fileInfoBeans.isEmpty()) {
                zipLogFile((code, logFileSecret) -> {
                    LLog.w("bcf", "ScanVehicleService--uploadAutoVinLog--AUTOVIN上传诊断日志--code="
                            + code + "--logFileSecret=" + logFileSecret);
                    // Feedback is filed only when the callback reports code 0; any other code ends
                    // the chain without a report.
                    if (code == 0) {
                        boolean isHaveVehicleLog = !fileInfoBeans.isEmpty();
                        boolean isHaveLocalLogNoWrite = !logFileInfoBeans.isEmpty();
                        addFeedback(type, 13
                                , diagType, "", logFileSecret,
                                vin, vehicleInfo, isHaveLocalLogNoWrite, isHaveVehicleLog);
                    }
                }, fileInfoBeans.get(0), vin, diagType, type);
            } else {
                addFeedback(type, 13, diagType, reason, null,
                        vin, vehicleInfo, false, false);
            }
        } else {
            List<FileInfoBean> logFileInfoBeans = LogFileUtils.loadLogcatFileInfo();
            FileInfoBean fileInfoBean = new FileInfoBean();
            fileInfoBean.setName("FeedBackLog");
            zipLogFile((code, logFileSecret) -> {
                if (code == 0) {
                    boolean isHaveLocalLogNoWrite = logFileInfoBeans.size() > 0;
                    addFeedback(type, 205
                            , diagType, reason, logFileSecret,
                            vin, vehicleInfo, isHaveLocalLogNoWrite, false);
                }
            }, fileInfoBean, vin, diagType, type);
        }

    }

    private void uploadFBLogFile(CallBackLitener callBackLitener
            , FileInfoBean fileInfoBean, String zipFilePath, String vinCode, int downType, int type) {
        // Uploads one zipped feedback log and reports its secret through callBackLitener with code
        // 0 on a 2000 response. Type 0 describes the AUTOVIN component; other types send no
        // vehicle. The zip is deleted after any response handled without an exception, while the
        // upload record is saved only on success.
        PersonInfoBean mPersonInfoBean = LMS.getInstance().getLocalUserInfo();
        LogFileParamsBean paramsBean = new LogFileParamsBean();
        String sn = DBUtils.getVciSn();
        if (!TextUtils.isEmpty(sn)) {
            paramsBean.setSn(sn);
        }

        paramsBean.setCarType(fileInfoBean.getName());
        paramsBean.setFilePath(zipFilePath);
        paramsBean.setLogGenerationTime(LogFileUtils.getLogGenerationTime(zipFilePath));
        // Without local user info the submitter is left unset instead of aborting the upload.
        if (mPersonInfoBean != null) {
            paramsBean.setSubmitUserName(mPersonInfoBean.dorritroId);
        }
        paramsBean.setProblem(fileInfoBean.getName());
        FeedBackBean feedBackBean;
        if (type == 0) {
            VehicleInfoBean infoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, "AUTOVIN");
            paramsBean.setOtherDescription(Utils.getLogInfo(mContext, infoBean,
                    "", "", -2, Constants.mVin, Constants.mVehInfo));
            feedBackBean = LogFileUtils.getAbnormalFeedBackBean(infoBean, -1, "1", "TopScan_PublicSW_AUTOVIN_Adr");
        } else {
            paramsBean.setOtherDescription(Utils.getLogInfo(mContext, null,
                    "", "", -2, Constants.mVin, Constants.mVehInfo));
            feedBackBean = LogFileUtils.getAbnormalFeedBackBean(null, -1, "1", "");
        }
        LogFileUtils.setLogFileParamsBean(paramsBean, feedBackBean);

        LLog.w("bcf", "ScanVehicleService--uploadLogFile--fileParamsBean=" + GsonUtils.toJson(paramsBean));
        LogFileParamsBean finalFileParamsBean = paramsBean;
        LMS.getInstance().uploadLogFile(paramsBean, result -> {
            try {
                LLog.w("bcf", "ScanVehicleService--uploadLogFile--文件上传成功--bean=" + GsonUtils.toJson(result));
                File file = new File(zipFilePath);
                if (result.code == 2000) {
                    UpFileBean upFileBean = JSON.parseObject(result.data, UpFileBean.class);
                    // The callback runs before the record is saved, so addFeedback starts as soon
                    // as the secret is known.
                    callBackLitener.onResult(0, upFileBean.getFileSecret());
                    UpLogDBUtils.saveUpLogBean(file.getName(), file.length(), upFileBean.getFileSecret(), finalFileParamsBean.getOtherDescription());
                }
                file.delete();
            } catch (Exception e) {
                LLog.w("bcf", "ScanVehicleService--uploadLogFile--错误信息=" + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Result hook for the zip-and-upload chain: code 0 with the server's file secret on success;
     * zipLogFile also reports 0 with an empty secret when the feedback folder is missing.
     */
    public interface CallBackLitener {
        void onResult(int code, String fileSecret);
    }

    private void zipLogFile(CallBackLitener callBackLitener
            , FileInfoBean fileInfoBean, String vinCode, int downType, int type) {
        // Zips the whole feedback log folder into a file inside that same folder and uploads it
        // only when zipping succeeds. Type 0 names the archive
        // <logName>-V<version>-<time>-AUTOVIN-DIAG.zip, and any other type uses
        // <logName>-V<version>-<time>-delVehicle-Log.zip.
        if (type == 0) {
            fileInfoBean.setName("AUTOVIN");
        }
        File fbFile = new File(FolderUtil.getFeedbackLogPath());
        if (!fbFile.exists()) {
            LLog.w("bcf", "ScanVehicleService--zipLogFile--fbFile文件不存在");
            // Reports code 0 with an empty secret, then still goes on to the zip below.
            callBackLitener.onResult(0, "");
        }
        String fileName = "";
        if (type == 0) {
            fileName = new StringBuilder(Utils.getLogName()).append("-V").append(AppUtil.getVersionName(mContext)).append("-").append(TimeUtil.getTimeName2()).append("-").append(fileInfoBean.getName()).append("-DIAG").append(".zip").toString();
        } else {
            fileName = new StringBuilder(Utils.getLogName()).append("-V").append(AppUtil.getVersionName(mContext)).append("-").append(TimeUtil.getTimeName2()).append("-delVehicle-Log").append(".zip").toString();
        }
        LLog.w("bcf", "ScanVehicleService--zipLogFile--fileName=" + fileName);
        String destinationFilePath = FolderUtil.getFeedbackLogPath() + fileName;
        LLog.w("bcf", "ScanVehicleService--zipLogFile--destinationFilePath=" + destinationFilePath);
        com.garrodex.zip.ZipUtils.zipFile(fbFile.getPath(), destinationFilePath, new ZipNewCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onFinish(boolean success) {
                LLog.w("bcf", "ScanVehicleService--zipLogFile--success=" + success);
                // A failed zip ends the chain without calling the callback, so no feedback is
                // filed.
                if (success) {
                    uploadFBLogFile(callBackLitener, fileInfoBean, destinationFilePath, vinCode, downType, type);
                }
            }
        });
    }


    private void addFeedback(int type, int id, int diagType, String reason
            , String logFileSecret, String vinCode, String vehicleInfo
            , boolean isHaveLocaLLogNoWrite, boolean isHaveVehicleLog) {
        // Files one feedback entry through HttpUtils.addFeedback; without a connection it only
        // shows a toast. Type 0 replaces the reason with the VIN decode failure text, attaches the
        // AUTOVIN record and notes missing app or diagnosis logs, using typeCode 1. Other types
        // pick a problem title (6 to 11 for a download failure, anything else for deletion
        // feedback) and use typeCode 5 with no vehicle or feedback bean.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        LLog.w("bcf", "ScanVehicleService--addFeedback--type=" + type
                + "--downType=" + diagType + "--reason=" + reason);

        LLog.w("bcf", "ScanVehicleService--addFeedback--questionTypeId=" + id
                + "--logFileSecret=" + logFileSecret + "--vinCode=" + vinCode
                + "--isHaveLocaLLogNoWrite=" + isHaveLocaLLogNoWrite
                + "--isHaveVehicleLog=" + isHaveVehicleLog);

        String problemStr = "";
        int sourceType = 0;
        FeedBackBean feedBackBean = null;
        String contentStr = "";
        VehicleInfoBean vehicleInfoBean = null;
        int typeCode = 1;
        String className = "";
        if (type == 0) {
            vehicleInfoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, "AUTOVIN");
            // With no app log and no vehicle log both notice lines are appended; with both logs
            // present the extra text stays empty.
            String contentAppStr = isHaveLocaLLogNoWrite ? "" : "\n无APP本地日志";
            contentAppStr = isHaveVehicleLog ? contentAppStr : contentAppStr + "\n无诊断车型日志";
            reason = "Failed to read or decode VIN - APP自动上传 - 车型不匹配";
            LLog.w("bcf", "ScanVehicleService--reason=" + reason);
            LLog.w("bcf", "ScanVehicleService--contentLog=" + contentAppStr);
            className = LogFileUtils.getAddFeedBackTitleType(diagType, "问题反馈", -1);
            contentStr = Utils.getLogInfo(mContext, vehicleInfoBean, "", "",
                    diagType, vinCode, vehicleInfo, contentAppStr, -1);
            feedBackBean = LogFileUtils.getAbnormalFeedBackBean(vehicleInfoBean, -1, "1", "TopScan_PublicSW_AUTOVIN_Adr");
            // Only type 0 sets a source type; every other type keeps 0.
            sourceType = LogFileUtils.getSourceType(diagType);
            LLog.w("bcf", "ScanVehicleService--sourceType=" + sourceType);
            typeCode = 1;
            problemStr = "Failed to read or decode VIN";
        } else {
            switch (type) {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    problemStr = "车型下载失败";
                    break;
                default:
                    problemStr = "车型软件删除反馈";
                    break;
            }
            String contentAppStr = isHaveLocaLLogNoWrite ? "" : "\n无APP本地日志";
            contentStr = Utils.getLogInfo(mContext, null, "", "",
                    diagType, vinCode, vehicleInfo, contentAppStr, -1);
            LLog.w("bcf", "ScanVehicleService--addFeedback--车型软件删除反馈");
            typeCode = 5;
        }

        String title = LogFileUtils.getEmailTitle();

        String finalClassName = className;
        FeedBackBean finalFeedBackBean = feedBackBean;
        HttpUtils.addFeedback(getVciSn(), vinCode, id, problemStr, reason, logFileSecret
                , "", title, finalClassName, 0, sourceType, contentStr, ""
                , finalFeedBackBean, diagType, typeCode, -1, "", new IResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        BaseResponseBean baseResponseBean = JSON.parseObject(response, BaseResponseBean.class);
                        // On success the local feedback files are cleared; on failure they are
                        // kept and only the stack trace is printed.
                        if (baseResponseBean.getCode() == 2000) {
                            LogFileUtils.deleteFeedbackFile();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen language so strings and toasts from this
        // service use it instead of the system locale.
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase));
    }
}
