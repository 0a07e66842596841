/*
 * Decides which maintenance functions and vehicle systems the connected device is licensed for,
 * and supplies product-dependent UI text. getFunctionBeans builds the full tile catalogue by
 * pairing resource arrays with in-code click-key and image lists by index. getFunctionBeanList
 * then filters that catalogue against a bit mask decoded from the stored VCI record. That record
 * is re-read as JSON through getRecordsBean on every call, and getSoftCodeMaskBean picks its mask
 * entry by a category number. Mask results come back as a code (0 decoded, -1 no mask entry, -2
 * failure), through a listener or a Pair.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.aes.AES256Util;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.IFunjctionSystemListener;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diagnose.module.utils.DiagnoseMaskTool;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagMenuMask;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiGlobal;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.MD5Util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 诊断工具类
 */
public class DiagUtils {

    private static final String TAG = "DiagUtils";
    public static boolean isCustom = false;

    /**
     * Prefix that the logged-in VCI serial must start with for isGermanProduct to return true.
     */
    private static String PRODUCT_TYPE_G = "110504";

    /**
     * True when the current model id equals either of two ids, ignoring case; a null id gives
     * false. Because the id comes from getCurrentModelId, the stored record's model id takes
     * precedence over the build default.
     */
    public static boolean isTopScanMater() {
        String modelId = getCurrentModelId();
        return modelId != null && (modelId.equalsIgnoreCase("2101") || modelId.equalsIgnoreCase("1841"));
    }

    public static boolean isGermanProduct() {
        // These two log lines only report backdoor preference flags; they do not affect the
        // returned value.
        LLog.w("bcf", "DiagUtils--开始AI功能--isSwitch=" + PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_OPEN_AI", false));
        LLog.w("bcf", "DiagUtils--产品经理使用AI--isSwitch=" + PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_OPEN_PRODUCT_MANAGER_AI", false));

        String vciSn = DBUtils.getVciSnByLogin();
        // A null serial, as when no login is stored, counts as not matching the prefix.
        return vciSn != null && vciSn.startsWith(PRODUCT_TYPE_G);
    }

    /**
     * Hides the view for that product line and shows it otherwise; every call reads the serial
     * again through DBUtils.
     */
    public static void showViewByGermanProduct(View view) {
        if (DiagUtils.isGermanProduct()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For that product the caller's string resource id is ignored and a fixed out-of-date message
     * is returned instead.
     */
    public static String getGermanProductContentStr(int string) {
        if (DiagUtils.isGermanProduct()) {
            return ArtiApp.getContext().getString(R.string.software_is_out_of_date_custom);
        } else {
            return ArtiApp.getContext().getString(string);
        }
    }

    public static String getGermanProductOkStr(int string) {
        if (DiagUtils.isGermanProduct()) {
            return ArtiApp.getContext().getString(R.string.app_confirm);
        } else {
            return ArtiApp.getContext().getString(string);
        }
    }

    /**
     * For that product the result is an empty string instead of the cancel label, so callers show
     * no cancel text.
     */
    public static String getGermanProductCancelStr() {
        if (DiagUtils.isGermanProduct()) {
            return "";
        } else {
            return ArtiApp.getContext().getString(R.string.app_cancel);
        }
    }

    /**
     * 获取当前的产品型号id
     */
    public static String getCurrentModelId() {
        // Starts with the build-level model id and replaces it with the latest product model id of
        // the stored record when one parses. getRecordsBean is called twice, so the JSON is read
        // and parsed twice. Any exception leaves the fallback value.
        String modelId = String.valueOf(Utils.getProduceModelId());
        try {
            if (getRecordsBean() != null) {
                modelId = String.valueOf(getRecordsBean().getLatestProductModelId());
                LLog.w("bcf", "DiagUtils--mCurrentModelId=" + modelId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelId;
    }

    /**
     * 获取 recordsBean
     */
    public static VciBean.DataBean.RecordsBean getRecordsBean() {
        // Parses the stored JSON string on each call. An empty or null string, or a parse
        // exception, gives null, so every caller must handle a null record.
        try {
            String jsonStr = DBUtils.getVCIRecordsBeanJsonStr();
            LLog.w("bcf", "DiagUtils--getRecordsBean--jsonStr=" + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                return GsonUtils.fromJson(jsonStr, VciBean.DataBean.RecordsBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据 MainValue 获取 list 中 funcationBean
     *
     * @param mainValue
     */
    public static FunctionBean getFuncationBeanByMainValue(String mainValue) {
        // Rebuilds the whole catalogue from resources on each call, then returns the first bean
        // whose maintenance value equals mainValue ignoring case, or null if none does. A bean
        // with a null maintenance value makes requireNonNull throw NullPointerException.
        List<FunctionBean> functionBeans = getFunctionBeans(ArtiApp.getContext());
        for (FunctionBean functionBean : functionBeans) {
            if (Objects.requireNonNull(functionBean.getMaintenanceValue()).equalsIgnoreCase(mainValue)) {
                return functionBean;
            }
        }
        return null;
    }

    /**
     * Same case-insensitive first-match search as above, but over a caller-supplied list, so no
     * catalogue is rebuilt.
     */
    public static FunctionBean getFuncationBean(List<FunctionBean> selectFunctionBeans, String mainValue) {
        for (FunctionBean functionBean : selectFunctionBeans) {
            if (Objects.requireNonNull(functionBean.getMaintenanceValue()).equalsIgnoreCase(mainValue)) {
                return functionBean;
            }
        }
        return null;
    }

    /**
     * 获取主界面数据
     */
    public static List<FunctionBean> getFunctionBeans(Context context) {

        String[] mainValueArray = context.getResources().getStringArray(R.array.main_value_array);
        PreUtil preUtil = PreUtil.getInstance(context);
        // The backdoor flag is read here only for logging and does not change the list.
        boolean isSwitch = preUtil.get("BACKDOOR_OPEN_MAIN_ALL", false);
        LLogNoWrite.w("bcf", "DiagUtils--getFunctionBeans--是否开启保养52--isSwitch=" + isSwitch);
        List<Integer> imgArray = getImageRes();
        LLogNoWrite.w("bcf", "DiagUtils--getFunctionBeans--imgArray=" + imgArray.size());
        String[] strArray;
        // Picks the alternate label array when the PD_NAME_TOPVCI_PRO code equals 2. The test
        // compares two constants, so it does not depend on the connected device.
        if (2 == CArtiGlobal.eProductName.PD_NAME_TOPVCI_PRO.getCode()) {
            strArray = context.getResources().getStringArray(R.array.main_show_array_topvcipro);
        } else {
            strArray = context.getResources().getStringArray(R.array.main_show_array);
        }

        LLogNoWrite.w("bcf", "DiagUtils--getFunctionBeans--strArray=" + strArray.length);
        List<String> mUmKeyArray = getUmKeyArray();
        LLogNoWrite.w("bcf", "DiagUtils--getFunctionBeans--mUmKeyArray=" + mUmKeyArray.size());
        String[] descriptionArray = context.getResources().getStringArray(R.array.main_show_description_array);
        // Maps upper-cased maintenance values to bit positions stored as strings.
        Map<String, String> maintenanceMap = FunctionKeyJsonUtils.getFunctionKeyJsonBean().getMaintenanceMap();
        List<FunctionBean> list = new ArrayList<>();
        // Entry i of every array and list here describes the same tile, so each needs at least as
        // many entries as mainValueArray. The click-key list holds 60 entries and the image list
        // 62, so a longer main value array throws IndexOutOfBoundsException.
        for (int i = 0; i < mainValueArray.length; i++) {

            FunctionBean functionBean = new FunctionBean();
            functionBean.setName(strArray[i]);
            functionBean.setDescription(descriptionArray[i]);
            functionBean.setImgRes(imgArray.get(i));
            try {
                // The key is upper-cased with the English locale so the lookup does not vary with
                // the device locale. A missing key makes parseInt(null) throw
                // NumberFormatException. That exception is caught, so the bean is still added but
                // carries no diag values.
                int value = Integer.parseInt(maintenanceMap.get(mainValueArray[i].toUpperCase(Locale.ENGLISH)));
                // The same shifted value is stored both as a long and as a BigInteger;
                // getFunctionBeanList ANDs only the BigInteger form with the licensed mask.
                functionBean.setDiagValue(FunctionKeyJsonUtils.shiftLeftByPosition(value).longValue());
                functionBean.setDiagMaskValue(FunctionKeyJsonUtils.shiftLeftByPosition(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
            functionBean.setUmClickString(mUmKeyArray.get(i));
            functionBean.setMaintenanceValue(mainValueArray[i]);
            list.add(functionBean);
        }
        return list;
    }

    /**
     * 获取主界面功能的点击统计 key
     */
    private static List<String> getUmKeyArray() {

        // Click-statistics keys in tile order; index i must line up with index i of
        // main_value_array and getImageRes.
        List<String> mUmKeyArray = new ArrayList<>();

        mUmKeyArray.add("Event_ClickmaintenanceOil");

        mUmKeyArray.add("Event_Clickmaintenancethrottle");

        mUmKeyArray.add("Event_ClickmaintenanceEPB");

        mUmKeyArray.add("Event_Clickmaintenancesteering");

        mUmKeyArray.add("Event_ClickmaintenanceABS");

        mUmKeyArray.add("Event_ClickmaintenanceDPF");

        mUmKeyArray.add("Event_ClickmaintenanceBMS");

        mUmKeyArray.add("Event_ClickmaintenanceInjector");

        mUmKeyArray.add("Event_ClickmaintenanceTPMS");

        mUmKeyArray.add("Event_ClickmaintenanceAirbag");

        mUmKeyArray.add("Event_ClickmaintenanceSunroof");

        mUmKeyArray.add("Event_ClickmaintenanceSeats");

        mUmKeyArray.add("Event_ClickmaintenanceWindows");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceSuspension");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceAdBlue");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceAF");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceNOx");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceStopStart");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceAFS");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceGear");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceLanguage");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceTransport");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceAftertreatment");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceGearbox");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceEGR");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceIMMO");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceCoolant");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceTire");

        mUmKeyArray.add("Event_Cus_ClickmaintenancePowerBalance");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceVGT");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceIMMOPassword");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceODO");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceADAS");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceDYADAS");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceSmartKey");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceEEPROM");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceClutch");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceSpeedPTO");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceFRM");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceHVBattery");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceACC");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceAC");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceRainLight");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceECUReset");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceRelativeCompression");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceHVPO");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceCoolantReplacement");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceResolverSensor");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceCamshaft");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceVIN");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceCustomize");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceMotorAngle");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceCompressorTest");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceOBCTest");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceDCDCTest");

        mUmKeyArray.add("Event_Cus_Clickmaintenance48VMHEVTest");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceODO");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceODO");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceODO");

        mUmKeyArray.add("Event_Cus_ClickmaintenanceODO");

        return mUmKeyArray;
    }


    /**
     * 获取图片
     */
    private static List<Integer> getImageRes() {
        // Tile icons, indexed in the same order as main_value_array and getUmKeyArray.
        List<Integer> imgArray = new ArrayList<>();
        imgArray.add(R.mipmap.maintain_oil);
        imgArray.add(R.mipmap.maintain_throttle);
        imgArray.add(R.mipmap.maintain_epb);
        imgArray.add(R.mipmap.maintain_steering);
        imgArray.add(R.mipmap.maintain_abs);
        imgArray.add(R.mipmap.maintain_dpf);
        imgArray.add(R.mipmap.maintain_bms);
        imgArray.add(R.mipmap.maintain_injector);
        imgArray.add(R.mipmap.maintain_tpms);
        imgArray.add(R.mipmap.maintain_airbag);

        imgArray.add(R.mipmap.maintain_sunroof);
        imgArray.add(R.mipmap.maintain_seats);
        imgArray.add(R.mipmap.maintain_windows);
        imgArray.add(R.mipmap.maintain_suspension);
        imgArray.add(R.mipmap.maintain_adblue);
        imgArray.add(R.mipmap.maintain_a_f);
        imgArray.add(R.mipmap.maintain_nox);
        imgArray.add(R.mipmap.maintain_start_stop);
        imgArray.add(R.mipmap.maintain_afs);
        imgArray.add(R.mipmap.maintain_gear);

        imgArray.add(R.mipmap.maintain_language);
        imgArray.add(R.mipmap.maintain_transport);
        imgArray.add(R.mipmap.maintain_aftertreatment);
        imgArray.add(R.mipmap.maintain_gearbox);
        imgArray.add(R.mipmap.maintain_egr);
        imgArray.add(R.mipmap.maintain_immo);
        imgArray.add(R.mipmap.maintain_water_pump);
        imgArray.add(R.mipmap.maintain_tire);
        imgArray.add(R.mipmap.maintain_power_balance);
        imgArray.add(R.mipmap.maintain_vgt);

        imgArray.add(R.mipmap.maintain_immo_password);
        imgArray.add(R.mipmap.maintain_odo);
        imgArray.add(R.mipmap.maintain_adas);
        imgArray.add(R.mipmap.maintain_dy_adas);
        imgArray.add(R.mipmap.maintain_smart_key);
        imgArray.add(R.mipmap.maintain_eeprom);
        imgArray.add(R.mipmap.maintain_clutch);
        imgArray.add(R.mipmap.maintain_speed_pto);
        imgArray.add(R.mipmap.maintain_frm);
        imgArray.add(R.mipmap.maintain_hv_battery);

        imgArray.add(R.mipmap.maintain_acc);
        imgArray.add(R.mipmap.maintain_a_c);
        imgArray.add(R.mipmap.maintain_rain_light);
        imgArray.add(R.mipmap.maintain_ecu_reset);
        imgArray.add(R.mipmap.maintain_relative_compression);
        imgArray.add(R.mipmap.maintain_hvpo);
        imgArray.add(R.mipmap.maintain_coolant_replacement);
        imgArray.add(R.mipmap.maintain_resolver_sensor);
        imgArray.add(R.mipmap.maintain_camshaft);
        imgArray.add(R.mipmap.maintain_vin);
        imgArray.add(R.mipmap.maintain_customize);
        imgArray.add(R.mipmap.maintain_motor_angle);

        imgArray.add(R.mipmap.maintain_compressor_test_ev);
        imgArray.add(R.mipmap.maintain_obc_test_ev);
        imgArray.add(R.mipmap.maintain_dcdc_test_ev);
        imgArray.add(R.mipmap.maintain_48v_mhev_test_ev);

        imgArray.add(R.mipmap.maintain_odo);
        imgArray.add(R.mipmap.maintain_odo);
        imgArray.add(R.mipmap.maintain_odo);
        imgArray.add(R.mipmap.maintain_odo);

        imgArray.add(R.mipmap.maintain_odo);
        imgArray.add(R.mipmap.maintain_odo);

        return imgArray;
    }

    public static void getFunctionBeanList(List<FunctionBean> defFunctionBeans, List<FunctionBean> allFunctionBeans, VciBean.DataBean.RecordsBean recordsBean) {

        // Shorthand for category 0, which getSoftCodeMaskBean maps to soft type 0.
        getFunctionBeanList(0, defFunctionBeans, allFunctionBeans, recordsBean);

    }

    /**
     * 获取有权限的功能列表
     *
     * @param defFunctionBeans
     * @param allFunctionBeans
     * @param recordsBean
     */
    public static void getFunctionBeanList(int bigType, List<FunctionBean> defFunctionBeans, List<FunctionBean> allFunctionBeans, VciBean.DataBean.RecordsBean recordsBean) {

        LLogNoWrite.w("bcf", "DiagUtils--getFunctionBeanList=getRecordsBean=" + GsonUtils.toJson(recordsBean));

        // Without a record the fixed default subset is used; with one, the outcome depends on the
        // decoded mask code. The listener is invoked directly inside getLargeFunctionTotal, so
        // defFunctionBeans is filled before this method returns.
        if (recordsBean != null) {

            DiagUtils.getLargeFunctionTotal(bigType, recordsBean, (code, functionTotal) -> {
                LLog.w("bcf", "DiagUtils--getFunctionBeanList--code=" + code + "--functionTotal=" + functionTotal);
                if (code == 0) {
                    // 有权限
                    for (FunctionBean functionBean : allFunctionBeans) {
                        BigInteger diagMaskValue = functionBean.getDiagMaskValue();
                        // A bean is licensed when its mask shares any bit with the total. Example:
                        // a total of 10 (binary 1010) and a bean mask of 2 give 2, so the bean is
                        // kept; a bean mask of 4 gives 0, so it is dropped. Entries are appended
                        // without deduplication.
                        BigInteger result = functionTotal.and(diagMaskValue);
                        if (result.compareTo(BigInteger.ZERO) > 0) {
                            defFunctionBeans.add(functionBean);
                        }
                    }
                } else if (code == -1) {
                    // 缺少权限
                    setDefaultListData(defFunctionBeans, allFunctionBeans);
                } else if (code == -2) {
                    //解析失败
                    EventBus.getDefault().post(new EBConstants(EBConstants.EB_FUNCTION_SYSTEM_ERROR));
                }

            });

        } else {
            setDefaultListData(defFunctionBeans, allFunctionBeans);
        }

    }

    /**
     * 设置无权限的默认值,但是保留了几个一直存在的
     *
     * @param defFunctionBeans
     * @param allFunctionBeans
     */
    private static void setDefaultListData(List<FunctionBean> defFunctionBeans, List<FunctionBean> allFunctionBeans) {
        // Membership is a substring test on a hyphen-joined string, so any maintenance value
        // occurring inside it is kept, e.g. "epb" or "abs". A value such as "oil" also matches
        // because it occurs within "oilreset". The longer string applies when the
        // PD_NAME_TOPVCI_PRO code equals 2.
        for (FunctionBean functionBean : allFunctionBeans) {
            if (functionBean.getMaintenanceValue() != null) {
                if (2 == CArtiGlobal.eProductName.PD_NAME_TOPVCI_PRO.getCode()) {
                    if ("oilreset-throttle-epb-steering-abs-dpf-bms-airbag-injector_code-tire_pressure-sunroof_init-seat_cali-window_cali".contains(functionBean.getMaintenanceValue())) {
                        defFunctionBeans.add(functionBean);
                    }
                } else {
                    if ("oilreset-throttle-epb-steering-abs-dpf-bms-airbag".contains(functionBean.getMaintenanceValue())) {
                        defFunctionBeans.add(functionBean);
                    }
                }
            }
        }
    }


    /**
     * Returns the first mask entry whose soft type matches the category: 0→0, 1→13, 2→15, 4→14,
     * 5→11. Any other category, such as 3, gives null, as does a null mask list. recordsBean must
     * not be null, or getSoftCodeMask throws NullPointerException.
     */
    public static VciBean.DataBean.RecordsBean.SoftCodeMaskBean getSoftCodeMaskBean(int bigType, VciBean.DataBean.RecordsBean recordsBean){
        if (recordsBean.getSoftCodeMask() != null) {
            List<VciBean.DataBean.RecordsBean.SoftCodeMaskBean> list = recordsBean.getSoftCodeMask();
            for (VciBean.DataBean.RecordsBean.SoftCodeMaskBean softCodeMaskBean : list) {
                if (bigType == 0) {
                    if (softCodeMaskBean.getSoftType() == 0) {
                        return softCodeMaskBean;
                    }
                } else if (bigType == 1) {
                    if (13 == softCodeMaskBean.getSoftType()) {
                        return softCodeMaskBean;
                    }
                } else if (bigType == 2) {
                    if (15 == softCodeMaskBean.getSoftType()) {
                        return softCodeMaskBean;
                    }
                }else if(bigType == 4){
                    if (14 == softCodeMaskBean.getSoftType()) {
                        return softCodeMaskBean;
                    }
                }
                else if (bigType == 5) {
                    if (11 == softCodeMaskBean.getSoftType()) {
                        return softCodeMaskBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取功能掩码
     *
     * @param bigType
     * @param recordsBean
     */
    public static void getLargeFunctionTotal(int bigType, VciBean.DataBean.RecordsBean recordsBean, IFunjctionSystemListener functionSystemListener) {

        // Fallback mask passed with codes -1 and -2, so listeners always receive a non-null value.
        BigInteger result = BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());

        try {
            VciBean.DataBean.RecordsBean.SoftCodeMaskBean softCodeMaskBean = getSoftCodeMaskBean(bigType, recordsBean);
            LLogNoWrite.w("bcf", "DiagUtils--getFunctionTotal----softCodeMaskBean=" + GsonUtils.toJson(softCodeMaskBean));
            // A missing mask entry reports -1 and stops here.
            if (softCodeMaskBean == null) {
                if (functionSystemListener != null) {
                    functionSystemListener.callBack(-1, result);
                }
                return;
            }

            //最终的fileTotal需要和解析的functionTotal进行按位与操作
            BigInteger functionMask = DiagnoseMaskTool.analysisFunTotal(softCodeMaskBean.getLargeFunctionTotal(), softCodeMaskBean.getLargeSystemTotal(), softCodeMaskBean.getLargeSign(), softCodeMaskBean.getFunctionTotal(), softCodeMaskBean.getSystemTotal(), softCodeMaskBean.getSign(), "MASK_SALT_PLACEHOLDER");

            // The decoder combines the large and regular totals with their signs and a salt. A
            // zero result is treated as failure and falls through to the -2 callback below. With a
            // non-zero result and a null listener, the method returns without any callback.
            if (!functionMask.equals(BigInteger.ZERO)) {
                if (functionSystemListener != null) {
                    // 回调出错时以解析出的掩码回调 -2
                    result = functionMask;
                    functionSystemListener.callBack(0, functionMask);
                }
                return;
            }

        } catch (Exception e) {
            // Any exception, including one from a null recordsBean, is logged and then reported as
            // -2 with the fallback mask.
            LLog.w("bcf", "DiagUtils--getSystemTotal--错误信息=" + e.getMessage());
            e.printStackTrace();
        }

        if (functionSystemListener != null) {
            functionSystemListener.callBack(-2, result);
        }
    }

    /**
     * 获取功能掩码
     *
     * @param bigType
     * @param recordsBean
     */
    public static void getFunctionTotal(int bigType, VciBean.DataBean.RecordsBean recordsBean, IFunjctionSystemListener functionSystemListener) {

        // Same contract as getLargeFunctionTotal: codes 0, -1 and -2 with the same fallback. It
        // decodes the entry's function mask, system mask and mask sign through analysisFunMask
        // instead of the total fields.
        BigInteger result = BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());


        try {

            VciBean.DataBean.RecordsBean.SoftCodeMaskBean softCodeMaskBean = getSoftCodeMaskBean(bigType, recordsBean);
            LLogNoWrite.w("bcf", "DiagUtils--getFunctionTotal----softCodeMaskBean=" + GsonUtils.toJson(softCodeMaskBean));
            if (softCodeMaskBean == null) {
                if (functionSystemListener != null) {
                    functionSystemListener.callBack(-1, result);
                }
                return;
            }

            //最终的fileTotal需要和解析的functionTotal进行按位与操作
            BigInteger functionMask = DiagnoseMaskTool.analysisFunMask(softCodeMaskBean.getFunctionMask(), softCodeMaskBean.getSystemMask(), softCodeMaskBean.getMaskSign(), "MASK_SALT_PLACEHOLDER");

            if (!functionMask.equals(BigInteger.ZERO)) {
                if (functionSystemListener != null) {
                    // 回调出错时以解析出的掩码回调 -2
                    result = functionMask;
                    functionSystemListener.callBack(0, functionMask);
                }
                return;
            }

        } catch (Exception e) {
            LLog.w("bcf", "DiagUtils--getSystemTotal--错误信息=" + e.getMessage());
            e.printStackTrace();
        }

        if (functionSystemListener != null) {
            functionSystemListener.callBack(-2, result);
        }

    }


    /**
     * 获取系统掩码
     *
     * @param bigType
     * @param recordsBean
     */
    public static long getSystemTotal(int bigType, VciBean.DataBean.RecordsBean recordsBean) {

        // Returns the all-systems default unless every step succeeds. The steps are: a non-empty
        // systemTotal; an MD5 of systemTotal plus functionTotal that matches the server sign
        // ignoring case; a non-empty LMS account id; and an AES decode giving a non-empty value
        // other than "0" that parses as a long.
        long result = DiagMenuMask.DMM_ALL_SYSTEM_SUPPORT.getCode();

        try {
            VciBean.DataBean.RecordsBean.SoftCodeMaskBean softCodeMaskBean = getSoftCodeMaskBean(bigType, recordsBean);
            LLogNoWrite.w("bcf", "DiagUtils--getFunctionTotal----softCodeMaskBean=" + GsonUtils.toJson(softCodeMaskBean));
            if (softCodeMaskBean == null) {
                return result;
            }

            if (!TextUtils.isEmpty(softCodeMaskBean.getSystemTotal())) {

                // Java string concatenation turns a null functionTotal into the text "null", so
                // the hash is still computed.
                String md5Str = MD5Util.md5(softCodeMaskBean.getSystemTotal() + softCodeMaskBean.getFunctionTotal());
                LLogNoWrite.w("bcf", "DiagUtils--getSystemTotal--aes--本地md5=" + md5Str + "---aes--服务sign=" + softCodeMaskBean.getSign());
                if (md5Str.equalsIgnoreCase(softCodeMaskBean.getSign())) {

                    String dorritroId = LMS.getInstance().getDorritroId();
                    if (!TextUtils.isEmpty(dorritroId)) {

                        // The AES key is the lowercase MD5 hex of the account id plus a salt, so
                        // the key depends on the logged-in account.
                        String str = MD5Util.md5(dorritroId + "MASK_SALT_PLACEHOLDER");
                        String key = str.toLowerCase(Locale.ENGLISH);
                        String value = AES256Util.decode(key, softCodeMaskBean.getSystemTotal());
                        LLogNoWrite.w("bcf", "DiagUtils--getSystemTotal--加密value=" + value);
                        if (!TextUtils.isEmpty(value) && !"0".equals(value)) {
                            try {
                                // A decoded value that does not parse as a long keeps the default.
                                result = Long.parseLong(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        LLog.w("bcf", "DiagUtils--getSystemTotal--dorritroId为空");
                    }
                }
            }

        } catch (Exception e) {
            LLog.w("bcf", "DiagUtils--getSystemTotal--错误信息=" + e.getMessage());
            e.printStackTrace();
        }

        return result;

    }


    public static int getFunctionConfigMask() {

        // Reads the stored record afresh on each call and delegates.
        VciBean.DataBean.RecordsBean recordsBean = getRecordsBean();

        return getFunctionConfigMask(recordsBean);
    }


    /**
     * Returns 0 without any event for a null record or an empty config mask. Every other path that
     * does not parse an int posts EB_FUNCTION_SYSTEM_ERROR and also returns 0: a sign mismatch, an
     * empty account id, a decoded value that is empty or "0", a parse failure, or an exception. So
     * a 0 result alone cannot tell these cases apart.
     */
    public static int getFunctionConfigMask(VciBean.DataBean.RecordsBean recordsBean) {


        try {

            LLogNoWrite.w("bcf", "DiagUtils--getFunctionConfigMask--recordsBean=" + GsonUtils.toJson(recordsBean));
            if (recordsBean == null) {
                return 0;
            }

            LLogNoWrite.w("bcf", "DiagUtils--getFunctionConfigMask--functionConfigMask=" + recordsBean.getFunctionConfigMask());
            if (TextUtils.isEmpty(recordsBean.getFunctionConfigMask())) {
                return 0;
            }
            // Here the sign is the MD5 of the encrypted config mask text itself, compared ignoring
            // case.
            String md5Str = MD5Util.md5(recordsBean.getFunctionConfigMask());
            LLogNoWrite.w("bcf", "DiagUtils--getFunctionConfigMask--aes--本地md5=" + md5Str + "--aes--服务sign=" + recordsBean.getFunctionConfigSign());
            if (md5Str.equalsIgnoreCase(recordsBean.getFunctionConfigSign())) {

                String dorritroId = LMS.getInstance().getDorritroId();
                if (!TextUtils.isEmpty(dorritroId)) {

                    String str = MD5Util.md5(dorritroId + "MASK_SALT_PLACEHOLDER");
                    String key = str.toLowerCase(Locale.ENGLISH);
                    String value = AES256Util.decode(key, recordsBean.getFunctionConfigMask());
                    LLogNoWrite.w("bcf", "DiagUtils--getFunctionConfigMask--加密value=" + value);
                    if (!TextUtils.isEmpty(value) && !"0".equals(value)) {
                        try {
                            return Integer.parseInt(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LLog.w("bcf", "DiagUtils--getFunctionConfigMask--dorritroId为空");
                }
            }

        } catch (Exception e) {
            LLog.w("bcf", "DiagUtils--getFunctionConfigMask--错误信息=" + e.getMessage());
            e.printStackTrace();
        }

        EventBus.getDefault().post(new EBConstants(EBConstants.EB_FUNCTION_SYSTEM_ERROR));

        return 0;
    }

    /**
     * 车型是否到期
     *
     * @param bigType
     */
    public static boolean isVehicleSoftOverDue(int bigType) {
        // Returns false when there is no record or no mask entry for the category, so missing data
        // counts as not expired.
        VciBean.DataBean.RecordsBean recordsBean = getRecordsBean();
        if (recordsBean == null) {
            return false;
        }
        VciBean.DataBean.RecordsBean.SoftCodeMaskBean softCodeMaskBean = getSoftCodeMaskBean(bigType, recordsBean);
        if (softCodeMaskBean == null) {
            return false;
        }
        // Effective status 2 marks the entry expired regardless of time.
        if (softCodeMaskBean.getEffectiveStatus() == 2) {
            return true;
        }
        long maxEffectiveTime = softCodeMaskBean.getMaxEffectiveTime();
        long serviceTime = LMS.getInstance().getServiceTimes();
        LLog.w("bcf", "DiagUtils--isMaintenanceOverDue--maxEffectiveTime=" + maxEffectiveTime + "--serviceTime=" + serviceTime);
        // Expired once the service time reaches the maximum effective time. For example, max 1000
        // and service 1000 give 0, which counts as expired, while service 999 gives 1, which does
        // not.
        return maxEffectiveTime - serviceTime <= 0;
    }



    /**
     * 获取功能掩码
     *
     * @param bigType
     * @param recordsBean
     */
    public static Pair<Integer, BigInteger> getLargeFunctionTotal(int bigType, VciBean.DataBean.RecordsBean recordsBean) {

        // Returns the code and the mask in a Pair instead of using a listener. A zero decoded mask
        // and any exception both return -2 directly, and a result is returned on every path.
        BigInteger result = BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());

        try {
            VciBean.DataBean.RecordsBean.SoftCodeMaskBean softCodeMaskBean = getSoftCodeMaskBean(bigType, recordsBean);
            LLogNoWrite.w("bcf", "DiagUtils--getFunctionTotal----softCodeMaskBean=" + GsonUtils.toJson(softCodeMaskBean));
            if (softCodeMaskBean == null) {
                return new Pair<>(-1, result);
            }

            //最终的fileTotal需要和解析的functionTotal进行按位与操作
            BigInteger functionMask = DiagnoseMaskTool.analysisFunTotal(softCodeMaskBean.getLargeFunctionTotal(), softCodeMaskBean.getLargeSystemTotal(), softCodeMaskBean.getLargeSign(), softCodeMaskBean.getFunctionTotal(), softCodeMaskBean.getSystemTotal(), softCodeMaskBean.getSign(), "MASK_SALT_PLACEHOLDER");
            // Zero means the decode failed, so the fallback mask is paired with -2 rather than an
            // empty mask being returned.
            if (functionMask.equals(BigInteger.ZERO)) {
                return new Pair<>(-2, result);
            } else {
                return new Pair<>(0, functionMask);
            }

        } catch (Exception e) {
            LLog.w("bcf", "DiagUtils--getFunctionTotal--错误信息=" + e.getMessage());
            return new Pair<>(-2, result);
        }
    }




}
