package com.dorritro.commons.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.dorritro.bean.VciBean;
import com.dorritro.lms.sdk.LMS;

/**
 * 处理历史的SP相关
 */
public class DealSPUtils {

    private static final String TAG = "DealSPUtils";
    /**
     * 获取FCA Name
     *
     * @return fca Name
     */
    public static String getFcaName() {
        // Values are now stored under the DorritroId. Older builds stored them under the login name.
        // Every getter here reads the DorritroId key first and only falls back to the legacy key
        // when that value is empty.
        String newKey = LMS.getInstance().getDorritroId() + "_FCA_NAME";
        String fcaName = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getFcaName--fcaName=" + fcaName + "--newKey=" + newKey);
        if (!TextUtils.isEmpty(fcaName)) {
            return fcaName;
        }
        // 原来的key
        String key = LoginNameUtils.getLoginName() + "_FCA_NAME";
        String name = PreUtil.getInstance(Utils.getApp()).get(key);
        LLog.w("bcf", "DealSPUtils--getFcaName--1--name=" + name + "--key=" + key);
        if (!TextUtils.isEmpty(name)) {
            // 不为空，原来有值！
            PreUtil.getInstance(Utils.getApp()).removeKey(key);
            // A non-empty legacy value is moved, not copied. The old key is removed and the value
            // is written under the DorritroId key, so later calls return at the first lookup.
            PreUtil.getInstance(Utils.getApp()).put(newKey, name);
        }
        // Re-read the new key so both paths return what is actually stored. With no value under
        // either key, this is whatever PreUtil yields for a missing key.
        String fcaNameBack = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getFcaName--2--name=" + fcaNameBack);

        return fcaNameBack;
    }

    /**
     * 获取FCA Psd
     *
     * @return fca Psd
     */
    public static String getFcaPsd() {
        // 根据 DorritroId_FCA_PSD 保存key
        String newKey = LMS.getInstance().getDorritroId() + "_FCA_PSD";
        String fcaPsd = PreUtil.getInstance(Utils.getApp()).get(newKey);
        // Only the key is logged here, and below only a has-value flag, so the password itself
        // never reaches the log.
        LLog.w("bcf", "DealSPUtils--getFcaPsd--newKey=" + newKey);
        if (!TextUtils.isEmpty(fcaPsd)) {
            return fcaPsd;
        }
        // 原来的key
        String key = LoginNameUtils.getLoginName() + "_FCA_PSD";
        String psd = PreUtil.getInstance(Utils.getApp()).get(key);
        LLog.w("bcf", "DealSPUtils--getFcaPsd--1--key=" + key);

        if (!TextUtils.isEmpty(psd)) {
            // 不为空，原来有值！
            PreUtil.getInstance(Utils.getApp()).removeKey(key);
            PreUtil.getInstance(Utils.getApp()).put(newKey, psd);
        }
        String fcaPsdBack = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getFcaPsd--2--hasPsd=" + !TextUtils.isEmpty(fcaPsdBack));

        return fcaPsdBack;
    }

    /**
     * 获得选择 车辆或者摩托车
     *
     * @return home车辆选择
     */
    public static int getHomeSelectedCarOrMotor(String userId, int defValue) {
        // 根据 "home_selected_car_or_motor_" + DorritroId 保存key
        String newKey = "home_selected_car_or_motor_" + LMS.getInstance().getDorritroId() + "_" + userId;
        // -1 marks "not stored" for the new key, so a stored -1 is treated as absent and the
        // legacy key is read. Example: DorritroId "42" and userId "7" give
        // "home_selected_car_or_motor_42_7".
        int vehicleType = PreUtil.getInstance(Utils.getApp()).get(newKey, -1);

        LLog.w("bcf", "DealSPUtils--getHomeSelectedCarOrMotor--vehicleType=" + vehicleType);
        if (vehicleType != -1) {
            return vehicleType;
        }
        // 原来的key
        String key = "home_selected_car_or_motor_" + LoginNameUtils.getLoginName() + "_" + userId;
        int vehicleTypeKey = PreUtil.getInstance(Utils.getApp()).get(key, defValue);
        LLog.w("bcf", "DealSPUtils--getHomeSelectedCarOrMotor--1--vehicleType=" + vehicleTypeKey + "--defValue=" + defValue + "--key=" + key + "--newKey=" + newKey);

        // The legacy value is compared with defValue, not -1, so a legacy value equal to defValue
        // is not migrated. The result is the same, because the final read also defaults to
        // defValue.
        if (vehicleTypeKey != defValue) {
            // 不为空，原来有值！
            PreUtil.getInstance(Utils.getApp()).removeKey(key);
            PreUtil.getInstance(Utils.getApp()).put(newKey, vehicleTypeKey);
        }
        int vehicleTypeBack = PreUtil.getInstance(Utils.getApp()).get(newKey, defValue);
        LLog.w("bcf", "DealSPUtils--getHomeSelectedCarOrMotor--2--vehicleType=" + vehicleTypeBack);

        return vehicleTypeBack;
    }

    /**
     * 获得 TdartSn
     *
     * @return TdartSn
     */
    public static String getTdartsSn() {
        // 根据 t_darts + DorritroId 保存key
        String newKey = "t_darts" + LMS.getInstance().getDorritroId();
        // There is no separator between prefix and id: DorritroId "42" gives the key "t_darts42".
        String tdartSn = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getTdartsSn--" + "tdartSn=" + tdartSn + "--newKey=" + newKey);
        if (!TextUtils.isEmpty(tdartSn)) {
            return tdartSn;
        }
        // 原来的key
        String key = "t_darts" + LoginNameUtils.getLoginName();
        String tdartSnKey = PreUtil.getInstance(Utils.getApp()).get(key);
        LLog.w("bcf", "DealSPUtils--getTdartsSn--1--" + "tdartSn=" + tdartSnKey + "--key=" + key);
        if (!TextUtils.isEmpty(tdartSnKey)) {
            // 不为空，原来有值！
            PreUtil.getInstance(Utils.getApp()).removeKey(key);
            PreUtil.getInstance(Utils.getApp()).put(newKey, tdartSnKey);
        }
        String tdartSnBack = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getTdartsSn--2--" + "tdartSn=" + tdartSnBack);

        return tdartSnBack;
    }

    /**
     * 获得 VciSn
     *
     * @return VciSn
     */
    public static String getVciSn() {
        // 根据 VCI_ + DorritroId 保存key
        String newKey = "VCI_" + LMS.getInstance().getDorritroId();
        String vciSn = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getVciSn--" + "sn=" + vciSn + "--newKey=" + newKey);
        if (!TextUtils.isEmpty(vciSn)) {
            return vciSn;
        }
        // 原来的key
        String key = "VCI_" + LoginNameUtils.getLoginName();
        String snKey = PreUtil.getInstance(Utils.getApp()).get(key);
        LLog.w("bcf", "DealSPUtils--getVciSn--1--" + "sn=" + snKey + "--key=" + key);
        if (!TextUtils.isEmpty(snKey)) {
            // 不为空，原来有值！
            PreUtil.getInstance(Utils.getApp()).removeKey(key);
            PreUtil.getInstance(Utils.getApp()).put(newKey, snKey);
        }
        String snBack = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getVciSn--2--" + "sn=" + snBack);
        return snBack;
    }
    /**
     * 获得 vci_bean_
     *
     * @return RecordsBean 的 json 字符串
     */
    public static String getVCIRecordsBeanJsonStr() {
        // 根据 vci_bean_ + DorritroId 保存key
        String newKey = "vci_bean_" + LMS.getInstance().getDorritroId();
        // This holds a RecordsBean serialized as JSON; getRecordsBean parses it.
        String jsonStr = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getVCIRecordsBeanJsonStr--" + "jsonStr=" + jsonStr + "--newKey=" + newKey);
        if (!TextUtils.isEmpty(jsonStr)) {
            return jsonStr;
        }
        // 原来的key
        String key = "vci_bean_" + LoginNameUtils.getLoginName();
        String jsonStrKey = PreUtil.getInstance(Utils.getApp()).get(key);
        LLog.w("bcf", "DealSPUtils--getVCIRecordsBeanJsonStr--1--" + "jsonStr=" + jsonStrKey + "--key=" + key);
        if (!TextUtils.isEmpty(jsonStrKey)) {
            // 不为空，原来有值！
            PreUtil.getInstance(Utils.getApp()).removeKey(key);
            PreUtil.getInstance(Utils.getApp()).put(newKey, jsonStrKey);
        }
        String jsonStrBack = PreUtil.getInstance(Utils.getApp()).get(newKey);
        LLog.w("bcf", "DealSPUtils--getVCIRecordsBeanJsonStr--2--" + "sn=" + jsonStrBack);
        return jsonStrBack;
    }

    /**
     * 获得 VciBean.DataBean.RecordsBean
     *
     * @return RecordsBean，没有或解析失败时为 null
     */
    public static VciBean.DataBean.RecordsBean getRecordsBean() {
        // Any exception, including a parse error on the stored string, is swallowed and ends in
        // null, as does an empty string.
        try {
            String jsonStr = getVCIRecordsBeanJsonStr();
            LLog.w("bcf", "DealSPUtils--getRecordsBean--" + "jsonStr=" + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                return GsonUtils.fromJson(jsonStr, VciBean.DataBean.RecordsBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
