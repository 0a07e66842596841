/*
 * Static methods answer product and capability queries: a fixed group and type, the hardware model
 * and last vehicle soft code from stored data, a reflective method-existence check, and two
 * capability masks. The function mask is decoded from the shared BigInteger
 * currentProductFunctionMask into booleans indexed by bit position. The vehicle mask is parsed
 * from the JSON text in supportedMask. Both fields are public static and mutable, so a value
 * written before a getter call is what that getter reads.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diagnose.module.DiagnoseService;
import com.dorritro.diagnose.module.utils.DiagnoseMaskTool;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

public class CAppProduct extends BaseArti {

    /**
     * Product groups keyed by code; the groups are spaced 0x10000 apart and PD_GROUP_INVALID uses
     * -1.
     */
    public enum eAppProductGroup {
        PD_GROUP_AD900_LIKE(0x10000),
        PD_GROUP_TOPSCAN_LIKE(0x20000),
        PD_GROUP_CARPAL_LIKE(0x30000),
        PD_GROUP_AD500_LIKE(0x40000),
        PD_GROUP_DORRITRO_ONE_LIKE(0x50000),
        PD_GROUP_INVALID(-1);

        private int code;

        eAppProductGroup(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Shared function mask, starting from the DEF_BASE_EIGHT_FUNCTION code; GetAllSupportedMask
     * reads its set bits on every call.
     */
    public static BigInteger currentProductFunctionMask= BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());//诊断功能掩码。整形的BigInteger
    /**
     * JSON integer array text such as "[1,4]"; when it is empty, GetDiagSupportedMask returns an
     * empty array.
     */
    public static String supportedMask="";

    /**
     * 获取硬件型号
     * @return 当前产品型号
     */
    public static String HwProductModel(int dumb) {
        // The argument is ignored; an empty string is returned when no records bean is stored.
        return (null == DealSPUtils.getRecordsBean()) ? "" : DealSPUtils.getRecordsBean().getProductModel();
    }

    /**
     * 获取当前识别到的车辆编号
     * @return 当前车辆编号
     */
    public static String CurVehSoftCode(int dumb) {
        // Yields an empty string when DiagnoseService has no context, otherwise the stored
        // last_diagsoftcode preference.
        return (null == DiagnoseService.mContext) ? "" : PreUtil.getInstance(DiagnoseService.mContext).get("last_diagsoftcode");
    }

    /**
     * 获取产品型号种类分组
     *
     * @return 当前产品分组
     */
    public static int Group() {
        // Constant: always the TOPSCAN-like group code, 0x20000, whatever the hardware model.
        return eAppProductGroup.PD_GROUP_TOPSCAN_LIKE.getCode();
    }

    /**
     * 判断某方法是否存在
     *
     * @param strClass  指定类的全名
     * @param strName   方法名
     * @param uFunction 仅为-1时才检查
     * @return 存在(true)
     */
    public static boolean IsSupported(String strClass, String strName, int uFunction) {
        LLog.e(TAG, "CAppProduct IsSupported: strClass:" + strClass + ",strName:" + strName + ",uFunction:" + uFunction);
        // Any other uFunction value skips the lookup and returns false.
        if (uFunction == -1) {
            try {
                // Loading with initialize set to true runs the class's static initializers; a
                // missing class or a failing initializer is caught and yields false.
                Class<?> clazz = Class.forName(strClass, true, CAppProduct.class.getClassLoader());
                return checkMethodExists(clazz, strName);
            } catch (Throwable e) {

            }
        }
        return false;
    }

    /**
     * 获取产品类型
     *
     * @return 2
     */
    public static int Name() {
        return 2;
    }

    /**
     * 返回当前产品支持的功能掩码
     *
     * @return 功能掩码 是否支持某功能
     */
    public static boolean[] GetAllSupportedMask() {
        boolean[] result = new boolean[0];
        try {
            List<Integer> vctSupportedMask = DiagnoseMaskTool.getBitPositions(currentProductFunctionMask);
            LLog.e(TAG, "CAppProduct GetAllSupportedMask: " + currentProductFunctionMask + ", 集合: " + vctSupportedMask);
            int arrSize;
            if (!vctSupportedMask.isEmpty()) {
                // Array length is the last listed position plus one, e.g. positions [0,2,3] give
                // length 4 and [true,false,true,true].
                arrSize = vctSupportedMask.get(vctSupportedMask.size() - 1) + 1;
            } else {
                // With no set bits the result still has one element, and that element is false.
                arrSize = 0 + 1;
            }
            result = new boolean[arrSize];
            for (int i = 0; i < arrSize; i++) {
                result[i] = vctSupportedMask.contains(i);
            }
            LLog.e(TAG, "CAppProduct GetAllSupportedMask return: " + Arrays.toString(result));
        } catch (Exception e) {
            LLog.e(TAG, "CAppProduct GetAllSupportedMask 解析异常: " + e.getMessage());
        }
        return result;
    }


    private static boolean checkMethodExists(Class<?> clazz, String methodName) {
        try {
            // getDeclaredMethods covers only methods declared on this class, not inherited ones,
            // and the match is by name regardless of parameters.
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals(methodName)) {
                    return true;
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * 获取当前车辆核心mask，由supportedMask(JSON数组)解析得到
     *
     * @return 车辆核心掩码
     */
    public static int[] GetDiagSupportedMask() {
        LLog.d(TAG, "GetDiagSupportedMask");
        int[] result = new int[0];
        try {
            if (!TextUtils.isEmpty(supportedMask)){
                TypeToken<int[]> typeToken=new TypeToken<int[]>() {
                };
                // For example, "[3,7]" parses to {3, 7}; malformed JSON is caught below and the
                // empty array is returned.
                result= GsonUtils.fromJson(supportedMask,typeToken.getType());
                LLog.d(TAG, "GetDiagSupportedMask: supportedMask="+supportedMask+"--result="+Arrays.toString(result));
            }else {
                LLog.e(TAG, "GetDiagSupportedMask: supportedMask is null");
            }
        } catch (Exception e) {
            LLog.e(TAG, "GetDiagSupportedMask 解析异常: " + e.getMessage());
        }
        return result;
    }
}
