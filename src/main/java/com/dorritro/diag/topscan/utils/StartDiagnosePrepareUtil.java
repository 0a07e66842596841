/*
 * Starts a vehicle diagnosis session and opens the diagnosis screen. startCompleteDiagnoseFinal is
 * the entry point: it checks that the vehicle's libDiag.so exists, resets shared static status,
 * and calls prepare. prepare checks that the diagnosis service and its process are running, picks
 * a language and versions, and posts a StartDiagnose request on EventBus. A Timer then polls the
 * static flags count, isCopyAndArtiDiag and Constants.isLoad once a second; these are set outside
 * this class. On success the timer calls goToDiagnoseAct, which on the UI thread sends data to the
 * diagnosis side and starts DiagnoseFragmentActivity, and the CallBackListener gets 0; on any
 * failure it gets -1.
 */
package com.dorritro.diag.topscan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.bean.CarPathBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiGlobal;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class StartDiagnosePrepareUtil {
    private final static String TAG = "StartDiagnosePrepareUtil";
    /**
     * Counts the one-second timer ticks that passed with no result yet. startCompleteDiagnoseFinal
     * resets it to 0 and only the timer task increments it; at 15 the timer makes its final
     * decision.
     */
    public static int count = 0;
    /**
     * Public and static so code outside this class can report the result. It is reset to 0 before
     * each prepare call; the timer stops at once on 2, and stops with success only when this is 1
     * and Constants.isLoad is true.
     */
    public static int isCopyAndArtiDiag = 0;//0是未开始,1是成功,2是失败

    /**
     * 检查诊断服务是否在运行，在运行则向服务发送开始诊断的请求
     *
     * @return 0服务未运行,1车型或语言不可用,2已发送开始诊断请求
     */
    public static int prepare(Context mContext, VehicleInfoBean vehicleBean, int downType, HashMap<String, VehicleInfoBean> hashMap) {
        //1.判断服务是否在运行
        if (isStartService(mContext)) {
            // The request is only posted at the end of this branch. Each early return of 1 posts
            // nothing and leaves the service idle.
            ConnectDiagService.DiagActionBean diagActionBean = new ConnectDiagService.DiagActionBean();
            diagActionBean.type = "StartDiagnose";
            diagActionBean.name = vehicleBean.getName();
            diagActionBean.path = vehicleBean.getPath();
            //如无车系文件(且没有路径 eg;MB_NEW3) 通过name获取具体那个车型
            if (!vehicleBean.getPath().contains("/")) {
                // A path with no slash is taken as the name of another vehicle in hashMap, and
                // that vehicle supplies the real path, language list and main version. The passed
                // bean is then treated as a link, so its own version becomes the link version.
                VehicleInfoBean vehicleInfoBean = VehicleUtils.getVehicleInfoBeanByName(diagActionBean.path, hashMap);
                if (vehicleInfoBean != null) {
                    LLog.w("bcf", "StartDiagnosePrepareUtil--prepare--目标车vehicleBean:" + GsonUtils.toJson(vehicleInfoBean));
                    diagActionBean.path = vehicleInfoBean.getPath();
                } else {
                    TToast.shortToast(ArtiApp.getContext(),R.string.no_download_car_type);
                    handleUMEvent(false, Constants.mVin,mContext);
                    return 1;
                }
                // Language choice, e.g. app language "de" becomes "DE" for the lookup. If "DE" is
                // listed, "de" is used as is; otherwise "en" is used if "EN" is listed; otherwise
                // start fails with 1.
                if (vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH))) {
                    diagActionBean.language = LanguageUtil.getCurrentLanguage();
                } else if (vehicleInfoBean.getListLanguage().contains("EN")) {
                    diagActionBean.language = "en";
                } else {
                    LLog.w("bcf", "StartDiagnosePrepareUtil--prepare--没有当前语言1");
                    TToast.shortToast(ArtiApp.getContext(),R.string.no_download_car_type);
                    handleUMEvent(false, Constants.mVin,mContext);
                    return 1;
                }
                // The main version comes from the resolved vehicle and the link version from the
                // passed bean. Both are stored in DCApp for this session and saved as the
                // last-used values.
                diagActionBean.mainCarVersion = vehicleInfoBean.getVersion();
                DCApp.setCarMainVer(diagActionBean.mainCarVersion);
                DCApp.setCarLinkVer(vehicleBean.getVersion());
                PreUtil.getInstance(mContext).put("last_diagmainversion",diagActionBean.mainCarVersion);
                PreUtil.getInstance(mContext).put("last_linkdiagversion",vehicleBean.getVersion());
            } else {
                if (vehicleBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH))) {
                    diagActionBean.language = LanguageUtil.getCurrentLanguage();
                } else if (vehicleBean.getListLanguage().contains("EN")) {
                    diagActionBean.language = "en";
                } else {
                    LLog.w("bcf", "StartDiagnosePrepareUtil--prepare--没有当前语言2");
                    TToast.shortToast(ArtiApp.getContext(),R.string.no_download_car_type);
                    handleUMEvent(false, Constants.mVin,mContext);
                    return 1;
                }
                diagActionBean.mainCarVersion = vehicleBean.getVersion();
                DCApp.setCarMainVer(diagActionBean.mainCarVersion);
                // With no link the link version is cleared in both places, so a link version from
                // an earlier session does not carry over.
                DCApp.setCarLinkVer("");
                PreUtil.getInstance(mContext).put("last_diagmainversion",diagActionBean.mainCarVersion);
                PreUtil.getInstance(mContext).put("last_linkdiagversion","");
            }
            PreUtil.getInstance(mContext).put("last_diaglanguage",diagActionBean.language);
            // This logs the bean's language before the next lines overwrite it, so it shows the
            // value the bean had on entry.
            LLog.w("bcf", "StartDiagnosePrepareUtil--prepare--诊断车型语言1:" + vehicleBean.getLanguage() + "--carLinkVer=" + DCApp.getCarLinkVer());
            diagActionBean.version = vehicleBean.getVersion();
            // Mutates the caller's bean, so the bean later handed to the diagnosis screen carries
            // the chosen language.
            vehicleBean.setLanguage(diagActionBean.language);
            // downType selects the user-data root folder, with the vehicle name appended. A
            // downType outside 0 to 4 leaves userDataPath unassigned here.
            switch (downType) {
                case 0:
                    diagActionBean.userDataPath = FolderUtil.getUserDataDiag() + diagActionBean.name;
                    break;
                case 1:
                    diagActionBean.userDataPath = FolderUtil.getUserDataImmo() + diagActionBean.name;
                    break;
                case 2:
                    diagActionBean.userDataPath = FolderUtil.getUserDataRFID() + diagActionBean.name;
                    break;
                case 3:
                    diagActionBean.userDataPath = FolderUtil.getUserDataNewEnergy() + diagActionBean.name;
                    break;
                case 4:
                    diagActionBean.userDataPath = FolderUtil.getUserDataMotor() + diagActionBean.name;
                    break;
            }
            DCApp.setCarLanguage(diagActionBean.language);
            // A return of 2 only means the request was posted; whether loading worked is seen
            // later through the static flags polled in startCompleteDiagnoseFinal.
            EventBus.getDefault().post(diagActionBean);
            LLog.w("bcf", "StartDiagnosePrepareUtil--prepare--目标车vehicleBean:" + GsonUtils.toJson(diagActionBean));
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Returns true only when both the service and the named process are running. A stopped service
     * also records a failed-locate event and asks for a restart of all servers. A running service
     * whose process check fails only asks for the diagnosis server to restart.
     */
    public static boolean isStartService(Context context) {
        boolean isRun = AppUtil.isServiceRunning(context, ConnectDiagService.class.getName());
        boolean flag = AppUtil.isProcessRunning(context, "com.dorritro.diagnose.servicetopscan");
        LLog.w("bcf", "StartDiagnosePrepareUtil--isStartService--isRun=" + isRun + "--flag=" + flag);
        if (isRun && flag) {
            return true;
        } else {
            if (!isRun) {
                handleUMEvent(false, Constants.mVin,context);
                EventBus.getDefault().post(new EBConstants(EBConstants.RESTART_ALL_SERVER));
            } else {
                EventBus.getDefault().post(new EBConstants(EBConstants.RESTART_DIAG_SERVER));
            }
            return false;
        }
    }

    //vin定位结果
    private static void handleUMEvent(boolean success, String vin, Context context) {
        // The event is recorded only when a VIN is known; callers in this class always pass
        // Constants.mVin.
        if (!TextUtils.isEmpty(vin)) {
            DCApp.collectEvent(context, success ? "Event_Vehiclelocatingsucc" : "Event_Vehiclelocatingfail", "VIN", vin);
        }
    }

    /**
     * Same as the longer overload with no history record.
     */
    public static void goToDiagnoseAct(Context mContext, VehicleInfoBean vehicleInfoBean, int downType, String mainTain) {
        skipDiagnoseFragmentActivity(mContext, vehicleInfoBean, downType, mainTain, false, null);
    }

    public static void goToDiagnoseAct(Context mContext, VehicleInfoBean vehicleInfoBean, int downType, String mainTain, boolean isHistoryRecord, String strRecord) {
        skipDiagnoseFragmentActivity(mContext, vehicleInfoBean, downType, mainTain, isHistoryRecord, strRecord);
    }

    //初始化诊断界面数据
    public static void skipDiagnoseFragmentActivity(Context mContext, VehicleInfoBean vehicleInfoBean, int downType, String mainTain, boolean isHistoryRecord, String strRecord) {
        LLogNoWrite.w("bcf", "StartDiagnosePrepareUtil--skipDiagnoseFragmentActivity--downType=" + downType + "--maintain=" + mainTain + "--ThreadName=" + Thread.currentThread().getName());
        LLogNoWrite.w("bcf", "StartDiagnosePrepareUtil--skipDiagnoseFragmentActivity--isHistoryRecord=" + isHistoryRecord + "--strRecord=" + strRecord);
        // The work needs the top activity's UI thread. If there is none, nothing is sent or opened
        // and only a log line is written; no callback reports this.
        Activity activity = ActivityUtils.getTopActivity();
        if(activity != null){
            activity.runOnUiThread(() -> {
                // There are three routes. AUTOVIN sends only public data for this downType. The
                // "engine_inspestion" maintain value sends public data with the OBD shortcut entry
                // type and downType 0. Every other case sends the full data set and opens the
                // screen only when the reply code is 0.
                if("AUTOVIN".equalsIgnoreCase(vehicleInfoBean.getName())){
                    MainUtils.sendDiagEventBusPublicData(true, downType);
                    startDiagnoseFragmentActivity(mContext, vehicleInfoBean, downType, mainTain, isHistoryRecord, strRecord);
                }else if ("engine_inspestion".equalsIgnoreCase(mainTain)) {
                    MainUtils.sendDiagEventBusPublicData(true, 0, CArtiGlobal.eObdEntryType.OET_TOPSCAN_OBD_SHORTCUT);
                    startDiagnoseFragmentActivity(mContext, vehicleInfoBean, downType, mainTain, isHistoryRecord, strRecord);
                } else {
                    // Builds the local car path list on the UI thread. Code -1 or -2 shows a
                    // "function not supported" dialog and -3 shows a loading toast; any other
                    // nonzero code is only logged.
                    MainUtils.sendDiagEventBusAllData(vehicleInfoBean, mainTain, true, downType, vehicleInfoBean.getIniSystem(), getCarPathBeans(downType, mContext), code -> {
                        LLog.w("bcf", "StartDiagnosePrepareUtil--skipDiagnoseFragmentActivity--code=" + code);
                        if (code == 0) {
                            startDiagnoseFragmentActivity(mContext, vehicleInfoBean, downType, mainTain, isHistoryRecord, strRecord);
                        } else if (code == -1 || code == -2) {
                            CommonDialog commonDialog = new CommonDialog(ActivityUtils.getTopActivity(), null, StringUtils.getString(R.string.app_tip), StringUtils.getString(R.string.local_software_function_not_support_tips_new), "", StringUtils.getString(R.string.app_confirm));
                            new XPopup.Builder(ActivityUtils.getTopActivity()).navigationBarColor(ContextCompat.getColor(ArtiApp.getContext(), R.color.black)).asCustom(commonDialog).show();
                        } else if (code == -3) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.tip_loading);
                        }
                    });
                }
            });
        }else{
            LLog.w("bcf", "StartDiagnosePrepareUtil--skipDiagnoseFragmentActivity--activity is null");
        }
    }

    /**
     * The bean is stored in the static DiagnoseUtil.vehicleInfoBean and also put in the intent.
     * The record string is attached only for a history record with non-empty text, and downType 2
     * adds TDARTS=1.
     */
    private static void startDiagnoseFragmentActivity(Context mContext, VehicleInfoBean vehicleInfoBean, int downType, String mainTain, boolean isHistoryRecord, String strRecord) {
        DiagnoseUtil.vehicleInfoBean = vehicleInfoBean;
        Intent mIntent = new Intent(mContext, DiagnoseFragmentActivity.class);
        mIntent.putExtra("IS_HISTORY_RECORD", isHistoryRecord);
        mIntent.putExtra("main_tain", mainTain);
        if (isHistoryRecord && !TextUtils.isEmpty(strRecord)) {
            mIntent.putExtra("HISTORY_RECORD_STRRECORD", strRecord);
        }
        mIntent.putExtra("VEHICLES", vehicleInfoBean);
        mIntent.putExtra("down_type", downType);
        if (downType == 2) {
            mIntent.putExtra("TDARTS",1);
        }
        mContext.startActivity(mIntent);
    }

    /**
     * Only downType 0 or 1 loads the locally stored vehicles for the current VCI serial number;
     * every other type returns an empty list. Each entry becomes one CarPathBean, named by its map
     * key.
     */
    private static ArrayList<CarPathBean> getCarPathBeans(int downType, Context mContext) {
        HashMap<String, VehicleInfoBean> hashMap;
        ArrayList<CarPathBean> carPathBeans = new ArrayList<>();
        String vciSn = DBUtils.getVciSn();
        hashMap = new HashMap<>();
        if (downType == 0 || downType == 1) {
            hashMap = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(vciSn, downType, "All");
        }
        for (Map.Entry<String, VehicleInfoBean> stringVehicleInfoBeanEntry : hashMap.entrySet()) {
            CarPathBean carPathBean = new CarPathBean();
            carPathBean.type= stringVehicleInfoBeanEntry.getValue().getDownType();
            carPathBean.name = stringVehicleInfoBeanEntry.getKey();
            carPathBean.path = stringVehicleInfoBeanEntry.getValue().getPath();
            carPathBeans.add(carPathBean);
        }
        return carPathBeans;
    }

    //开始诊断
    public static void startCompleteDiagnose(Context mContext, VehicleInfoBean vehicleBean, int downType, String maintain, HashMap<String, VehicleInfoBean> hashMap, com.dorritro.diag.topscan.listener.CallBackListener callBackListener) {
        // Same as the full form, with no history record and an empty record string.
        startCompleteDiagnoseFinal(mContext, vehicleBean, downType, maintain, hashMap, false, "", callBackListener);
    }

    public static void startCompleteDiagnose(Context mContext, VehicleInfoBean vehicleBean, int downType, String maintain, HashMap<String, VehicleInfoBean> hashMap, boolean isHistoryRecord, String strRecord, com.dorritro.diag.topscan.listener.CallBackListener callBackListener) {
        startCompleteDiagnoseFinal(mContext, vehicleBean, downType, maintain, hashMap, isHistoryRecord, strRecord, callBackListener);
    }

    //开始诊断
    public static void startCompleteDiagnoseFinal(Context mContext, VehicleInfoBean vehicleBean, int downType, String maintain, HashMap<String, VehicleInfoBean> hashMap, boolean isHistoryRecord, String strRecord, com.dorritro.diag.topscan.listener.CallBackListener callBackListener) {
        LLog.d("bcf", "StartDiagnosePrepareUtil---startCompleteDiagnoseFinal--downType=" + downType + "--name=" + vehicleBean.getName() + "--maintain=" + maintain+"--isHistoryRecord="+isHistoryRecord+"--strRecord="+strRecord);
        //没有libDiag.so时无法进入诊断
        if (TextUtils.isEmpty(vehicleBean.getLink())) {
            // Without a link the vehicle's own folder must hold libDiag.so; if it is missing, the
            // vehicle is removed and the start stops.
            File file = getSoFile(vehicleBean);
            if (!file.exists()) {
                judgeVehicleHasSoFile(vehicleBean, callBackListener);
                return;
            }
        } else {
            // For a linked vehicle, the library is checked in the main vehicle found by path. If
            // that vehicle is not in hashMap, no library check is made here and the start
            // continues.
            VehicleInfoBean vehicleInfoBeanByName = VehicleUtils.getVehicleInfoBeanByName(vehicleBean.getPath(), hashMap);
            if (vehicleInfoBeanByName != null) {
                File file = getSoFile(vehicleInfoBeanByName);
                if (!file.exists()) {
                    judgeVehicleHasSoFile(vehicleInfoBeanByName, callBackListener);
                    return;
                }
            }
        }
        // Set before prepare. Every failure branch below resets it to false, while the success
        // path leaves it true.
        ArtiApp.WITHIN_DIAGNOSE = true;
        if (LMS.getInstance().isLogin()) { DateUtils.refreshTime(); }
        // These shared flags are cleared before prepare posts the request, so values left from an
        // earlier session cannot satisfy the timer.
        count = 0;
        isCopyAndArtiDiag = 0;
        DiagnoseUtil.getInstance().clearSystemIndexBean();
        PreUtil.getInstance(mContext).put("VEHICLES_NAME", vehicleBean.getName());
        LogFileUtils.resetUpLogData();
        // 0 means the service is not running, 1 means no usable vehicle or language, and 2 means
        // the request was posted. Other values cause no action.
        int diagnose = StartDiagnosePrepareUtil.prepare(mContext, vehicleBean, downType, hashMap);
        com.dorritro.commons.util.LLog.w("bcf", "StartDiagnosePrepareUtil---startCompleteDiagnoseFinal--diagnose=" + diagnose + "--vehicleBean=" + GsonUtils.toJson(vehicleBean));
        if (diagnose == 0) {
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            TToast.shortToast(ArtiApp.getContext(), R.string.home_no_data_tips);
            ArtiApp.WITHIN_DIAGNOSE = false;
            LLog.d("bcf", "StartDiagnosePrepareUtil--startCompleteDiagnoseFinal--服务未开启");
        } else if (diagnose == 1) {
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            TToast.shortToast(ArtiApp.getContext(), R.string.home_no_data_tips);
            ArtiApp.WITHIN_DIAGNOSE = false;
            LLog.d("bcf", "StartDiagnosePrepareUtil--startCompleteDiagnoseFinal--车型文件不存在");
        } else if (diagnose == 2) {
            // The task runs on the Timer's own thread, first at once and then every 1000 ms. count
            // goes up only on ticks with no result. Ticks 0 to 14 raise it to 15, so tick 15,
            // about 15 seconds in, takes the timeout branch. goToDiagnoseAct reaches the UI thread
            // itself through runOnUiThread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LLog.e("bcf", "StartDiagnosePrepareUtil--startCompleteDiagnoseFinal--isCopyAndArtiDiag=" + isCopyAndArtiDiag + "--isLoad=" + Constants.isLoad + "--count=" + count);
                    // At timeout the same success and failure tests run one last time, and the
                    // timer is cancelled whatever the outcome.
                    if (count >= 15) {
                        //约15秒后超时
                        if (isCopyAndArtiDiag == 2) {
                            if (callBackListener != null) {
                                callBackListener.callBack(-1);
                            }
                            TToast.shortToast(ArtiApp.getContext(), R.string.home_no_data_tips);
                            ArtiApp.WITHIN_DIAGNOSE = false;
                            LLog.d("bcf", "StartDiagnosePrepareUtil--startCompleteDiagnoseFinal--拷贝失败2");
                        } else {
                            if (Constants.isLoad && isCopyAndArtiDiag == 1) {
                                // ACCSPEED, IM_PRECHECK and the "annualinspection" maintain value
                                // never open the diagnosis screen here, yet the callback still
                                // gets 0.
                                if (!vehicleBean.getName().equals("ACCSPEED") && !vehicleBean.getName().equals("IM_PRECHECK") && !TextUtils.equals(maintain,"annualinspection")) {
                                    if (isHistoryRecord) {
                                        goToDiagnoseAct(mContext, vehicleBean, downType, maintain,true,strRecord);
                                    } else {
                                        goToDiagnoseAct(mContext, vehicleBean, downType, maintain);
                                    }
                                }
                                if (callBackListener != null) {
                                    callBackListener.callBack(0);
                                }
                                LLog.d("bcf", "StartDiagnosePrepareUtil--startCompleteDiagnoseFinal--加载成功2");
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.callBack(-1);
                                }
                                TToast.shortToast(ArtiApp.getContext(), R.string.home_no_data_tips);
                                ArtiApp.WITHIN_DIAGNOSE = false;
                                LLog.d("bcf", "StartDiagnosePrepareUtil--startCompleteDiagnoseFinal--load未开启或正在拷贝或拷贝失败");
                            }
                        }
                        timer.cancel();
                    } else {
                        // A failure flag ends the wait before the timeout.
                        if (isCopyAndArtiDiag == 2) {
                            timer.cancel();
                            if (callBackListener != null) {
                                callBackListener.callBack(-1);
                            }
                            TToast.shortToast(ArtiApp.getContext(), R.string.home_no_data_tips);
                            ArtiApp.WITHIN_DIAGNOSE = false;
                            LLog.d("bcf", "StartDiagnosePrepareUtil--startCompleteDiagnoseFinal--拷贝失败");
                        } else {
                            // Success needs both the load flag and a copy state of 1. Either one
                            // alone keeps polling.
                            if (Constants.isLoad && isCopyAndArtiDiag == 1) {
                                timer.cancel();
                                if (!vehicleBean.getName().equals("ACCSPEED") && !vehicleBean.getName().equals("IM_PRECHECK") && !TextUtils.equals(maintain,"annualinspection")) {
                                    if (isHistoryRecord) {
                                        goToDiagnoseAct(mContext, vehicleBean, downType, maintain,true,strRecord);
                                    } else {
                                        goToDiagnoseAct(mContext, vehicleBean, downType, maintain);
                                    }
                                }
                                if (callBackListener != null) {
                                    callBackListener.callBack(0);
                                }
                                LLog.d("bcf", "StartDiagnosePrepareUtil--startCompleteDiagnoseFinal--加载成功");
                            } else {
                                count++;
                            }
                        }
                    }
                }
            }, 0, 1000);
        }
    }
    /**
     * Reports -1 and asks for a download, then removes the vehicle: it sends a delete feedback
     * with its soft code, posts a delete event, and drops the local record. For a linked vehicle
     * the caller passes the main vehicle, so that is the one deleted.
     */
    private static void judgeVehicleHasSoFile(VehicleInfoBean vehicleBean, CallBackListener callBackListener) {
        //友盟统计
        UMConstants.setCollectMapEvent("Event_Cus_libdiagError", "进入诊断," + vehicleBean.getName() + "没有libDiag.so文件");
        if(callBackListener != null){
            callBackListener.callBack(-1);
        }
        TToast.shortToast(ArtiApp.getContext(), R.string.error_software_download_required);
        LLog.d("bcf", "StartDiagnosePrepareUtil--judgeVehicleHasSoFile--name="+vehicleBean.getName()+"--没有libDiag.so文件");

        //删除软件
        Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 16, vehicleBean.getSoftCode());
        EventBus.getDefault().post(new EBConstants(EBConstants.EB_DELETE_VEHICLE,vehicleBean.getSoftCode()));
        LocalVehicleInfoUtils.delVehicleInfoBean(vehicleBean);
    }

    private static File getSoFile(VehicleInfoBean vehicleBean) {
        // The name is appended with no separator, so the original path must end in one, e.g.
        // "/data/car/" gives "/data/car/libDiag.so". The file is only built here; callers check
        // whether it exists.
        String soPath = vehicleBean.getOriginalPath() + "libDiag.so";
        LLog.d("bcf", "StartDiagnosePrepareUtil--getSoFile--name="+vehicleBean.getName()+"--originalPath="+soPath+"--ThreadName="+Thread.currentThread().getName());
        return new File(soPath);
    }
}
