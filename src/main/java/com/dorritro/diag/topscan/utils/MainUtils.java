/*
 * Builds the EventBus messages that start or update a diagnosis session and posts them through the
 * default bus. sendDiagEventBusAllData is the main path. It checks the native libraries and finds
 * the server record for the vehicle. It then narrows the function, system or hidden-menu mask
 * against the vehicle's ini tags and the function-key JSON, and fills the OBD entry type and a
 * per-bit support array before posting. It reports a result code to the optional listener. The
 * other senders post fixed message kinds (what 3, 5, 7 and 8) with defaults or a single value, and
 * the public mask helpers can be called on their own.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.DiagnoseEventBusBean;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.bean.FunctionKeyJsonBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.IFunjctionSystemListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.tools.MaskTool;
import com.dorritro.diagnose.module.bean.CarPathBean;
import com.dorritro.diagnose.module.utils.DiagnoseMaskTool;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagMenuMask;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiGlobal;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainUtils {

    private static final String TAG = "MainUtils";

    /**
     * 获取当前保养类型对应的进入类型掩码值
     */
    public static BigInteger getDiagEntryType(String maintain) {
        // Annual inspection maps straight to the base eight-function entry code. Any other key is
        // looked up among the FunctionBeans, where the first bean whose maintenance value equals
        // the key wins and an unknown key gives zero. maintain is dereferenced in the loop, so
        // callers pass a non-null key; getFunctionMask calls this only after an emptiness check.
        BigInteger diagEntryTypeValue;
        if (TextUtils.equals(maintain, "annualinspection")) {
            diagEntryTypeValue = BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());
        } else {
            diagEntryTypeValue = BigInteger.ZERO;
            List<FunctionBean> functionBeans = DiagUtils.getFunctionBeans(ArtiApp.getContext());
            for (FunctionBean functionBean : functionBeans) {
                if (maintain.equals(functionBean.getMaintenanceValue())) {
                    diagEntryTypeValue = functionBean.getDiagMaskValue();
                    break;
                }
            }
        }
        return diagEntryTypeValue;
    }

    /**
     * 发送诊断log
     */
    public static void sendDiagLog(int downType){
        // Message kind 5 carries only the SN path for the given download type; the bean is logged
        // as JSON before posting.
        DiagnoseEventBusBean diagnoseEventBusBean = new DiagnoseEventBusBean();
        diagnoseEventBusBean.setWhat(5);
        diagnoseEventBusBean.setSnPath(DBUtils.getSn(downType));
        LLog.w("bcf","diagnoseEventBusBean--"+GsonUtils.toJson(diagnoseEventBusBean));
        EventBus.getDefault().post(diagnoseEventBusBean);

    }

    /**
     * 发送诊断状态
     */
    public static void sendDiagEventBusPost(boolean isDiagnose) {
        // Message kind 3 carries only the diagnosing flag, with no masks or path.
        DiagnoseEventBusBean diagnoseEventBusBean = new DiagnoseEventBusBean();
        diagnoseEventBusBean.setWhat(3);
        diagnoseEventBusBean.setDiagnose(isDiagnose);
        EventBus.getDefault().post(diagnoseEventBusBean);
    }

    /**
     * 发送文件树ArrayList
     */
    public static void sendAllCarPath(ArrayList<CarPathBean> allCarList){
        // Message kind 7 carries the car path tree serialized with fastjson into the json field,
        // the same field sendDiagEventBusAllData fills for kind 8.
        DiagnoseEventBusBean diagnoseEventBusBean = new DiagnoseEventBusBean();
        diagnoseEventBusBean.setWhat(7);
        diagnoseEventBusBean.setJson(JSON.toJSONString(allCarList));
        EventBus.getDefault().post(diagnoseEventBusBean);
    }

    /**
     * 发送进入诊断的全部数据
     */
    public static void sendDiagEventBusAllData(VehicleInfoBean vehicleInfo, String maintain, boolean isDiagnose, int downType, HashMap<String, String> hashMap, ArrayList<CarPathBean> allCarList, CallBackListener callBackListener) {
        // Runs first, so the library check and its feedback record happen even when the method
        // returns early below; a failed check does not stop the flow.
        checkSoFileMd5();

        DiagnoseEventBusBean diagnoseEventBusBean = new DiagnoseEventBusBean();
        diagnoseEventBusBean.setWhat(8);

        // Starting function mask per download type: the base eight-function code by default, the
        // all-function code minus the RFID code for type 1, and all 128 low bits set for type 2. A
        // matching server record replaces this value below.
        BigInteger softFunctionMask = BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());
        if (downType == 1) {
            //拷贝进车
            softFunctionMask = BigInteger.valueOf(DiagEntryType.DET_ALLFUN.getCode() - DiagEntryType.DEF_MT_RFID.getCode());
        } else if (downType == 2) {
            //汽车lab
            softFunctionMask = new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 16);
        }

        diagnoseEventBusBean.setDownType(downType);

        //全系统值
        long softSystemMask = DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode();
        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--拷贝进车不在判断服务器掩码值--copySwitch="+ PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_COPY_DIAGNOSE",false));

        //后门界面掩码值开关
        boolean isSwitchFunctionSystem = PreUtil.getInstance(ArtiApp.getContext()).get("backdoor_switch_function_system", false);
        // When this backdoor switch is on, the zero-mask checks that report -1 and -2 further down
        // are skipped, so the message is posted even with empty masks.
        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--后门掩码值开关(true开启,false关闭)--isSwitch="+isSwitchFunctionSystem);

        FunctionKeyJsonBean functionKeyJsonBean;
        VehicleSoftBean.Records newRecordsBean = null;
        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--获取服务器数据--1--name="+vehicleInfo.getName()+"--maintain="+maintain+"--version="+vehicleInfo.getVersion());
        // Server records for this download type's SN. The first record whose soft code resolves to
        // the vehicle's name, ignoring case, is used; otherwise newRecordsBean stays null. The
        // returned list is dereferenced directly, so the lookup must return a list, which may be
        // empty.
        List<VehicleSoftBean.Records> recordsList = NetSoftUtils.getVehicleSoftOverDueBeanByArea(DBUtils.getSn(downType),downType,"");
        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--获取服务器数据--2--recordsList="+recordsList.size());
        // The function-key JSON supplies the customize, base, maintenance, special-function and
        // system maps and the group masks used by both branches below.
        functionKeyJsonBean = FunctionKeyJsonUtils.getFunctionKeyJsonBean();
        for (VehicleSoftBean.Records recordsBean : recordsList) {
            String vehicleName = SoftCodeUtils.getVehicleName(recordsBean.getSoftCode());
            if (vehicleName.equalsIgnoreCase(vehicleInfo.getName())) {
                newRecordsBean = recordsBean;
                break;
            }
        }

        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--recordsBean="+ GsonUtils.toJson(newRecordsBean));
        // Download type 16 is the hidden-menu flashing mode. There, filtering falls on the
        // hidden-menu mask while the entry and system masks are opened fully; every other type
        // filters the function and system masks instead.
        if (downType == 16) {
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--recordsBean="+ GsonUtils.toJson(newRecordsBean));
            if (newRecordsBean != null) {
                if (!TextUtils.isEmpty(maintain)) {
                    FunctionBean functionBean = DiagUtils.getFuncationBeanByMainValue(maintain);
                    if (functionBean != null) {
                        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--functionBean="+GsonUtils.toJson(functionBean));
                        //存在保养功能
                        if (!MaskTool.funMainMaskAnd(newRecordsBean, functionBean)) {
                            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--保养功能不支持");
                            // 保养功能不支持
                            PopUtils.maintennaceExpiredDialog(downType);
                            return;
                        }
                    } else {
                        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--保养功能不存在");
                    }
                }
                //服务器功能掩码值
                softFunctionMask = MaskTool.getSoftFunMark(newRecordsBean);
                //服务器系统掩码值
                softSystemMask = newRecordsBean.getSoftSystemMask();
                LLog.w("bcf","MainUtils--sendDiagEventBusAllData--软件列表--功能掩码值softFunctionMask="+softFunctionMask+"---服务器--系统掩码值softSystemMask="+softSystemMask);
            } else {
                // No matching record: for a vehicle that has a VCI SN and is not CHECKVCI or COMM,
                // an analytics event is recorded and the listener gets -3. Processing does not
                // stop, so the default masks are used and the listener can later receive another
                // code as well.
                String snPath = DBUtils.getVciSn();
                LLog.w("bcf","MainUtils--sendDiagEventBusAllData--sn="+snPath);
                if (!TextUtils.isEmpty(snPath) && !isSpecialVehicle(vehicleInfo.getName())) {
                    //服务器软件列表中无此车型
                    LLog.w("bcf","MainUtils--sendDiagEventBusAllData--进车服务器车型错误");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Make", vehicleInfo.getName());
                    map.put("SoftwareVersion", vehicleInfo.getVersion());
                    DCApp.collectMapEvent(ArtiApp.getContext(), "Event_Cus_LocalDatabaseError", map);
                    if (null != callBackListener) {
                        callBackListener.callBack(-3);
                    }
                }
            }
            // The hidden-menu filter needs BigInteger masks. They are taken from the record
            // through MaskTool, or from the defaults when no record matched, while the long
            // softSystemMask is still the value the shared -2 check below tests.
            BigInteger softFunMark;
            BigInteger softSystemMark;
            if (newRecordsBean != null) {
                softFunMark = MaskTool.getSoftFunMark(newRecordsBean);
                softSystemMark = MaskTool.getSoftSystemMark(newRecordsBean);
            } else {
                softFunMark = softFunctionMask;
                softSystemMark = BigInteger.valueOf(softSystemMask);
            }
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--软件列表--服务器--软件功能掩码值="+softFunMark);
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--软件列表--服务器--软件系统掩码值="+softSystemMark);
            // The system mask is kept only where the vehicle's customize tags match the
            // function-key customize map. A zero result leaves nothing to flash, so the listener
            // gets -1 and nothing is posted.
            BigInteger hiddenMenuMask = DiagnoseMaskTool.checkHiddenFunIniTag(softSystemMark, vehicleInfo.getCustomize(), functionKeyJsonBean.getCustomizeMap());
            if (hiddenMenuMask.equals(BigInteger.ZERO)) {
                if (null != callBackListener) {
                    callBackListener.callBack(-1);
                }
                //菜单隐藏掩码与系统掩码值过滤后为0
                return;
            }
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--ini刷隐藏与系统掩码"+softSystemMark+"过滤后的掩码值=" + hiddenMenuMask);
            diagnoseEventBusBean.setDiagHiddenMenuMask(hiddenMenuMask.toString());
            // In this mode the entry type is forced to all 128 bits and the menu mask to all
            // systems, so only the hidden-menu mask limits what appears. longValue keeps just the
            // low 64 bits for mDiagEntryType, while the string field keeps the full value.
            BigInteger allFunctionMask = new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 16);
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--ini刷隐藏与功能掩码"+softFunMark+"过滤后的掩码值=" + allFunctionMask);
            diagnoseEventBusBean.setmDiagEntryType(allFunctionMask.longValue());
            diagnoseEventBusBean.setmDiagEntryTypeMask(allFunctionMask.toString());
            diagnoseEventBusBean.setDiagMenuMask(DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode());
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--传入诊断--最终刷隐藏掩码值 hiddenMenuMask="+diagnoseEventBusBean.getDiagHiddenMenuMask());
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--传入诊断--最终刷隐藏功能掩码值 hiddenMenuMask="+diagnoseEventBusBean.getmDiagEntryTypeMask());
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--传入诊断--最终刷隐藏系统掩码值 hiddenMenuMask="+diagnoseEventBusBean.getDiagMenuMask());

        } else {

            // Same record and maintenance checks as the hidden-menu branch, with the same early
            // return on unsupported maintenance and the same -3 report without a return.
            if (newRecordsBean != null) {
                if (!TextUtils.isEmpty(maintain)) {
                    FunctionBean functionBean = DiagUtils.getFuncationBeanByMainValue(maintain);
                    if (functionBean != null) {
                        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--functionBean="+GsonUtils.toJson(functionBean));
                        //存在保养功能
                        if (!MaskTool.funMainMaskAnd(newRecordsBean, functionBean)) {
                            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--保养功能不支持");
                            // 保养功能不支持
                            PopUtils.maintennaceExpiredDialog(downType);
                            return;
                        }
                    } else {
                        LLog.w("bcf","MainUtils--sendDiagEventBusAllData--保养功能不存在");
                    }
                }
                //服务器功能掩码值
                softFunctionMask = MaskTool.getSoftFunMark(newRecordsBean);
                //服务器系统掩码值
                softSystemMask = newRecordsBean.getSoftSystemMask();
                LLog.w("bcf","MainUtils--sendDiagEventBusAllData--软件列表--功能掩码值softFunctionMask="+softFunctionMask+"---服务器--系统掩码值softSystemMask="+softSystemMask);
            } else {
                String snPath = DBUtils.getVciSn();
                LLog.w("bcf","MainUtils--sendDiagEventBusAllData--sn="+snPath);
                if (!TextUtils.isEmpty(snPath) && !isSpecialVehicle(vehicleInfo.getName())) {
                    //服务器软件列表中无此车型
                    LLog.w("bcf","MainUtils--sendDiagEventBusAllData--进车服务器车型错误");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Make", vehicleInfo.getName());
                    map.put("SoftwareVersion", vehicleInfo.getVersion());
                    DCApp.collectMapEvent(ArtiApp.getContext(), "Event_Cus_LocalDatabaseError", map);
                    if (null != callBackListener) {
                        callBackListener.callBack(-3);
                    }
                }
            }

            //功能掩码值
            softFunctionMask = getFunctionMask(vehicleInfo, maintain, softFunctionMask, downType, functionKeyJsonBean);
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--传入诊断--最终功能掩码值 mDiagEntryType="+softFunctionMask+"--"+(isSwitchFunctionSystem?"取后门值":"取服务器值"));
            // The numeric entry type is the filtered mask restricted to the all-function code
            // bits. The string mask keeps the unrestricted value, and the hidden-menu mask is set
            // to the all-function code, so this mode imposes no hidden-menu filtering.
            diagnoseEventBusBean.setmDiagEntryType(softFunctionMask.and(BigInteger.valueOf(DiagEntryType.DET_ALLFUN.getCode())).longValue());
            diagnoseEventBusBean.setmDiagEntryTypeMask(softFunctionMask.toString());
            diagnoseEventBusBean.setDiagHiddenMenuMask(BigInteger.valueOf(DiagEntryType.DET_ALLFUN.getCode()).toString());

            //系统掩码值
            softSystemMask = getSystemMask(vehicleInfo, softSystemMask, downType, functionKeyJsonBean);
            // getSystemMask has already narrowed the system mask by download type and ini systems,
            // and the result is stored as the menu mask.
            LLog.w("bcf","MainUtils--sendDiagEventBusAllData--传入诊断--最终系统掩码值--mDiagMenuMask="+softSystemMask+"--"+(!isSwitchFunctionSystem?"取服务器值":"取后门值"));
            diagnoseEventBusBean.setDiagMenuMask(softSystemMask);

            // A zero function mask means the server and ini share no function, so the listener
            // gets -1 and nothing is posted, unless the backdoor switch is on.
            if (!isSwitchFunctionSystem && softFunctionMask.equals(BigInteger.ZERO)) {
                if (null != callBackListener) {
                    callBackListener.callBack(-1);
                }
                //服务器下发掩码与功能掩码值过滤值为0
                return;
            }
        }
        // Shared by both branches: a zero system mask gives -2 unless the backdoor switch is on.
        // In the hidden-menu branch this tests the server or default system value, not the
        // all-system mask stored in the bean.
        if (!isSwitchFunctionSystem && softSystemMask == 0) {
            if (null != callBackListener) {
                callBackListener.callBack(-2);
            }
            //服务器下发掩码与系统掩码值过滤值为0
            return;
        }
        // Common fields are filled only after every check has passed; the file tree is attached
        // only when the list is non-null and non-empty.
        diagnoseEventBusBean.setDiagnose(isDiagnose);
        diagnoseEventBusBean.setSnPath(DBUtils.getSn(downType));
        setObdEntryType(diagnoseEventBusBean, downType, maintain);

        if (allCarList != null && !allCarList.isEmpty()) {
            //发送文件树
            diagnoseEventBusBean.setJson(JSON.toJSONString(allCarList));
        }
        diagnoseEventBusBean.setNetWorkFunctionSupport(DiagUtils.getFunctionConfigMask());

        // The listener copies recordsIniMask into the bean only when allFlag is 0; any other flag
        // leaves the current product function mask unset.
        DiagUtils.getLargeFunctionTotal(downType, DiagUtils.getRecordsBean(), new IFunjctionSystemListener() {
            @Override
            public void callBack(int allFlag, BigInteger recordsIniMask) {
                if (allFlag == 0) {
                    diagnoseEventBusBean.setCurrentProductFunctionMask(recordsIniMask);
                }
            }
        });
        // The support array is built from the final function mask and the matched record; a null
        // record leaves every bit at its default code.
        setDiagSupportedMask(newRecordsBean, softFunctionMask, diagnoseEventBusBean, vehicleInfo, maintain, functionKeyJsonBean);
        EventBus.getDefault().post(diagnoseEventBusBean);
        // 0 is reported only after posting. The -1, -2 and unsupported-maintenance exits never
        // reach here, but a -3 reported earlier can be followed by 0.
        if (null != callBackListener) {
            callBackListener.callBack(0);
        }
    }

    private static boolean isSpecialVehicle(String name) {
        // CHECKVCI and COMM, matched ignoring case, skip the missing-record report and receive the
        // full system mask and, outside maintenance entry, the full function mask.
        return "CHECKVCI".equalsIgnoreCase(name) || "COMM".equalsIgnoreCase(name);
    }

    private static long getSystemMask(VehicleInfoBean vehicleInfo, long softSystemMask, int downType, FunctionKeyJsonBean functionKeyJsonBean) {
        // Special vehicles get the all-system code. Type 0 keeps the server bits of the systems
        // enabled in the vehicle ini. Types 1 and 4 AND with the all-system code, type 2 takes the
        // all-system code, and any other type returns the input unchanged. Example: type 1 with
        // server mask 12 (0b1100) and an all-system code covering only bit 2 gives 4.
        LLog.w("bcf","MainUtils--getSystemMask--softSystemMask="+softSystemMask+"--downType="+downType+"--全系统值="+DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode());
        //系统掩码
        if (isSpecialVehicle(vehicleInfo.getName())) {
            softSystemMask = DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode();
        } else {
            LLog.w("bcf","MainUtils--getSystemMask--设置诊断所有类型对比INI--isSwitch="+PreUtil.getInstance(ArtiApp.getContext()).get("diag_type_compare_ini",false));
            if (downType == 0) {
                softSystemMask = getDiagMenuMaskValue(softSystemMask, getDiagMenuMaskHash(vehicleInfo, functionKeyJsonBean));
            } else if (downType == 1 || downType == 4) {
                softSystemMask = softSystemMask & DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode();
            } else if (downType == 2) {
                softSystemMask = DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode();
            }
            LLog.w("bcf","MainUtils--getSystemMask--服务器与ini值--downType="+downType+"--系统掩码值 softSystemMask="+softSystemMask+"--后门掩码值开关(true开启,false关闭)--isSwitchFunctionSystem="+PreUtil.getInstance(ArtiApp.getContext()).get("backdoor_switch_function_system", false));
        }

        LLog.w("bcf","MainUtils--getSystemMask--softSystemMask="+softSystemMask);
        return softSystemMask;
    }

    private static BigInteger getFunctionMask(VehicleInfoBean vehicleInfo, String maintain, BigInteger softFunctionMask, int downType, FunctionKeyJsonBean functionKeyJsonBean) {
        //功能掩码
        String labFunctionMask;
        int splitType = 0;

        // The function-key JSON splits function bits into base, maintenance and special-function
        // groups. Each group is masked separately and then kept only where the vehicle's matching
        // ini tag list allows.
        BigInteger baseMaskValue = functionKeyJsonBean.getBaseMaskValue();
        BigInteger maintenanceMaskValue = functionKeyJsonBean.getMaintenanceMaskValue();
        BigInteger spcfuntypeMaskValue = functionKeyJsonBean.getSpcfuntypeMaskValue();

        LLog.d("bcf","MainUtils--getFunctionMask--softFunctionMask="+softFunctionMask+"--downType="+downType+"--全功能值="+DiagEntryType.DET_ALLFUN.getCode()+"--maintain="+maintain+"--maintenance="+vehicleInfo.getMaintenance().size()+"--spcfuntype="+vehicleInfo.getSpcfuntype().size()+"--base掩码值="+baseMaskValue+"--maintenance掩码值="+maintenanceMaskValue+"--spcfuntype掩码值="+spcfuntypeMaskValue+"--splitType="+vehicleInfo.getSplitType()+"--labFunctionMask="+vehicleInfo.getLabFunctionMask()+"--link="+vehicleInfo.getLink());

        // Hidden-menu mode filters the mask only by the customize tags and returns without any of
        // the group or maintenance handling below.
        if (downType == 16) {
            //刷隐藏与功能掩码
            return DiagnoseMaskTool.checkHiddenFunIniTag(softFunctionMask, vehicleInfo.getCustomize(), functionKeyJsonBean.getCustomizeMap());
        } else {
            // Only type 0 reads a split type and lab mask. A linked vehicle takes them from the
            // first local vehicle info found for the link; an empty list leaves splitType 0 and an
            // empty lab mask.
            if (downType == 0) {
                if (TextUtils.isEmpty(vehicleInfo.getLink())) {
                    splitType = vehicleInfo.getSplitType();
                    labFunctionMask = vehicleInfo.getLabFunctionMask();
                } else {
                    List<VehicleInfoBean> list = LocalVehicleInfoUtils.getVehicleInfoBeanList(vehicleInfo.getSn(), vehicleInfo.getDownType(), "All", vehicleInfo.getLink());
                    LLog.w("bcf","MainUtils--getFunctionMask--连接车--list="+list.size());
                    if (!list.isEmpty()) {
                        VehicleInfoBean vehicleInfoBean = list.get(0);
                        LLog.w("bcf","MainUtils--getFunctionMask--连接车--name="+vehicleInfoBean.getName());
                        splitType = vehicleInfoBean.getSplitType();
                        labFunctionMask = vehicleInfoBean.getLabFunctionMask();
                    } else {
                        labFunctionMask = "";
                    }
                }
            } else {
                labFunctionMask = "";
            }
            LLog.w("bcf","MainUtils--getFunctionMask--服务器与ini值--labFunctionMask="+labFunctionMask+"--splitType="+splitType);
            // Maintenance entry: annual inspection returns its entry code directly and ignores the
            // server and ini masks. Type 4 only ANDs the maintenance value with the server mask.
            // Other types first narrow by the maintenance value and, for split package type 4 with
            // a non-empty lab mask, also by that lab mask parsed as decimal.
            if (!TextUtils.isEmpty(maintain)) {
                BigInteger mainValue = getDiagEntryType(maintain);
                LLog.w("bcf","MainUtils--getFunctionMask--服务器与ini值--保养--mainValue="+mainValue);
                if (TextUtils.equals(maintain, "annualinspection")) {
                    return mainValue;
                } else {
                    if (downType == 4) {
                        softFunctionMask = mainValue.and(softFunctionMask);
                    } else {
                        if (splitType == 4) {
                            //功能拆分包
                            if (!TextUtils.isEmpty(labFunctionMask)) {
                                softFunctionMask = mainValue.and(softFunctionMask).and(new BigInteger(labFunctionMask));
                                LLog.w("bcf","MainUtils--getFunctionMask--服务器与ini值--功能拆分包--保养--softFunctionMask="+softFunctionMask);
                            }
                        }
                        // With base tags, each group is cut from the narrowed mask, checked
                        // against its ini tag list, and the three results are OR-ed. Example:
                        // narrowed 0b1110 with base 0b0011, maintenance 0b0100 and special 0b1000
                        // feeds 0b0010, 0b0100 and 0b1000 into the tag checks.
                        if (vehicleInfo.getBasefunc() != null && !vehicleInfo.getBasefunc().isEmpty()) {
                            BigInteger basefun = DiagnoseMaskTool.checkFunIniTag(mainValue.and(softFunctionMask).and(baseMaskValue), vehicleInfo.getBasefunc(), functionKeyJsonBean.getBaseMap());
                            BigInteger mainfun = DiagnoseMaskTool.checkFunIniTag(mainValue.and(softFunctionMask).and(maintenanceMaskValue), vehicleInfo.getMaintenance(), functionKeyJsonBean.getMaintenanceMap());
                            BigInteger spcfun = DiagnoseMaskTool.checkFunIniTag(mainValue.and(softFunctionMask).and(spcfuntypeMaskValue), vehicleInfo.getSpcfuntype(), functionKeyJsonBean.getSpcfuntypeMap());
                            LLog.d("bcf","MainUtils--getFunctionMask--服务器与ini值--保养--有base标签--basefun="+basefun+"--mainfun="+mainfun+"--spcfun="+spcfun+"--基本功能base="+baseMaskValue+"--普通功能maintenance="+maintenanceMaskValue+"--特殊功能spcfuntype="+spcfuntypeMaskValue);
                            softFunctionMask = basefun.or(mainfun).or(spcfun);
                        } else {
                            // Without base tags, the maintenance key map is merged into the base
                            // key map so the maintenance tag list can match names from either set.
                            // The result holds only bits of the maintenance and special groups.
                            Map<String, String> baseMap = functionKeyJsonBean.getBaseMap();
                            baseMap.putAll(functionKeyJsonBean.getMaintenanceMap());
                            BigInteger mainfun = DiagnoseMaskTool.checkFunIniTag(mainValue.and(softFunctionMask).and(maintenanceMaskValue), vehicleInfo.getMaintenance(), baseMap);
                            BigInteger spcfun = DiagnoseMaskTool.checkFunIniTag(mainValue.and(softFunctionMask).and(spcfuntypeMaskValue), vehicleInfo.getSpcfuntype(), functionKeyJsonBean.getSpcfuntypeMap());
                            LLog.d("bcf","MainUtils--getFunctionMask--服务器与ini值--保养--无base标签--mainfun="+mainfun+"--spcfun="+spcfun+"--基本功能base="+baseMaskValue+"--普通功能maintenance="+maintenanceMaskValue+"--特殊功能spcfuntype="+spcfuntypeMaskValue);
                            softFunctionMask = mainfun.or(spcfun);
                        }
                    }
                }
                LLog.w("bcf","MainUtils--getFunctionMask--服务器与ini值--保养--功能掩码值softFunctionMask="+softFunctionMask+"--maintain="+maintain);
            } else {
                //兼容特殊车型
                if (isSpecialVehicle(vehicleInfo.getName())) {
                    //特殊车型（CHECKVCI、COMM）取全功能掩码值
                    softFunctionMask = new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 16);
                } else {
                    // Non-maintenance type 0 repeats the grouped filtering without a maintenance
                    // value, and type 2 opens all 128 bits. Every other type keeps the server
                    // value passed in.
                    if (downType == 0) {
                        if (vehicleInfo.getBasefunc() != null && !vehicleInfo.getBasefunc().isEmpty()) {
                            BigInteger basefun = DiagnoseMaskTool.checkFunIniTag(softFunctionMask.and(baseMaskValue), vehicleInfo.getBasefunc(), functionKeyJsonBean.getBaseMap());
                            BigInteger mainfun = DiagnoseMaskTool.checkFunIniTag(softFunctionMask.and(maintenanceMaskValue), vehicleInfo.getMaintenance(), functionKeyJsonBean.getMaintenanceMap());
                            BigInteger spcfun = DiagnoseMaskTool.checkFunIniTag(softFunctionMask.and(spcfuntypeMaskValue), vehicleInfo.getSpcfuntype(), functionKeyJsonBean.getSpcfuntypeMap());
                            LLog.d("bcf","MainUtils--getFunctionMask--服务器与ini值--有base标签--basefun="+basefun+"--mainfun="+mainfun+"--spcfun="+spcfun+"--基本功能base="+baseMaskValue+"--普通功能maintenance="+maintenanceMaskValue+"--特殊功能spcfuntype="+spcfuntypeMaskValue);
                            softFunctionMask = basefun.or(mainfun).or(spcfun);
                        } else {
                            Map<String, String> baseMap = functionKeyJsonBean.getBaseMap();
                            baseMap.putAll(functionKeyJsonBean.getMaintenanceMap());
                            BigInteger mainfun = DiagnoseMaskTool.checkFunIniTag(softFunctionMask.and(maintenanceMaskValue), vehicleInfo.getMaintenance(), baseMap);
                            BigInteger spcfun = DiagnoseMaskTool.checkFunIniTag(softFunctionMask.and(spcfuntypeMaskValue), vehicleInfo.getSpcfuntype(), functionKeyJsonBean.getSpcfuntypeMap());
                            LLog.d("bcf","MainUtils--getFunctionMask--服务器与ini值--无base标签--mainfun="+mainfun+"--spcfun="+spcfun+"--基本功能base="+baseMaskValue+"--普通功能maintenance="+maintenanceMaskValue+"--特殊功能spcfuntype="+spcfuntypeMaskValue);
                            softFunctionMask = mainfun.or(spcfun);
                        }
                    } else if (downType == 2) {
                        softFunctionMask = new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", 16);
                    }
                    // The switch is read here only for the log line; it does not change the
                    // returned mask.
                    boolean isSwitchFunctionSystem = PreUtil.getInstance(ArtiApp.getContext()).get("backdoor_switch_function_system", false);
                    LLog.w("bcf","MainUtils--getFunctionMask--服务器与ini值--downType="+downType+"--功能掩码值 softFunctionMask="+softFunctionMask+"--后门掩码值开关(true开启,false关闭)--isSwitchFunctionSystem="+isSwitchFunctionSystem);
                }
            }
        }

        LLog.w("bcf","MainUtils--getFunctionMask--softFunctionMask="+softFunctionMask);
        return softFunctionMask;
    }

    /**
     * 发送诊断页面公共数据
     */
    public static void sendDiagEventBusPublicData(boolean isDiagnose, int downType) {
        sendDiagEventBusPublicData(isDiagnose, downType, null);
    }

    /**
     * 发送诊断页面公共数据
     */
    public static void sendDiagEventBusPublicData(boolean isDiagnose, int downType, CArtiGlobal.eObdEntryType eObdEntryType) {
        // Message kind 8 without server or ini filtering: all functions, all systems, and entry
        // type 0 when no OBD type is given. Unlike sendDiagEventBusAllData, it sets no file tree,
        // hidden-menu mask or support array and has no result listener.
        checkSoFileMd5();

        DiagnoseEventBusBean diagnoseEventBusBean = new DiagnoseEventBusBean();
        diagnoseEventBusBean.setWhat(8);
        //功能掩码
        long value = DiagEntryType.DET_ALLFUN.getCode();
        LLog.w("bcf","MainUtils--sendDiagEventBusPublicData--功能掩码值 value="+value);
        diagnoseEventBusBean.setmDiagEntryType(value);
        diagnoseEventBusBean.setmDiagEntryTypeMask(String.valueOf(value));
        //系统掩码
        long value1 = DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode();
        LLog.w("bcf","MainUtils--sendDiagEventBusPublicData--系统掩码值 value="+value1);
        diagnoseEventBusBean.setDiagMenuMask(value1);
        diagnoseEventBusBean.setDiagnose(isDiagnose);
        //snPath
        String snPath = DBUtils.getSn(downType);
        LLog.w("bcf","MainUtils--sendDiagEventBusPublicData--sn="+snPath);
        diagnoseEventBusBean.setSnPath(snPath);

        if (eObdEntryType == null) {
            diagnoseEventBusBean.setObdEntryType(0);
        } else {
            diagnoseEventBusBean.setObdEntryType(eObdEntryType.getCode());
        }
        diagnoseEventBusBean.setDownType(downType);
        diagnoseEventBusBean.setNetWorkFunctionSupport(DiagUtils.getFunctionConfigMask());
        DiagUtils.getLargeFunctionTotal(downType, DiagUtils.getRecordsBean(), new IFunjctionSystemListener() {
            @Override
            public void callBack(int allFlag, BigInteger recordsIniMask) {
                if (allFlag == 0) {
                    diagnoseEventBusBean.setCurrentProductFunctionMask(recordsIniMask);
                }
            }
        });

        EventBus.getDefault().post(diagnoseEventBusBean);
    }

    /**
     * 功能掩码值通过ini文件对比过滤
     */
    public static BigInteger getDiagEntryValue(BigInteger mDiagEntryType, HashMap<String, BigInteger> entryTypeHashMap) {
        // Sums the part of the mask that falls inside each entry's bits. Example: mask 0b1011 with
        // entries 0b0011 and 0b1000 gives 0b0011 + 0b1000 = 0b1011, while an entry sharing no bits
        // adds nothing. An empty map returns zero.
        BigInteger diagEntryValue = BigInteger.ZERO;
        for (Map.Entry<String, BigInteger> entry : entryTypeHashMap.entrySet()) {
            if (mDiagEntryType.and(entry.getValue()).compareTo(BigInteger.ZERO) > 0) {
                diagEntryValue = diagEntryValue.add(mDiagEntryType.and(entry.getValue()));
                LLog.w("bcf","MainUtils--getDiagEntryValue--功能掩码值--服务器和ini对比--key="+entry.getKey()+"--value="+entry.getValue());
            }
        }
        LLog.w("bcf","MainUtils--getDiagEntryValue--功能掩码值--服务器和ini对比--计算前mDiagEntryType="+mDiagEntryType+"---计算后diagEntryValue="+diagEntryValue);
        return diagEntryValue;
    }

    /**
     * 根据ini中开启的系统与function key中的系统位置生成各系统的掩码值
     */
    public static HashMap<String, Long> getDiagMenuMaskHash(VehicleInfoBean vehicleInfo, FunctionKeyJsonBean functionKeyJsonBean) {
        // A null ini system map returns an empty map. Otherwise each ini system set to "1" is
        // matched against every function-key system name that contains it when both are
        // lower-cased. The ini name maps to the mask built from that name's position, and when
        // several names match, the last one iterated wins. A non-numeric position throws
        // NumberFormatException.
        HashMap<String, Long> systemMaskHash = new HashMap<>();
        if (null == vehicleInfo.getIniSystem()) {
            LLog.w("bcf","MainUtils--getDiagMenuMaskHash--vehicleInfoBean.getIniSystem为null");
            return systemMaskHash;
        }
        Map<String, String> systemMap = functionKeyJsonBean.getSystemMap();
        if (!systemMap.isEmpty()) {
            for (Map.Entry<String, String> entry : vehicleInfo.getIniSystem().entrySet()) {
                if (entry.getValue().equals("1")) {
                    for (Map.Entry<String, String> iniEntry : systemMap.entrySet()) {
                        if (iniEntry.getKey().toLowerCase(Locale.ENGLISH).contains(entry.getKey().toLowerCase(Locale.ENGLISH))) {
                            systemMaskHash.put(entry.getKey(), FunctionKeyJsonUtils.shiftLeftByPosition(Integer.parseInt(iniEntry.getValue())).longValue());
                        }
                    }
                }
            }
        }
        return systemMaskHash;
    }

    /**
     * 系统掩码值通过服务器和ini文件对比过滤
     */
    public static long getDiagMenuMaskValue(long mDiagMenuMask, HashMap<String, Long> menuMaskHashMap) {
        // Skips the all_system key and sums the server bits that fall inside each system's mask.
        // Example: server 6 (0b0110) with entries 2 and 8 gives 2. Only intersections that are
        // positive as signed longs count, so one with bit 63 set is left out.
        long diagMenuMaskValue = 0;

        for (Map.Entry<String, Long> entry : menuMaskHashMap.entrySet()) {
            if ("all_system".equalsIgnoreCase(entry.getKey())) {
                continue;
            }
            if (!((entry.getValue() & mDiagMenuMask) < 1)) {
                diagMenuMaskValue = diagMenuMaskValue + (entry.getValue() & mDiagMenuMask);
                LLog.w("bcf","MainUtils--getDiagMenuMaskValue--系统掩码值--服务器和ini对比----key="+entry.getKey()+"--value="+entry.getValue());
            }
        }
        LLog.w("bcf","MainUtils--getDiagMenuMaskValue--系统掩码值--服务器和ini对比--计算前mDiagMenuMask="+mDiagMenuMask+"---计算后diagMenuMaskValue="+diagMenuMaskValue);
        return diagMenuMaskValue;
    }

    /**
     * 不同的下载方式对应不同的进入诊断类型（eObdEntryType）
     */
    private static void setObdEntryType(DiagnoseEventBusBean diagnoseEventBusBean, int downType, String maintain){
        // The download type picks the entry type. The maintenance key matters only for motorcycles
        // (type 4) and the default branch, where annual inspection has its own review type and any
        // other key means maintenance.
        if (downType == 5) {
            //Adas
            diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_ADAS.getCode());
        } else if (downType == 4) {
            //摩托
            if (TextUtils.isEmpty(maintain)) {
                diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_MOTOR_DIAG.getCode());
            } else {
                diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_MOTOR_MAINTENANCE.getCode());
            }
        }
        else if (downType == 1) {
            //拷贝进车
            diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_DIAG_IMMO.getCode());
        } else if (downType == 2) {
            //汽车lab
            diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_TDARTS.getCode());
        } else if (downType == 16) {
            //Carpal/Guru刷隐藏菜单
            diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_CARPAL_GURU_HIDDEN.getCode());
        } else {
            if (TextUtils.isEmpty(maintain)) {
                diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_DIAG_DIAG.getCode());
            } else {
                if (TextUtils.equals(maintain, "annualinspection")) {
                    //汽车年审
                    diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_TOPVCI_OBD_REVIEW.getCode());
                } else {
                    diagnoseEventBusBean.setObdEntryType(CArtiGlobal.eObdEntryType.OET_DIAG_MAINTENANCE.getCode());
                }
            }
        }
    }

    /**
     * 校验so文件MD5
     */
    private static void checkSoFileMd5(){
        // Checks the libraries under /libs/ in the app-private platform directory. A failure only
        // logs a warning and records a feedback entry with code 13; the caller carries on.
        String abJsonPath = ArtiApp.getContext().getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
        File dir_file = new File(abJsonPath + "/libs/");
        if (!SoFileChecker.INSTANCE.checkSoFiles(dir_file)) {
            com.dorritro.bluetooth.commons.util.LLog.w(TAG, "so的MD5校验不通过");
            Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 13, "lib64 so的MD5校验不通过");
        }
    }

    /**
     * 设置诊断过程中服务器支持的每个功能的支持类型
     */
    private static void setDiagSupportedMask(VehicleSoftBean.Records newRecordsBean, BigInteger softFunctionMask, DiagnoseEventBusBean diagnoseEventBusBean, VehicleInfoBean vehicleInfo, String maintain, FunctionKeyJsonBean functionKeyJsonBean) {

        // 获取所有置位的位索引
        List<Integer> setBitIndexs = DiagnoseMaskTool.getBitPositions(softFunctionMask);
        LLog.d(TAG, "GetDiagEntryTypeEx: " + softFunctionMask + ", 集合: " + setBitIndexs);

        // 创建布尔数组
        int maxBit = (setBitIndexs.isEmpty()) ? 0 :
                SafeGetUtils.safeGet(setBitIndexs, setBitIndexs.size() - 1, 0);
        // maxBit is the last index in the list, taken as the highest set bit, or 0 when no bit is
        // set. maskArray marks which indices up to it are set; for example, mask 5 (0b101) gives
        // indices [0, 2], maxBit 2 and [true, false, true].
        boolean[] maskArray = new boolean[maxBit + 1];

        // 填充布尔数组
        for (int i = 0; i <= maxBit; i++) {
            maskArray[i] = setBitIndexs.contains(i);
        }
        // 输出结果
        LLog.d("bcf","MainUtils--setDiagSupportedMask GetDiagEntryTypeEx: " + Arrays.toString(maskArray));

        // Each of the 128 function bits starts at code 3, and bits set in the function mask become
        // 0. With no matching record this is the final array; for example, mask 5 gives 0 at
        // indices 0 and 2 and 3 everywhere else.
        Integer[] resultMask = new Integer[128];
        Arrays.fill(resultMask,3);
        for (int i = 0; i <= maxBit; i++) {
            if (maskArray[i]){
                resultMask[i] = 0;
            }
        }
        try {
            if (null != newRecordsBean) {
                // 1.基础功能掩码值
                BigInteger basicFunctionMask = BigInteger.ZERO;
                // An empty basic config counts as no basic bits, so every set bit becomes 2 below.
                // Both server strings are parsed as decimal, and a malformed value throws into the
                // catch block.
                if (TextUtils.isEmpty(newRecordsBean.getProductModelConfigFunction())) {
                    basicFunctionMask = BigInteger.ZERO;
                }else{
                    basicFunctionMask = new BigInteger(newRecordsBean.getProductModelConfigFunction());
                }
                // 2.全功能掩码值，服务器未下发时取传入的功能掩码值
                BigInteger maxFunctionMask = softFunctionMask;
                if (!TextUtils.isEmpty(newRecordsBean.getProductModelMaxFunction())){
                    maxFunctionMask = new BigInteger(newRecordsBean.getProductModelMaxFunction());
                }
                // 3.当前软件ini中的功能标签
                BigInteger iniMask = getIniMask(vehicleInfo, functionKeyJsonBean);

                LLog.d("bcf","MainUtils--setDiagSupportedMask:-基础功能basicFunctionMask:" + basicFunctionMask+"--maxFunctionMask:"+maxFunctionMask+"--iniMask:"+iniMask);
                //4.遍历每一位
                for (int i = 0; i < 128; i++) {
                    // Per bit, a set bit outside the basic mask becomes 2, while set basic bits
                    // stay 0. On non-maintenance entry, an unset bit inside the max mask becomes
                    // 4, and returns to 3 when the ini lacks it. Example: unset bit 7 in both the
                    // max mask and the ini gives 4; in the max mask but not the ini it gives 3.
                    BigInteger bitSet = DiagnoseMaskTool.shiftLeftByPosition(i);
                    //5.不在基础功能中的已置位功能：2
                    if (bitSet.and(basicFunctionMask).compareTo(BigInteger.ZERO) == 0 && resultMask[i] == 0) {
                        resultMask[i] = 2;
                    }
                    //6.非保养进入时
                    if (TextUtils.isEmpty(maintain)) {
                        //7.在全功能中的未置位功能：4
                        if (bitSet.and(maxFunctionMask).compareTo(BigInteger.ZERO) > 0) {
                            if (resultMask[i] == 3) {
                                resultMask[i] = 4;
                            }
                        }
                        //8.ini中没有该功能时恢复为3
                        if (bitSet.and(iniMask).compareTo(BigInteger.ZERO) == 0 && resultMask[i] == 4) {
                            resultMask[i] = 3;
                        }
                    }
                }
            }
        } catch(Exception e){
            LLog.d("bcf","MainUtils--setDiagSupportedMask error:"+ e.getMessage());
        } finally {
            // Runs in finally, so the array is serialized and stored even after an exception,
            // holding whatever codes were set up to that point.
            String isSupported = GsonUtils.toJson(resultMask);
            LLog.d("bcf","MainUtils--setDiagSupportedMask:--resultMask:"+isSupported);
            diagnoseEventBusBean.setSupportedMask(isSupported);
        }
    }

    private static BigInteger getIniMask(VehicleInfoBean vehicleInfo, FunctionKeyJsonBean functionKeyJsonBean) {
        // Collects every function bit the vehicle ini enables, without server filtering. As in
        // getFunctionMask, the base group counts only when the vehicle has base tags; otherwise
        // only the maintenance and special groups are OR-ed.
        BigInteger iniMask;
        if (vehicleInfo.getBasefunc() != null && !vehicleInfo.getBasefunc().isEmpty()) {
            BigInteger basefun = DiagnoseMaskTool.getFunIniTag(vehicleInfo.getBasefunc(), functionKeyJsonBean.getBaseMap());
            BigInteger mainfun = DiagnoseMaskTool.getFunIniTag(vehicleInfo.getMaintenance(), functionKeyJsonBean.getMaintenanceMap());
            BigInteger spcfun = DiagnoseMaskTool.getFunIniTag(vehicleInfo.getSpcfuntype(), functionKeyJsonBean.getSpcfuntypeMap());
            iniMask = basefun.or(mainfun).or(spcfun);
        } else {
            BigInteger mainfun = DiagnoseMaskTool.getFunIniTag(vehicleInfo.getMaintenance(), functionKeyJsonBean.getMaintenanceMap());
            BigInteger spcfun = DiagnoseMaskTool.getFunIniTag(vehicleInfo.getSpcfuntype(), functionKeyJsonBean.getSpcfuntypeMap());
            iniMask = mainfun.or(spcfun);
        }
        return iniMask;
    }
}
