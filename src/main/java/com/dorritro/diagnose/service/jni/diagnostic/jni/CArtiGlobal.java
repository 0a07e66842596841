/*
 * Static getters and setters expose the state of the running diagnosis: language, vehicle paths,
 * VIN, version numbers, entry and menu masks, unit conversion, playback records and VIN-scan
 * settings. The values come from public static fields of this class, Constants and
 * DiagnoseService. Setters store a value and usually forward it through Diagnose.getInstance().
 * The network calls (RpcSend and the three Fca methods) build a bean, hand it to Diagnose, then
 * block in the inherited lock() and return a static result field that this class never writes
 * except for its initial value. The nested enums supply the integer codes these methods compare
 * and return.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.bluetooth.module.HexUtil;
import com.dorritro.commons.util.ByteUtils;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.Dorritro;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.module.DiagnoseService;
import com.dorritro.diagnose.module.bean.CarPathBean;
import com.dorritro.diagnose.module.bean.DiagnoseCarInfoBean;
import com.dorritro.diagnose.module.utils.BytesAnalyzeUtils;
import com.dorritro.diagnose.module.utils.SoCopyUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AlgorithmBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryTypeMask;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagMenuMask;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaInitSendBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaRequestSendBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaTrackSendBean;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;

import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/**
 * All state here is static, so every caller shares one set of session values, and those values
 * stay until some code overwrites them.
 */
public class CArtiGlobal extends BaseArti {

    /**
     * Host type code returned by GetHostType; it starts as the phone code, 2.
     */
    public static int mHostType = eHostType.HT_IS_PHONE.getCode();
    /**
     * Single-value entry type returned as is by the deprecated GetDiagEntryType; it starts from
     * the same enum code as mDiagEntryTypeMask below.
     */
    public static long mDiagEntryType = DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode(); // 诊断入口类型
    /**
     * Bit mask that GetDiagEntryTypeEx turns into a boolean array; as a BigInteger it can hold bit
     * positions above 63, which a long cannot.
     */
    public static BigInteger mDiagEntryTypeMask = BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());
    /**
     * 刷隐藏菜单掩码，由诊断事件设置（DiagnoseService）
     */
    public static BigInteger mDiagHiddenMenuMask = BigInteger.ZERO;
    public static long mDiagMenuMask = DiagMenuMask.DMM_SUPPORT_NONE_SYSTEM.getCode(); // 诊断菜单信息

    /**
     * JSON array text of CarPathBean records; GetVehPathEx parses it again on every call, so a new
     * value takes effect on the next lookup.
     */
    public static String mAllCarPath = "";

    // 数据回放相关参数
    public static boolean isHistoryRecord = false;
    /**
     * Playback record returned by GetHistoryRecord; it is set apart from isHistoryRecord, which
     * IsEntryFromHistory reports.
     */
    public static String history_record_data = "";

    /**
     * Holds the per-field VIN lookup arrays; GetServerVinInfoValue returns these arrays directly,
     * without copying.
     */
    public static DiagnoseCarInfoBean diagnoseCarInfoBean = new DiagnoseCarInfoBean();

    /**
     * Returned by GetObdEntryType; the start value is the 0x10 scan-systems bit of eObdEntryType.
     */
    public static int obdEntryType = eObdEntryType.OET_TOPVCI_OBD_SCAN_SYS.getCode();

    /**
     * GetAutoVinScannMode treats every value other than 1 the same way and checks for a saved
     * protocol.
     */
    public static int autoVinType = 0; // 0 背光灯，1 标准，2 系统自适应
    /**
     * Last non-empty VIN given to SetVIN; it prefixes the preference key for the saved auto-VIN
     * protocol, so that protocol is stored per VIN.
     */
    public static String scanVin = "";

    /**
     * Does nothing; the argument is ignored, as it is in Destruct.
     */
    public static void Construct(int objArtiDevice) {
    }

    public static void Destruct(int objArtiDevice) {
    }

    /**
     * 获取诊断语言
     **/
    public static String GetLanguage() {
        LLog.e(TAG, "GetLanguage " + Constants.DIANOSE_LANGUAGE);
        // A non-empty Constants.DIANOSE_LANGUAGE overrides the language that LanguageUtil reports;
        // if it is null or empty, the current app language is used.
        if (!TextUtils.isEmpty(Constants.DIANOSE_LANGUAGE)) {
            return Constants.DIANOSE_LANGUAGE;
        } else {
            return LanguageUtil.getCurrentLanguage();
        }
    }

    /**
     * 获取车型路径
     **/
    public static String GetVehPath() {
        return DiagnoseService.mDiagVehiclePath;
    }

    /**
     * 获取车型用户数据存储路径
     **/
    public static String GetVehUserDataPath() {
        LLog.e(TAG, "GetVehUserDataPath: " + DiagnoseService.mUserDataPath);
        return DiagnoseService.mUserDataPath;
    }

    /**
     * 从车型路径配置中查找对应的路径
     *
     * @param strVehType 车型类型，如：Diagnosis， Immo， RFID
     * @param strVehArea 地区名称，如类 China\Asia\Aftermarket
     * @param strVehName 车型名称，如类 AC100\CRP123\CAN\
     * @return 实际存储路径
     */
    public static String GetVehPathEx(String strVehType, String strVehArea, String strVehName) {
        LLog.d(TAG, "GetVehPathEx strVehType :" + strVehType + ",strVehArea :" + strVehArea + ",strVehName :" + strVehName);
        // Type names map to 0 for Diagnosis, 1 for Immo, 2 for RFID and 3 for anything else;
        // equals is case-sensitive, so "diagnosis" maps to 3.
        int curType = 0;
        if (strVehType.equals("Diagnosis")) {
            curType = 0;
        } else if (strVehType.equals("Immo")) {
            curType = 1;
        } else if (strVehType.equals("RFID")) {
            curType = 2;
        } else {
            curType = 3;
        }

        // The list is parsed from mAllCarPath on each call; strVehArea is only logged.
        List<CarPathBean> list = JSON.parseArray(mAllCarPath, CarPathBean.class);
        String file = getPath(strVehName, curType, list);
        // An empty string means no entry matched the name, or the name together with the type.
        if (TextUtils.isEmpty(file)) {
            return "";
        }
        // A path containing "/" counts as final. Otherwise the value is the name of another entry
        // of the same type and is looked up once more. For example, CAN → ABC and ABC → /x/CAN
        // gives /x/CAN. There is only one more hop, and its result is returned even without a
        // slash.
        if (file.contains("/")) {
            LLog.d(TAG, "GetVehPathEx return:" + file);
            return file;
        }
        String result = getPath(file, curType, list);
        LLog.d(TAG, "GetVehPathEx return:" + result);
        return result;
    }

    /**
     * A linear scan returns the path of the first match, or "" if none matches. The name AUTOVIN
     * matches on name alone, whatever its type; every other name must match both type and name, so
     * the same name may appear once per type.
     */
    private static String getPath(String strVehName, int curType, List<CarPathBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (strVehName.equals("AUTOVIN")) {
                if (list.get(i).name.equals(strVehName)) {
                    return list.get(i).path;
                }
            } else {
                if (list.get(i).type == curType && list.get(i).name.equals(strVehName)) {
                    return list.get(i).path;
                }
            }
        }
        return "";
    }

    public static String GetVehName() {
        return DiagnoseService.mDiagVehicleName;
    }

    public static String GetVIN() {
        LLog.e(TAG, "CArtiGlobal GetVIN: " + Constants.mVin);
        return Constants.mVin;
    }

    /**
     * Constants.mVin takes every value, including null or empty, but scanVin changes only for a
     * non-empty VIN, so the auto-VIN preference key keeps the last real VIN.
     */
    public static void SetVIN(String strVin) {
        LLog.e(TAG, "CArtiGlobal SetVin: " + strVin);
        Constants.mVin = strVin;
        if (strVin != null && !strVin.isEmpty()) {
            scanVin = strVin;
        }
        // Each of SetVIN, SetVehInfo and SetSysName pushes the vehicle info at once, so setting
        // all three in turn sends three updates.
        Diagnose.getInstance().sendVehicleInfo();
    }

    public static void SetVehInfo(String strVehInfo) {
        Constants.mVehInfo = strVehInfo;
        LLog.e(TAG, "CArtiGlobal SetVehInfo: " + strVehInfo);
        Diagnose.getInstance().sendVehicleInfo();
    }

    public static void SetSysName(String strSysName) {
        Constants.mSystem = strSysName;
        LLog.e(TAG, "CArtiGlobal SetSysName: " + strSysName);
        Diagnose.getInstance().sendVehicleInfo();
    }

    public static int GetAppVersion() {
        // Without a context, the stored Constants.mAppVersion is returned. With one, the app's
        // version name is turned into an int by getVersionInt, and the log shows that int as four
        // hex bytes.
        int mAppVersion = Constants.mAppVersion;
        if (DiagnoseService.mContext != null) {
            String appVersion = AppUtil.getVersionName(DiagnoseService.mContext);
            mAppVersion = BytesAnalyzeUtils.INSTANCE.getVersionInt(appVersion);
        }
        LLog.e(TAG, "GetAppVersion   return: " + ByteUtils.toHexString(ByteUtils.toBytes(mAppVersion, 4), " "));
        return mAppVersion;
    }

    public static int GetVersion() {
        // stdVer stays 0 when there is no context. Otherwise the StdShow key under the libs
        // section of the standard info file is read, every "V" is removed, and the rest is
        // converted like the app version.
        int stdVer = 0;
        if (DiagnoseService.mContext != null) {
            String billVer = IniUtil.getStdInfo(DiagnoseService.mContext, "libs", "StdShow");
            billVer = billVer.replace("V", "");
            stdVer = BytesAnalyzeUtils.INSTANCE.getVersionInt(billVer);
        }
        LLog.e(TAG, "GetVersion   return: " + ByteUtils.toHexString(ByteUtils.toBytes(stdVer, 4), " "));
        return stdVer;
    }

    public static void SetVehicle(String[] vctPaths) {
        LLog.i(TAG, "---SetVehicle:" + Arrays.toString(vctPaths));
        // Forwards the path array unchanged; the array itself is only logged here.
        Diagnose.getInstance().setVehicle(vctPaths);
    }

    public static void SetVehicleEx(String[] vctVehDir, String[] vctVehName, String[] vctDTPs) {
        LLog.e(TAG, "SetVehicleEx vctVehDir: " + Arrays.toString(vctVehDir)
                + ",vctVehName: " + Arrays.toString(vctVehName)
                + ",vctSoftCode: " + Arrays.toString(vctDTPs));
        Diagnose.getInstance().setVehicleEx(vctVehDir, vctVehName, vctDTPs);
    }

    public static int RpcSend(int nAlgorithmType, byte[] algorithmData) {
        // Default timeout of 90000 ms, that is 90 seconds.
        return RpcSendWrap(nAlgorithmType, algorithmData, 90000);
    }

    public static int RpcSend(int nAlgorithmType, byte[] algorithmData, int timeoutMs) {
        return RpcSendWrap(nAlgorithmType, algorithmData, timeoutMs);
    }

    public static int RpcSendWrap(int nAlgorithmType, byte[] algorithmData, int timeoutMs) {
        // Returns -3 with no network before any bean is built, so nothing is sent and result is
        // left untouched.
        if (!NetworkUtil.isConnected(Dorritro.getApp())) {
            return -3;
        }
        AlgorithmBean bean = new AlgorithmBean();
        bean.clazz = "SendRpcSend";
        bean.type = nAlgorithmType;
        bean.bytes = algorithmData;
        bean.timeoutMs = timeoutMs;
        LLog.e(TAG, "RpcSend  type: " + nAlgorithmType + "algorithmData length:" + algorithmData.length + "   algorithmData: " + HexUtil.bytesToHexString2(algorithmData) + ",timeout: " + timeoutMs);
        Diagnose.getInstance().sendRpcSend(bean);
        // rpc_finish is set just before blocking and cleared after lock() returns, so it reads
        // true only while a request is waiting.
        rpc_finish = true;
        // The call blocks in the inherited lock(). The returned value is whatever result holds
        // afterwards; nothing here resets result, so it keeps its last value until written again.
        lock();
        LLog.e(TAG, "RpcSend  返回请求结束事件...result: " + result);
        rpc_finish = false;
        return result;
    }

    //全局rpc请求结束状态
    public static boolean rpc_finish = false;
    //RpcSend回调结果
    public static int result = 0;

    /**
     * fca确权参数存储
     **/
    public static int fca_initSend_result = 0;
    /**
     * Each Fca method returns its own result field after lock(); none of these fields is reset
     * before a request, so a field keeps its previous value until written again.
     */
    public static int fca_requestSend_result = 0;
    public static int fca_trackSend_result = 0;
    /**
     * This method follows the same pattern as RpcSendWrap and also returns -3 with no network. It
     * copies the six identity strings, the timeout and snApi into the bean, sends it, blocks, and
     * returns fca_initSend_result. Unlike RpcSendWrap, it never touches rpc_finish.
     */
    public static int FcaInitSend(String strSgwUUID,             // 网关软件构型
                                  String strSgwSN,                 // 网关序列号
                                  String strVin,                   // 车辆vin
                                  String strEcuSN,                // ECU流水码
                                  String strEcuCanId,             // ECU物理地址
                                  String strEcuPolicyType,       // 安全策略versionCode
                                  int timesOutMs, int snApi) {
        if (!NetworkUtil.isConnected(Dorritro.getApp())) {
            return -3;
        }
        FcaInitSendBean bean = new FcaInitSendBean();
        bean.strSgwUUID = strSgwUUID;
        bean.strSgwSN = strSgwSN;
        bean.strVin = strVin;
        bean.strEcuSN = strEcuSN;
        bean.strEcuCanId = strEcuCanId;
        bean.strEcuPolicyType = strEcuPolicyType;
        bean.snApi = snApi;
        bean.timsOutMs = timesOutMs;
        LLog.e("lenkor_app", "FcaInitSend  strSgwUUID: " + strSgwUUID + "strSgwSN:" + strSgwSN + "   strVin: " + strVin + "," +
                "strEcuSN:" + strEcuSN + ",strEcuCanId:" + strEcuCanId + ",strEcuPolicyType:" + strEcuPolicyType + ",timeout: " + timesOutMs + "," +
                 "snApi: " + snApi);
        Diagnose.getInstance().sendFcaSend(bean);
        lock();
        LLog.e("lenkor_app", "FcaInitSend  返回请求结束事件...fcaSend: " + fca_initSend_result);
        return fca_initSend_result;
    }

    /**
     * Same pattern with a session ID and a challenge; the answer is read from
     * fca_requestSend_result.
     */
    public static int FcaRequestSend(String strSessionID, String strChallenge, int timeOutMs, int snApi) {
        if (!NetworkUtil.isConnected(Dorritro.getApp())) {
            return -3;
        }
        FcaRequestSendBean bean = new FcaRequestSendBean();
        bean.strSessionID = strSessionID;
        bean.strChallenge = strChallenge;
        bean.timeOutMs = timeOutMs;
        bean.snApi = snApi;
        LLog.e("lenkor_app", "FcaRequestSend  strSessionID: " + strSessionID + "strChallenge:" + strChallenge + "   TimeOutMs: " + timeOutMs + ",snApi: " + snApi);
        Diagnose.getInstance().sendFcaRequestSend(bean);
        lock();
        LLog.e("lenkor_app", "FcaRequestSend  返回请求结束事件...fcaRequest: " + fca_requestSend_result);
        return fca_requestSend_result;
    }

    public static int FcaTrackSend(String sessionID,
                                   String ecuResult,
                                   String ecuResponse,
                                   int timesOutMs,
                                   int snApi) {
        if (!NetworkUtil.isConnected(Dorritro.getApp())) {
            return -3;
        }
        FcaTrackSendBean bean = new FcaTrackSendBean();
        bean.sessionID = sessionID;
        bean.ecuResult = ecuResult;
        bean.ecuResponse = ecuResponse;
        bean.timesOutMs = timesOutMs;
        bean.snApi = snApi;
        // The whole bean is logged as JSON through Gson instead of field by field.
        LLog.e("lenkor_app", "FcaTrackSend :" + GsonUtils.toJson(bean));
        Diagnose.getInstance().sendFcaTrack(bean);
        lock();
        LLog.e("lenkor_app", "FcaTrackSend 返回请求结束事件...:" + fca_trackSend_result);
        return fca_trackSend_result;
    }

    public static int FcaGetLoginRegion() {
        int region = Constants.fcaSendRegion;
        // Maps the stored region code: 2 → 1, 99 → 2, and any other value → 0.
        switch (region) {
            case 2:
                region = 1;
                break;
            case 99:
                region = 2;
                break;
            default:
                region = 0;
                break;
        }
        return region;
    }

    /**
     * The destination is the private libs directory plus /DorriTro/Diagnosis/Car/<session vehicle
     * name>/. The method returns that directory, not the copied file, whatever the copy result. No
     * separator is inserted between mDiagVehiclePath and strVehRelFile, so the separator must come
     * from one of them.
     */
    public static String Copy2RunPath(String strVehRelFile) {
        LLog.e(TAG, "开始拷贝指定动态库...");
        String sdcartPath = Dorritro.getApp().getDir("libs", Context.MODE_PRIVATE).getAbsolutePath()
                + "/DorriTro/Diagnosis/Car/" + DiagnoseService.mDiagVehicleName + "/";
        SoCopyUtil.copySdcardFile(DiagnoseService.mDiagVehiclePath + strVehRelFile, sdcartPath + strVehRelFile);
        LLog.e(TAG, "Copy2RunPath  \npath:" + DiagnoseService.mDiagVehiclePath + strVehRelFile + "\ntarget: " + sdcartPath);
        return sdcartPath;
    }

    /**
     * @param strVehType 车型类型，如：Diagnosis， Immo， RFID
     * @param strVehArea 地区名称，如类 China\Asia\Aftermarket
     * @param strVehName 车型名称，如类 AC100\CRP123\CAN\
     * @param strSoSrc   车型相对路径文件名,如 libs\libDFD.so
     * @param strSoDst   拷贝到目标路径
     * @return 实际存储路径
     */
    public static String Copy2RunPathEx(String strVehType, String strVehArea, String strVehName, String strSoSrc, String strSoDst) {
        LLog.d("lenkor_app", "Copy2RunPathEx strVehType: " + strVehType + ", strVehArea: " + strVehArea + ", strVehName: " + strVehName + ", strSoSrc: " + strSoSrc + ", strSoDst: " + strSoDst);
        File file;
        // The AUTOVIN test here ignores case, unlike getPath. AUTOVIN files are taken from the
        // database base path, all others from the root path.
        if (strVehName.equalsIgnoreCase("AUTOVIN")) {
            file = new File(FolderUtil.getDataBasePath() + strVehType + "/" + strVehArea + "/" + strVehName + "/" + strSoSrc);
        } else {
            file = new File(FolderUtil.getRootPath() + strVehType + "/" + strVehArea + "/" + strVehName + "/" + strSoSrc);
        }
        // A missing source file returns "" without any copy.
        if (!file.exists()) {
            return "";
        }
        // Unlike Copy2RunPath, the folder is named after strVehName rather than the session
        // vehicle, and has no trailing slash. The file is saved under the strSoDst name, and the
        // directory is returned only if the copy succeeds.
        String sdcartPath = Dorritro.getApp().getDir("libs", Context.MODE_PRIVATE).getAbsolutePath()
                + "/DorriTro/Diagnosis/Car/" + strVehName;
        String copyFile = sdcartPath + "/" + strSoDst;
        if (SoCopyUtil.copySdcardFileAndReName(file.getPath(), copyFile)) {
            LLog.d(TAG, "Copy2RunPathEx return: " + copyFile);
            return sdcartPath;
        } else {
            LLog.d(TAG, "Copy2RunPathEx return: copy error");
            return "";
        }
    }

    public static boolean IsNetworkAvailable() {
        // This checks NetworkUtil.isAvailable, while the request methods above gate on
        // NetworkUtil.isConnected.
        return NetworkUtil.isAvailable(Dorritro.getApp());
    }

    public static int GetHostType() {
        // When this product-code test holds and the stored type is not the phone code, mHostType
        // is set back to the phone code before it is returned.
        if (eProductName.PD_NAME_TP005_TOPVCI.getCode() == 2 && mHostType != eHostType.HT_IS_PHONE.getCode()) {
            LLog.w(TAG, "当前诊断的类型不对,需重新赋值, mHostType:" + mHostType);
            mHostType = eHostType.HT_IS_PHONE.getCode();
        }
        LLog.e(TAG, "GetHostType: " + mHostType);
        return mHostType;
    }

    public static int GetAppProductName() {
        LLog.e("lenkor_app", "GetAppProductName: 2");
        // Always returns the fixed code 2.
        return 2;
    }

    public static int GetAppScenarios() {
        LLog.e(TAG, "GetAppScenarios: false");
        // Always returns 1.
        return 1;
    }

    @Deprecated(since = "is deprecated, please use CArtiGlobal::GetDiagEntryTypeEx() instead.")
    public static long GetDiagEntryType() {
        LLog.e(TAG, "GetDiagEntryType: " + mDiagEntryType);
        return mDiagEntryType;
    }

    /**
     * 获取诊断入口类型
     */
    public static boolean[] GetDiagEntryTypeEx() {
        // Starts as an empty array, so if decoding fails the caller gets length 0 rather than
        // null.
        boolean[] result = new boolean[0];
        try {
            // 查询功能集合（例如 [0, 4, 5, 6, 7, 8]）
            List<Integer> queryIndexList = DiagEntryTypeMask.queryIndex(mDiagEntryTypeMask);
            LLog.e(TAG, "GetDiagEntryTypeEx: " + mDiagEntryTypeMask + ", 集合: " + queryIndexList);
            // 创建长度为最大枚举值+1的数组
            int lastIndex = queryIndexList.isEmpty() ? 0 : queryIndexList.get(queryIndexList.size() - 1);
            int length = lastIndex + 1;
            result = new boolean[length];
            // 遍历数组，对包含在查询结果中的值设置为 true
            for (int i = 0; i < length; i++) {
                result[i] = queryIndexList.contains(i);
            }
            LLog.e(TAG, "GetDiagEntryTypeEx return: " + Arrays.toString(result));
        } catch (Exception e) {
            LLog.e(TAG, "GetDiagEntryTypeEx 解析异常: " + e.getMessage());
        }
        return result;
    }

    /**
     * 获取诊断菜单的信息
     */
    public static long GetDiagMenuMask() {
        /**进入诊断的菜单信息集合*/
        LLog.e(TAG, "GetDiagMenuMask: " + mDiagMenuMask);
        return mDiagMenuMask;
    }

    public static int GetObdEntryType() {
        LLog.e(TAG, "GetObdEntryType: " + obdEntryType);
        return obdEntryType;
    }

    public static stUnitItem UnitsConversion(stUnitItem stItem) {
        // A null item is returned as null without any conversion.
        if (null == stItem) {
            return stItem;
        }
        // Converts by the global unit type and unit table.
        String[] result = UnitUtils.getCalcResult(Constants.unitType, Constants.mUnitDBBeanHashMap, stItem.getStrUnit(), stItem.getStrValue());
        // A non-empty result must hold the value at 0 and the unit at 1. A new item is returned
        // and the input is left as it was; an empty result returns null, so the caller gets no
        // item.
        if (result.length > 0) {
            stItem = new stUnitItem();
            stItem.setStrValue(result[0]);
            stItem.setStrUnit(result[1]);
        } else {
            stItem = null;
        }
        return stItem;
    }

    public static void SetHistoryDtcItem(stDtcReportItemEx pHisoryDTCsInfoItem) {
        LLog.i(TAG, "SetHistoryDtcItem:" + pHisoryDTCsInfoItem.toString());
        // Forwards the item; toString on it runs first for the log.
        Diagnose.getInstance().setHistoryDtcItem(pHisoryDTCsInfoItem);
    }

    public static void SetHistoryMileage(String strMileage, String strMILOnMileage) {
        LLog.i(TAG, "SetHistoryMileage: -- strMileage:" + strMileage + ",strMILOnMileage: " + strMILOnMileage);
        Diagnose.getInstance().setHistoryMileage(strMileage, strMILOnMileage);
    }

    public static int SetHistoryMMY(String strMake, String strModel, String strYear) {
        LLog.i("bcf", "SetHistoryMMY: -- strMake:" + strMake + ",strModel: " + strModel + ",strYear:" + strYear);
        // SetHistoryMMY and SetHistoryEngine both forward their strings and always return 0.
        Diagnose.getInstance().setHistoryMMY(strMake, strModel, strYear);
        return 0;
    }

    public static int SetHistoryEngine(String strInfo, String strSubType) {
        LLog.i("bcf", "SetHistoryEngine----- strInfo:" + strInfo + ",strSubType:" + strSubType);
        Diagnose.getInstance().setHistoryEngine(strInfo, strSubType);
        return 0;
    }

    public static boolean IsEntryFromHistory() {
        LLog.i(TAG, "IsEntryFromHistory:" + isHistoryRecord);
        // Reports the flag that other code sets before playback starts; nothing in this class
        // changes it.
        return isHistoryRecord;
    }

    public static String GetHistoryRecord() {
        LLog.i(TAG, "GetHistoryRecord:" + history_record_data);
        return history_record_data;
    }

    public static int SetEventTracking(int eEventId, stTrackingItem[] list) {
        LLog.d(TAG, "SetEventTracking eEventId: " + eEventId + ",list: " + Arrays.toString(list));
        // Forwards the event ID and tracking items, and always returns 0.
        Diagnose.getInstance().setEventTracking(eEventId, list);
        return 0;
    }

    /**
     * 设置自动搜索VIN到协议(协议为obd、uds)
     */
    public static void SetAutoVinProtocol(String strProtocol) {
        LLog.w(TAG, "SetAutoVinProtocol strProtocol: " + strProtocol + ", scanVin: " + scanVin);
        // When this product test holds, the protocol is saved under scanVin + "auto_vin_protocol".
        // GetAutoVinProtocol and GetAutoVinScannMode read the same key, so they find it only while
        // scanVin is unchanged.
        if (eProductName.PD_NAME_TP005_TOPVCI.getCode() == 2) {
            PreUtil.getInstance(DiagnoseService.mContext).put(scanVin + "auto_vin_protocol", strProtocol);
        }
    }

    public static String GetAutoVinProtocol() {
        // Returns "" when the product test fails or no protocol has been saved for the current
        // scanVin.
        if (eProductName.PD_NAME_TP005_TOPVCI.getCode() == 2) {
            String strProtocol = PreUtil.getInstance(DiagnoseService.mContext).get(scanVin + "auto_vin_protocol", "");
            LLog.e(TAG, "GetAutoVinProtocol strProtocol: " + strProtocol + ", scanVin: " + scanVin);
            return strProtocol;
        } else {
            return "";
        }
    }

    //AUTO_VIN_SCANN_MODE_NORMAL = 1, 标准模式。
    public static int AVSM_MODE_NORMAL = 1;
    //AUTO_VIN_SCANN_MODE_LAST_PROTOCOL = 2，背光灯模式。
    public static int AVSM_MODE_LAST_PROTOCOL = 2;

    /**
     * 获取会自动搜索VIN的模式
     */
    public static int GetAutoVinScannMode() {
        // Normal mode is the default. Last-protocol mode (2) is returned only when the product
        // test holds, autoVinType is not 1, and a non-empty protocol is saved for the current
        // scanVin.
        int result = AVSM_MODE_NORMAL;
        if (eProductName.PD_NAME_TP005_TOPVCI.getCode() == 2) {
            if (autoVinType != 1) {   // 0 背光灯，1 标准，2 系统自适应
                String strProtocol = PreUtil.getInstance(DiagnoseService.mContext).get(scanVin + "auto_vin_protocol", "");
                LLog.w(TAG, "GetAutoVinScannMode 读取 " + scanVin + "auto_vin_protocol: " + strProtocol);
                result = TextUtils.isEmpty(strProtocol) ? AVSM_MODE_NORMAL : AVSM_MODE_LAST_PROTOCOL;
            }
        }
        LLog.e(TAG, "GetAutoVinScannMode return: " + result);
        return result;
    }

    /**
     * 获取VIN码信息
     */
    public static String GetServerVinInfo(int eGviValue) {
        LLog.e(TAG, "GetServerVinInfo eGviValue:" + eGviValue + ", vinInfoServer" + Constants.vinInfoServer);
        // The result comes from Constants.vinInfoServer, split out by getVinCodeStr for the given
        // value.
        return BytesAnalyzeUtils.INSTANCE.getVinCodeStr(Constants.vinInfoServer, eGviValue);
    }

    /**
     * 获取VIN码信息值
     */
    public static String[] GetServerVinInfoValue(int eGviType) {
        // An unknown type returns this empty array; a known type returns the bean's array as is.
        String strArray[] = new String[]{};
        if (eGviType == eGetVinInfoType.GET_VIN_BRAND.getCode()) {
            strArray = diagnoseCarInfoBean.vinBrand;
        } else if (eGviType == eGetVinInfoType.GET_VIN_MODEL.getCode()) {
            strArray = diagnoseCarInfoBean.vinModel;
        } else if (eGviType == eGetVinInfoType.GET_VIN_MANUFACTURER_NAME.getCode()) {
            strArray = diagnoseCarInfoBean.vinManufacturerName;
        } else if (eGviType == eGetVinInfoType.GET_VIN_YEAR.getCode()) {
            strArray = diagnoseCarInfoBean.vinYear;
        } else if (eGviType == eGetVinInfoType.GET_VIN_CLASSIS.getCode()) {
            strArray = diagnoseCarInfoBean.vinClassic;
        } else if (eGviType == eGetVinInfoType.GET_VIN_MANUFACTURER_TYPE.getCode()) {
            strArray = diagnoseCarInfoBean.vinManufacturerType;
        } else if (eGviType == eGetVinInfoType.GET_VIN_VEHICLE_TYPE.getCode()) {
            strArray = diagnoseCarInfoBean.vinVehicleType;
        } else if (eGviType == eGetVinInfoType.GET_VIN_FULE_TYPE.getCode()) {
            strArray = diagnoseCarInfoBean.vinFuelType;
        } else if (eGviType == eGetVinInfoType.GET_VIN_ENERGY_TYPE.getCode()) {
            strArray = diagnoseCarInfoBean.vinEnergyType;
        } else if (eGviType == eGetVinInfoType.GET_VIN_COUNTRY.getCode()) {
            strArray = diagnoseCarInfoBean.vinCountry;
        } else if (eGviType == eGetVinInfoType.GET_VIN_AREA.getCode()) {
            strArray = diagnoseCarInfoBean.vinArea;
        }
        LLog.e(TAG, "GetServerVinInfoValue eGviValue:" + eGviType + ", return: " + Arrays.toString(strArray));
        return strArray;
    }

    public static void SetHistoryRecord(String strRecord) {
        LLog.i(TAG, "SetHistoryRecord:" + strRecord);
        Diagnose.getInstance().setHistoryRecord(strRecord);
    }

    /**
     * Set by SetCurVehNotSupport; 0 and 1 follow eVehNotSupportType.
     */
    public static int curVehNotSupport = eVehNotSupportType.VBST_SUPPORT_NORMAL.getCode();// 1 车型不支持 0 车型支持

    public static int SetCurVehNotSupport(int eType) {
        LLog.d(TAG, "SetCurVehNotSupport type: " + eType);
        // In the first branch, eType is stored in curVehNotSupport, forwarded, and the code of
        // OET_APP_NOT_SUPPORT is returned (0xFFFFFFF0, which is -16 as an int). In the second
        // branch, eType is only forwarded, without being stored. Otherwise nothing happens; both
        // of these cases return 0.
        if (eProductName.PD_NAME_TP005_TOPVCI.getCode() == 2 || eProductName.PD_NAME_TOPVCI_CARPAL.getCode() == 2) {
            LLog.e(TAG, "SetCurVehNotSupport eType: " + eType + "   return: " + eObdEntryType.OET_APP_NOT_SUPPORT.getCode());
            CArtiGlobal.curVehNotSupport = eType;
            Diagnose.getInstance().setCurVehSupport(curVehNotSupport);
            return eObdEntryType.OET_APP_NOT_SUPPORT.getCode();
        } else if (eProductName.PD_NAME_AD200.getCode() == 2 || eProductName.PD_NAME_TOPVCI_PRO.getCode() == 2) {
            Diagnose.getInstance().setCurVehSupport(eType);
        }
        return 0;
    }

    public static String GetTabletKey() {
        // Returns an empty string; GetTabletSN does the same.
        return "";
    }

    public static String GetTabletSN() {
        return "";
    }

    public static int GetCurUnitMode() {
        // The same unit type that UnitsConversion passes to UnitUtils.
        return Constants.unitType;
    }

    public static float GetAdasCalData(int eType) {
        LLog.e(TAG, "GetAdasCalData :" + eType);
        // Only codes 0, 1, 2, 4 and 16 are mapped; any other code, including 3, returns 0.
        if (eType == 0) {
            return Constants.wheel_top_left;
        } else if (eType == 1) {
            return Constants.wheel_top_right;
        } else if (eType == 2) {
            return Constants.wheel_bottom_left;
        } else if (eType == 4) {
            return Constants.wheel_bottom_right;
        } else if (eType == 16) {
            return Constants.fuel_level;
        }
        return 0;
    }

    public static void SetAdasMMYS(String strMake, String strModel, String strYear, String strSys) {
        LLog.e(TAG, "SetAdasMMYS strMake:" + strMake + ",strModel: " + strModel + ",strYear: " + strYear + ",strSys： " + strSys);
        // Forwards make, model, year and system unchanged after logging them.
        Diagnose.getInstance().setAdasMMYS(strMake, strModel, strYear, strSys);
    }

    /**
     * Does nothing; res is ignored.
     */
    public static void SetThreadVehiInfo(int res) {
    }

    /**
     * 根据 downType 获取自动扫描VIN的入口类型
     */
    public static int GetAutoVinEntryType() {
        // downType 0 gives 1, 1 gives 2, and 4 gives 4; every other value, including 2 and 3,
        // gives 1.
        switch (downType) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 4:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Written from outside this class; only GetAutoVinEntryType reads it.
     */
    public static int downType = 0;

    /**
     * Every code except the last is a single bit, so codes can be OR-ed into one mask.
     * OET_APP_NOT_SUPPORT has every bit set except the lowest four; as a signed int it is -16.
     */
    public enum eObdEntryType {
        // topvci obd
        OET_TOPVCI_DATASTREAM(0x00000001),
        OET_TOPVCI_ACTIVE_TEST(0x00000002),
        OET_TOPVCI_HUD(0x00000004),
        OET_TOPVCI_OBD_REVIEW(0x00000008),
        OET_TOPVCI_OBD_SCAN_SYS(0x00000010),
        // Carpal obd
        OET_CARPAL_OBD_ENGINE_CHECK(0x00000020),
        OET_CARPAL_IM_PROTOCOL(0x00000040),
        OET_CARPAL_GURU_HIDDEN(0x00000080),
        OET_CARPAL_GURU_DATASTREAM(0x00000100),
        OET_CARPAL_GURU_ACTIVE_TEST(0x00000200),
        // Topscan obd
        OET_TOPSCAN_OBD_SHORTCUT(0x00000400),
        // 车型软件内部入口
        OET_DIAG_DIAG(0x00010000),
        OET_DIAG_MAINTENANCE(0x00020000),
        OET_DIAG_IMMO(0x00040000),

        OET_MOTOR_DIAG(0x00080000),
        OET_MOTOR_MAINTENANCE(0x00100000),
        OET_MOTOR_IMMO(0x00200000),

        OET_ADAS(0x00400000),

        OET_TDARTS(0x00800000),

        OET_APP_NOT_SUPPORT(0xFFFFFFF0),
        ;
        private final int code;

        eObdEntryType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 车型状态（比如车型不支持）
     */
    public enum eVehNotSupportType {
        /**
         * Codes 0 and 1 are what SetCurVehNotSupport stores in curVehNotSupport.
         */
        VBST_SUPPORT_NORMAL(0),      // 车型支持（正常）
        VBST_VEH_NOT_SUPPORT(1),     // 车型不支持
        ;

        private int code;

        eVehNotSupportType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 诊断产品名称定义
     */
    public enum eProductName {
        /**
         * Codes run from 1 to 23, with -1 as invalid; the methods above compare a constant's
         * getCode() with 2.
         */
        PD_NAME_AD900                       (1),
        PD_NAME_AD200                       (2),
        PD_NAME_TOPKEY                      (3),
        PD_NAME_NINJA1000PRO                (4),
        PD_NAME_AD900_LITE                  (5),
        PD_NAME_KEYNOW                      (6),
        PD_NAME_AD500                       (7),
        PD_NAME_TP005_TOPVCI                (8),
        PD_NAME_PG1000_DOI                  (9),
        PD_NAME_ADAS_TABLET                 (10),  // Adas
        PD_NAME_TOPVCI_PRO                  (11), //TOPVCI 蓝牙款
        PD_NAME_TOPSCAN_HD                  (12),
        PD_NAME_TOPVCI_CARPAL               (13),
        PD_NAME_CARPAL_GURU                 (14),
        PD_NAME_AD800BT                     (15),
        PD_NAME_AD_MOTOR                    (16),
        PD_NAME_UL_MOTOR                    (17),
        PD_NAME_DEEPSCAN                    (18),
        PD_NAME_TOPSCAN_VAG                 (19),
        PD_NAME_DORRITRO_ONE                  (20),
        PD_NAME_DS100                       (21),
        PD_NAME_DS900                       (22),
        PD_NAME_GOOLOO_OBD                  (23),
        PD_NAME_INVALID                     (-1),///< 无效
        ;
        private int code;

        eProductName(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 诊断主机类型
     */
    public enum eHostType {
        /**< 是平板*/
        HT_IS_TABLET(0x0001),  // 是平板
        /**< 是手机*/
        HT_IS_PHONE(0x0002),   // 是手机
        /**< 是电脑*/
        HT_IS_PC(0x0003),      // 是电脑
        /**< 无效*/
        HT_IS_INVALID(-1), // 无效
        ;

        private int code;

        eHostType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum eGetVinInfoType {
        /**
         * Codes 0 to 10 select which diagnoseCarInfoBean array GetServerVinInfoValue returns.
         */
        GET_VIN_BRAND(0X0000),
        GET_VIN_MODEL(0X0001),
        GET_VIN_MANUFACTURER_NAME(0X0002),
        GET_VIN_YEAR(0X0003),
        GET_VIN_CLASSIS(0X0004),
        GET_VIN_MANUFACTURER_TYPE(0X0005),
        GET_VIN_VEHICLE_TYPE(0X0006),
        GET_VIN_FULE_TYPE(0X0007),
        GET_VIN_ENERGY_TYPE(0X0008),
        GET_VIN_COUNTRY(0X0009),
        GET_VIN_AREA(0X000A);

        private int code;

        eGetVinInfoType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
