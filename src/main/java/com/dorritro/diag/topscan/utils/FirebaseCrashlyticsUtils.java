/*
 * Wraps Firebase Crashlytics calls that attach a user id, custom keys and breadcrumb log lines to
 * crash reports. Each method catches and prints any Exception, so these calls do not throw an
 * Exception into the caller.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;

public class FirebaseCrashlyticsUtils {
    /**
     *  【功能描述】Firebase 异常管理设置 UserId 接口
     *  @param dorritroId
     */
    public static void setDorritroId(String dorritroId){
        try {
            FirebaseCrashlytics.getInstance().setUserId(dorritroId);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  【功能描述】设置附加信息
     *  @param context
     *  @param VciType
     *  @param vehicleInfoBean
     */
    public static void setLogInfo(Context context,int VciType, VehicleInfoBean vehicleInfoBean){
        try {
            VehicleUtils.getMainVehicleInfo(context, vehicleInfoBean, VciType, (vin1, remark1) -> {
                // The key is written from the VehicleUtils callback, so it uses the vin1 and
                // remark1 passed back there together with Constants.mVin and Constants.mVehInfo as
                // they stand when the callback runs.
                FirebaseCrashlyticsUtils.setCustomKey("附加信息",Utils.getLogInfo(context,vehicleInfoBean,vin1,remark1,VciType,Constants.mVin, Constants.mVehInfo));
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  【功能描述】Firebase 异常管理信息设置
     *  @param key
     *  @param value
     */
    public static void setCustomKey(String key, String value){
        try {
            // Each key and value is also logged through LLogNoWrite before it is sent, which makes
            // it visible when debugging locally.
            LLogNoWrite.w("bcf","--setCustomKey--key="+key+"--value="+value);
            FirebaseCrashlytics.getInstance().setCustomKey(key,value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  【功能描述】设置过程信息，在异常管理页面会有相关展示(log信息)
     *  @param message
     */
    public static void setLog(String message){
        try {
            LLogNoWrite.w("bcf","--setLog--message="+message);
            FirebaseCrashlytics.getInstance().log(message);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
