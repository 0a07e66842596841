package com.dorritro.diag.topscan.module.diagnose;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.google.gson.reflect.TypeToken;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.nastf.NastfReportDataDB;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.AdditionalInformationBean;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.MainUtils;
import com.dorritro.diag.topscan.utils.NastfConfig;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.log.LogUploadManager;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HistoryHiddenItemBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiNastfVsp;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {


    /*
        声明一次，共享数据
     */
    private BottomBar mBottomBar;


    /*
        接收软件类型
     */
    public int downType = 0;

    private boolean mHaveAutoData = false;

    /**
     * 接收 本次诊断版本支持 功能块 数量
     */
    private int mCurVehSupport;
    /**
     * 接收 AutoVin 选择软件 名字列表 和 软件ID 列表
     */
    private ArrayList<String> mAutovin_name, mAutovin_softcode, mAutovin_list;
    /**
     * 接收 AutoVin 是否使用新方式
     */
    private boolean mAutovinNewMethod;
    /**
     * 接收 ADAS 更新软件相关属性
     */
    public String mAdas_mark, mAdas_model, mAdas_year, mAdas_sys;
    /**
     * 记录当前诊断Vin所有故障码
     */
    private List<String> history_dtc_items = new ArrayList<>();
    /**
     * 通过广播，诊断模块传递过来的数据（如 保养信息）
     */
    private String maintain = "";
    /*当前车SoftCode*/
    private String softCode = "";


    public AdditionalInformationBean additionalInformationBean;
    /**
     * 诊断记录信息
     */
    private HistoryRecordDiagBean mHistoryRecordDiagBean;

    private VehicleInfoBean vehicleInfoBean;

    //新增日志上报数据保存记录相关
    private LinkedHashMap<Long, String> saveLogMap = new LinkedHashMap<>();
    /**
     * Upper bound on path entries sent per log upload; older entries beyond it are left out.
     */
    private int logSize = 50;//日志上报时的组包数量
    private final Object mDiagLock = new Object();

    /**
     * Keyed by hidden item name; each value counts its sub items that reached a non-zero status.
     */
    private HashMap<String, HistoryHiddenItemBean> mHiddenItemBeanHashMap = new HashMap<>();
    private int nastfFunctionType = -1;
    /**
     * Server timestamp to NASTF function type for each request made while the check is enabled.
     */
    private HashMap<Long, Integer> onLineNastfData = new HashMap<>();

    //由诊断及硬件模块接收到UI界面数据后传递到这里来处理区分
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recVehicleInfo(Bundle bundle) {
        if (bundle.getInt("TYPE") == 3) {
            String json = bundle.getString("UI");
            JSONObject obj = JSON.parseObject(json);
            // The global Constants are filled first; later TYPE 23 to 28 events copy mVin and
            // mVehInfo from them into the history record.
            Constants.mVin = obj.getString("VIN");
            Constants.mSystem = obj.getString("SYSTEM");
            String sVehInfo = obj.getString("VEH_INFO");
            Constants.mVehInfo = sVehInfo;

            // This local is the bottom bar's bean. The field vehicleInfoBean, which is used for
            // the cloud record and log upload, is not assigned here.
            VehicleInfoBean vehicleInfoBean = mBottomBar.getVehicleInfoBean();
            vehicleInfoBean.setVin(Constants.mVin);
            vehicleInfoBean.setSystem(Constants.mSystem);
            vehicleInfoBean.setVehiclInfo(sVehInfo);
            DiagnoseUtil.vehicleInfoBean = vehicleInfoBean;
            mBottomBar.setDiagInfo(vehicleInfoBean);

            setVinInfo();

            // 历史诊断数据只记录 诊断车型的部分, 此处为记录 进入界面_当前的车型信息

            setVehicleInfo(sVehInfo, vehicleInfoBean);

        } else if (bundle.getInt("TYPE") == 15) {
            //接收自动扫描软件代码数据
            mHaveAutoData = true;
            // The name and softcode lists are only replaced in the new method. With the old method
            // they keep their earlier values, and only AUTOVIN_LIST is updated.
            mAutovinNewMethod = bundle.getBoolean("AUTOVIN_NEW_METHOD", false);
            if (mAutovinNewMethod) {
                mAutovin_name = bundle.getStringArrayList("AUTOVIN_NAME");
                mAutovin_softcode = bundle.getStringArrayList("AUTOVIN_SOFTCODE");
            }
            mAutovin_list = bundle.getStringArrayList("AUTOVIN_LIST");

        } else if (bundle.getInt("TYPE") == 16) {
            showExitDialog();

        } else if (bundle.getInt("TYPE") == 23) { //agent接收到进入系统时, 插入数据到SD卡
            // A new system entry starts with an empty DTC list, so reports from the previous entry
            // are not carried into the new record.
            history_dtc_items.clear();
            //诊断历史记录-需要保存softCode，维护期，原厂/第三方
            //初始化插入对象，没有过这么写，后面会出错。
            setHistoryRecordDaigBeanData();
            mHistoryRecordDiagBean.strRecord = bundle.getString("STR_RECORD");
            // An empty vehicle path leaves the diagnose path the record was initialised with.
            if(!TextUtils.isEmpty(Constants.mVehInfo)) {
                mHistoryRecordDiagBean.setDiagnosePath(Constants.mVehInfo);
            }
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e111--mSystem=" + Constants.mSystem +
                    "--mVin=" + Constants.mVin + "--mVehInfo=" + Constants.mVehInfo +
                    "--\u6545\u969c\u78011--mStDtcReportItemEx="+mHistoryRecordDiagBean.getmStDtcReportItemEx()+
                    "--softCode="+softCode);

            insertHistoryDiagnoseDB();

            //加上对应的数据，保留原数据结构，单独提取出来。
            int packageEntryType = CommonHttpUtils.getSourceType(downType, maintain);           //判断软件类型，原厂OR 三方
            // Stays -1 when no maintenance data has arrived. Otherwise it is derived from
            // maintain.
            BigInteger diag_entry_type = BigInteger.valueOf(-1);                                    //默认为-1
            if (!TextUtils.isEmpty(maintain)) {
                diag_entry_type = MainUtils.getDiagEntryType(maintain);
            }

            // The cloud record is only saved when a softCode is known; the local insert above
            // happens either way.
            if (!TextUtils.isEmpty(softCode)) {
                CommonHttpUtils.getInCarRecordSave(Constants.mVin,softCode,packageEntryType,diag_entry_type,mHistoryRecordDiagBean.strRecord
                        ,vehicleInfoBean.getName());
            }
        } else if (bundle.getInt("TYPE") == 24) {     //每读取到一个故障码, 插入数据(都进行插入)
            // Uses mHistoryRecordDiagBean without a null check, so a TYPE 23 event must have set
            // it up first.
            String strCurItem = bundle.getString("DTC_REPORT_ITEM");
            DTCInfoBean curDtcInfoBean = GsonUtils.fromJson(strCurItem, DTCInfoBean.class);
            //正常界面，判断 是否有同名，并修改掉。
            for (int i = 0; i < history_dtc_items.size(); i++) {
                String s = history_dtc_items.get(i);
                DTCInfoBean dtcInfoBean = GsonUtils.fromJson(s, DTCInfoBean.class);
                if (dtcInfoBean.getSystemName().equals(curDtcInfoBean.getSystemName())) {       //大小写敏感
                    history_dtc_items.remove(i);
                    break;
                }
            }

            history_dtc_items.add(strCurItem);
            // List.toString joins the raw JSON strings as "[a, b]". This is the form stored in the
            // history record.
            mHistoryRecordDiagBean.mStDtcReportItemEx = history_dtc_items.toString();
            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e222--SetHistoryDtcItem--mVin=" +
                    Constants.mVin + "--\u6545\u969c\u78012--mStDtcReportItemEx="+mHistoryRecordDiagBean.getmStDtcReportItemEx());
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            insertHistoryDiagnoseDB();

        } else if (bundle.getInt("TYPE") == 25) {
            String strMileage = bundle.getString("STR_MILEAGE");
            String strMIL_ON_Mileage = bundle.getString("STR_MIL_ON_MILEAGE");
            mHistoryRecordDiagBean.mMileage = strMileage;
            mHistoryRecordDiagBean.mMilOnMileage = strMIL_ON_Mileage;

            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e333--SetHistoryMileage--mVin=" +
                    Constants.mVin);
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            insertHistoryDiagnoseDB();

        } else if (bundle.getInt("TYPE") == 27) {
            //Make+Model+Year中的MMY
            String strMake = bundle.getString("STR_MAKE");
            String strModel = bundle.getString("STR_MODEL");
            String strYear = bundle.getString("STR_YEAR");
            mHistoryRecordDiagBean.setCar_make(strMake);
            mHistoryRecordDiagBean.setCar_model(strModel);
            mHistoryRecordDiagBean.setCar_year(strYear);

            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e444--SetHistoryMMY--mVin=" +
                    Constants.mVin);
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            insertHistoryDiagnoseDB();

        } else if (bundle.getInt("TYPE") == 28) {
            String strInfo = bundle.getString("STR_INFO");
            String strSubtype = bundle.getString("STR_SUBTYPE");
            mHistoryRecordDiagBean.setCar_info(strInfo);
            mHistoryRecordDiagBean.setCar_subtype(strSubtype);

            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e555--SetHistoryEngine--mVin=" +
                    Constants.mVin);
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            insertHistoryDiagnoseDB();

        } else if (bundle.getInt("TYPE") == 32) {

            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--recVehicleInfo--MSG_SEND_GLOBAL_SET_EVENT_TRACKING");

            /**
             * 发送统计事件
             */
            int eventId = bundle.getInt("EVENT_ID", 0);
            String trackingItem = bundle.getString("TRACKING_ITEM", "");

            DCApp.setProductModel(Utils.getProduceModelId());
            // With no tracking item the event is sent with a null map. Otherwise the item must be
            // a JSON object of string keys and values.
            if (trackingItem.isEmpty()) {
                DCApp.collectMapEvent(mContext, String.valueOf(eventId), null, 0L, "", false, softCode);
            } else {
                HashMap<String, String> map = GsonUtils.fromJson(trackingItem, new TypeToken<HashMap<String, String>>() {
                }.getType());
                DCApp.collectMapEvent(mContext, String.valueOf(eventId), map, 0L, "", false, softCode);
            }

            /*日志上报参数*/
            String logPath = bundle.getString("LOG_PATH", "");
            // An empty LOG_PATH leaves the previous log name in place.
            if (!logPath.isEmpty()) {
                DCApp.setDcDataLogName(logPath);
            }
            /*自身界面的上传*/
            updateLogParams();
        } else if (bundle.getInt("TYPE") == 36) {
            mAdas_mark = bundle.getString("STR_MARK", "");
            mAdas_model = bundle.getString("STR_MODEL", "");
            mAdas_year = bundle.getString("STR_YEAR", "");
            mAdas_sys = bundle.getString("STR_SYS", "");
        } else if (bundle.getInt("TYPE") == 33) {
            //接收 当前车 支持功能块 数量（bit）
            mCurVehSupport = bundle.getInt("CUR_VEH_SUPPORT", 0);
        } else if (bundle.getInt("TYPE") == 47) {
            String strName = bundle.getString("STR_NAME", "");
            String strSubName = bundle.getString("STR_SUBNAME", "");
            String strBeforeVal = bundle.getString("STR_BEFOREVAL", "");
            String strAfterVal = bundle.getString("STR_AFTERVAL", "");
            int curStatus = bundle.getInt("INT_CURSTATUS", 0);

            if (!TextUtils.isEmpty(strName)) {
                if (mHiddenItemBeanHashMap.containsKey(strName)) {
                    HistoryHiddenItemBean itemBean = mHiddenItemBeanHashMap.get(strName);
                    if (itemBean != null) {
                        // An empty sub name resets the item: it drops all sub items and sets the
                        // count back to 0.
                        if (strSubName.isEmpty()) {
                            itemBean.getSubItems().clear();
                            itemBean.setBrushCount(0);
                        } else {
                            List<HistoryHiddenItemBean.SubFunction> subItems = itemBean.getSubItems();
                            if (!subItems.isEmpty()) {
                                boolean hasSubItem = false;
                                HistoryHiddenItemBean.SubFunction subItem = null;
                                for (int i = 0; i < subItems.size(); i++) {
                                    if (strSubName.equals(subItems.get(i).getStrSubName())) {
                                        hasSubItem = true;
                                        subItem = subItems.get(i);
                                        break;
                                    }
                                }

                                if (hasSubItem) {
                                    subItem.setStrBeforeVal(strBeforeVal);
                                    subItem.setStrAfterVal(strAfterVal);
                                    subItem.setCurStatus(curStatus);
                                    // isAdd marks a sub item that is already counted. brushCount
                                    // therefore rises once per sub item whose status first becomes
                                    // non-zero. A later zero status does not lower it.
                                    if (!subItem.isAdd() && curStatus != 0) {
                                        subItem.setAdd(true);
                                        itemBean.setBrushCount(itemBean.getBrushCount() + 1);
                                    }
                                } else {
                                    // An unknown sub name is appended, and it is counted at once
                                    // if its status is non-zero.
                                    setSubFunctionData(strSubName, strBeforeVal, strAfterVal, curStatus, itemBean);
                                }
                            } else {
                                setSubFunctionData(strSubName, strBeforeVal, strAfterVal, curStatus, itemBean);
                            }
                        }
                    }

                } else {
                    HistoryHiddenItemBean itemBean = new HistoryHiddenItemBean();
                    itemBean.setStrName(strName);


                    if (strSubName.isEmpty()) {
                        itemBean.getSubItems().clear();
                        itemBean.setBrushCount(0);
                    } else {
                        setSubFunctionData(strSubName, strBeforeVal, strAfterVal, curStatus, itemBean);
                    }

                    mHiddenItemBeanHashMap.put(strName, itemBean);
                }
            }

            // The whole map is serialised again on every event, so the record always holds the
            // full current state, even when strName was empty and nothing changed.
            mHistoryRecordDiagBean.setHidMapJson(GsonUtils.toJson(mHiddenItemBeanHashMap));

            LLogNoWrite.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e777--SetHistoryHiddenItem--\u5237\u9690\u85cf--\u8bca\u65ad\u5386\u53f2\u6570\u636e");

            insertHistoryDiagnoseDB();
        } else if (bundle.getInt("TYPE") == 48) {
            LLog.w("bcf", "-- DiagnoseFragmentActivity -- MSG_SEND_ARTI_NASTF_FUNCTIONS_TYPE");
            nastfFunctionType = bundle.getInt("functionsType");
            List<NastfReportDataDB> offlineData = queryOfflineNastfDb();
            boolean backdoor = PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "backdoor_nastf_ipcheck", true);
            int showType = CArtiNastfVsp.showType.NOT_VALIDATION_SHOW.getCode();
            // Server time minus 86,400,000 ms, i.e. the cut-off for offline data that is at most
            // 24 hours old.
            long oneDayCurrentTime = LMS.getInstance().getServiceTimes() - 24 * 60 * 60 * 1000;
            boolean nastf_enable = NastfConfig.getStatus();
            LLog.w("bcf", "-- checkNastf -- function = " + nastfFunctionType + " - ipCheck = " + backdoor + " nastf_enable " + nastf_enable);
            // When the NASTF check is disabled, NOT_VALIDATION_SHOW is returned and nothing is
            // recorded in onLineNastfData.
            if (nastf_enable) {
                // Keyed by server time, so two requests with the same timestamp keep only the
                // later function type.
                onLineNastfData.put(LMS.getInstance().getServiceTimes(), nastfFunctionType);
                if (NetworkUtil.isConnected(mContext)) {
                    LLog.w("bcf", "-- nastf -- [net normal]");
                    showType = CArtiNastfVsp.showType.NEED_LOGIN_SHOW.getCode();
                } else if (!offlineData.isEmpty()) {
                    // Only the first offline record is compared with the cut-off. If it is newer
                    // than 24 hours the login is shown; otherwise the offline warning is shown.
                    if (offlineData.get(0).getCreateTime() > oneDayCurrentTime) {
                        LLog.w("bcf", "-- nastf -- [no net ] have offline data and within 24 hours");
                        showType = CArtiNastfVsp.showType.NEED_LOGIN_SHOW.getCode();
                    } else {
                        LLog.w("bcf", "-- nastf -- [no net ] have offline data and over 24 hours");
                        showType = CArtiNastfVsp.showType.NEED_OFFLINE_WARNING.getCode();
                    }
                } else {
                    // With no network and no offline data, the login prompt is still shown.
                    showType = CArtiNastfVsp.showType.NEED_LOGIN_SHOW.getCode();
                }
            }


            LLog.w("bcf", "-- checkNastf -- [ final ] return type " + showType);


            // The reply goes back to the CArtiNastfVsp handler with the chosen show type as Cmd.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Cmd", showType);
            jsonObject.put("action", "returnFunctionType");
            jsonObject.put("clazz", "CArtiNastfVsp");
            sendUiCmd(jsonObject.toJSONString());
        }
    }

    /**
     * Builds a sub item and adds it to itemBean. A non-zero status marks it as added and raises
     * brushCount by one; for example, two new sub items with statuses 1 and 0 add 1 to the count.
     */
    private static void setSubFunctionData(String strSubName, String strBeforeVal, String strAfterVal, int curStatus, HistoryHiddenItemBean itemBean) {
        HistoryHiddenItemBean.SubFunction subFunction = new HistoryHiddenItemBean.SubFunction();
        subFunction.setStrSubName(strSubName);
        subFunction.setStrBeforeVal(strBeforeVal);
        subFunction.setStrAfterVal(strAfterVal);
        subFunction.setCurStatus(curStatus);
        subFunction.setAdd(curStatus != 0);
        itemBean.getSubItems().add(subFunction);

        if (curStatus != 0) {
            itemBean.setBrushCount(itemBean.getBrushCount() + 1);
        }
    }

    /*清除日志和更新日志内容统一处理*/
    private void updateLogParams() {
        // Runs on a pool thread, and mDiagLock serialises overlapping calls. Nothing is uploaded
        // when additionalInformationBean is null or saveLogMap is empty.
        GeekThreadPools.executeWithGeekThreadPool(() -> {

            synchronized (mDiagLock) {
                try {
                    if (additionalInformationBean != null) {
                        if (!saveLogMap.isEmpty()) {
                            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--saveLogMap=" + saveLogMap.size() + "--saveLogMap=" + GsonUtils.toJson(saveLogMap));
                            // Trimming works on a copy, so saveLogMap itself keeps every entry;
                            // only the uploaded path list is capped.
                            LinkedHashMap<Long, String> copy = new LinkedHashMap<>(saveLogMap);
                            LinkedHashMap<Long, String> removeList = new LinkedHashMap<>();
                            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--copy=" + copy.size());
                            if (!copy.isEmpty()) {
                                // Keep only the newest logSize entries. LinkedHashMap iterates in
                                // insertion order, so the first (size - logSize) keys are the
                                // oldest; with 58 entries and logSize 50, the 8 oldest are
                                // collected in removeList and dropped, leaving 50.
                                if (copy.size() > logSize) {
                                    int size = copy.size() - logSize;
                                    LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--size=" + size);
                                    for (Map.Entry<Long, String> longStringEntry : copy.entrySet()) {
                                        removeList.put(longStringEntry.getKey(), longStringEntry.getValue());
                                        if (size == removeList.size()) {
                                            break;
                                        }
                                    }
                                }
                            }
                            for (Long pos : removeList.keySet()) {
                                copy.remove(pos);
                            }

                            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--copy=" + copy.size() + "--removeList=" + removeList.size());
                            // The trimmed copy, not the full map, is what goes into the bean and
                            // pathArrJson, so both carry the same list.
                            additionalInformationBean.setPathArr(additionalInformationBean.getDiagnosticInfo(), copy);

                            String additionalInformationBeanJson = GsonUtils.toJson(additionalInformationBean);
                            String pathArrJson = GsonUtils.toJson(copy);
                            FeedBackBean feedBackBean = getFeedBackBean();
                            String lastVin = PreUtil.getInstance(ArtiApp.getContext()).get("last_vin");
                            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--copy=" + copy.size() + "--pathArr=" + pathArrJson + "--additionalInformationBean=" + additionalInformationBeanJson);

                            LogUploadManager.updateLogParams(downType, vehicleInfoBean, feedBackBean, lastVin, additionalInformationBeanJson, pathArrJson);

                        }
                    }
                } catch (Exception e) {
                    LLog.e("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--\u9519\u8bef\u4fe1\u606f=" + e.getMessage());
                }
            }
        });
    }

}
