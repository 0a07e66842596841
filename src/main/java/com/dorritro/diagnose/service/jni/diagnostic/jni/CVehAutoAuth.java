package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.Dorritro;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VehAutoAuthBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.VehAutoAuthController;
import com.dorritro.framework.NetworkUtil;

/**
 * Each setter stores one field on the bean for indexNo and always returns 1. SendRecv then hands
 * that bean on.
 */
public class CVehAutoAuth extends BaseArti {

    /**
     * Returned by SetBrandType when type 5 is asked for without bit 4 of network_function_support.
     */
    public static final int DF_CUR_BRAND_APP_NOT_SUPPORT = -17;
    /**
     * Declared here, so cmd inside this class reads this field and not any inherited field of that
     * name.
     */
    public static int cmd;
    /**
     * Bit mask. SetBrandType tests bit 4 (value 0x10) before accepting brand type 5.
     */
    public static int network_function_support;
    /**
     *
     * @param brandType
     * 0x00 Private    Vin+系统，可查询后从云端获取
     * 0x01:General    Vin可从车里面读，系统名称根据Vin查询
     * 0x02:TPMS    Vin+系统，可查询后从云端获取
     * 0x03:Airbag    Vin+系统，可查询后从云端获取
     * 0x04:General Manual    Vin可从车里面读，系统名称根据Vin查询
     *
     * @return 1 : success,other fail
     *
     */
    public static int SetBrandType(int indexNo, int brandType) {
        LLog.d(TAG, "CVehAutoAuth SetBrandType id: " + indexNo + ",brandType: " + brandType);
        // Type 5 passes only when bit 4 is set and is then stored as 4. For example, 0x10 or 0x13
        // store 4, while 0x0F returns -17 and stores nothing.
        if (brandType == 5) {
            // 0x05: VIP 需要判断指定位
            if ((network_function_support & (1L << 4)) == 0) {
                return DF_CUR_BRAND_APP_NOT_SUPPORT;
            }
            brandType = 4;
        }
        VehAutoAuthController.getInstance().setBrandType(indexNo, brandType);
        return 1;
    }

    /**
     * Set ECU Vin
     * @param strVin
     * @return 1 : success
     */
    public static int SetVin(int indexNo, String strVin) {
        LLog.d(TAG, "CVehAutoAuth SetVin id: " + indexNo + ",strVin: " + strVin);
        VehAutoAuthController.getInstance().setVin(indexNo, strVin);
        return 1;
    }



    /**
     * Set Unlock type
     * @param strType , "Security Access", "Routing Control"
     *
     * @return 1 : success
     */
    public static int SetEcuUnlockType(int indexNo, String strType) {
        LLog.d(TAG, "CVehAutoAuth SetEcuUnlockType id: " + indexNo + ",strType: " + strType);
        VehAutoAuthController.getInstance().setEcuUnlockType(indexNo, strType);
        return 1;
    }

    /**
     * Set Veh Info Brand, eg: "Audi"
     * @param strBrand
     *
     * @return 1 : success
     */
    public static int SetVehBrand(int indexNo, String strBrand) {
        LLog.d(TAG, "CVehAutoAuth SetVehBrand id: " + indexNo + ",strBrand: " + strBrand);
        VehAutoAuthController.getInstance().setVehBrand(indexNo, strBrand);
        return 1;
    }

    /**
     * Set Veh Info Model, eg: "Q5"
     * @param strModel
     *
     * @return 1 : success
     */
    public static int SetVehModel(int indexNo, String strModel) {
        LLog.d(TAG, "CVehAutoAuth SetVehModel id: " + indexNo + ",strModel: " + strModel);
        VehAutoAuthController.getInstance().setVehModel(indexNo, strModel);
        return 1;
    }

    /**
     * Set System Name of VIN, eg: "ES15"，查询要用到
     * @param strSysName
     *
     * @return 1 : success
     */
    public static int SetSystemName(int indexNo, String strSysName) {
        LLog.d(TAG, "CVehAutoAuth SetSystemName id: " + indexNo + ",strSysName: " + strSysName);
        VehAutoAuthController.getInstance().setSystemName(indexNo, strSysName);
        return 1;
    }



    /**
     * Set Tocken, VIP项目使用
     * @param strChallenge
     * @return 1 : success
     */
    public static int SetEcuTocken(int indexNo, String strChallenge) {
        LLog.d(TAG, "CVehAutoAuth SetEcuTocken id: " + indexNo);
        VehAutoAuthController.getInstance().setEcuTocken(indexNo, strChallenge);
        return 1;
    }

    /**
     * Set ECU public  Service  Data,   eg. route control parameter...
     * @param strData
     * @return 1 : success
     */
    public static int SetEcuPublicServiceData(int indexNo, String strData) {
        LLog.d(TAG, "CVehAutoAuth SetEcuPublicServiceData id: " + indexNo + ",strData: " + strData);
        VehAutoAuthController.getInstance().setEcuPublicServiceData(indexNo, strData);
        return 1;
    }

    /**
     * Set Challenge
     * @param strSeed , Automatically reading the seed: seed = "AUTO",
     * @return 1 : success
     */
    public static int SetEcuChallenge(int indexNo, String strSeed) {
        LLog.d(TAG, "CVehAutoAuth SetEcuChallenge id: " + indexNo + ",strSeed: " + strSeed);
        VehAutoAuthController.getInstance().setEcuChallenge(indexNo, strSeed);
        return 1;
    }

    /**
     * Set ECU CAN ID,eg: "7E0-7E8"
     * @param strCanID
     * @return 1 : success
     */
    public static int SetEcuCanId (int indexNo, String strCanID) {
        LLog.d(TAG, "CVehAutoAuth SetEcuCanId id: " + indexNo + ",strCanID: " + strCanID);
        VehAutoAuthController.getInstance().setEcuCanId(indexNo, strCanID);
        return 1;
    }

    /**
     * Set route information
     * @param strPolicy ,eg,"04312112  71 "EntryGate" 01"
     * @return 1 : success
     */
    public static int SetXRoutingPolicy(int indexNo, String strPolicy) {
        LLog.d(TAG, "CVehAutoAuth SetXRoutingPolicy id: " + indexNo + ",strPolicy: " + strPolicy);
        VehAutoAuthController.getInstance().setXRoutingPolicy(indexNo, strPolicy);
        return 1;
    }


    /**
     * Get Return Code
     */
    public static String GetRespondCode(int indexNo) {

        // Without a bean the text "object not construct!" comes back. Callers receive it as an
        // ordinary string, like a real code.
        VehAutoAuthBean vehAutoAuthBean = VehAutoAuthController.getInstance().getById(indexNo);

        if (null != vehAutoAuthBean) {
            LLog.d(TAG, "CVehAutoAuth GetRespondCode id: " + indexNo + ",code: " + vehAutoAuthBean.responseCode);
            return vehAutoAuthBean.responseCode;
        } else {
            LLog.d(TAG, "CVehAutoAuth GetRespondCode id: " + indexNo + ",bean == null");
            return "object not construct!";
        }
    }

    /**
     * Get Return Message
     */
    public static String GetRespondMsg(int indexNo) {
        VehAutoAuthBean vehAutoAuthBean = VehAutoAuthController.getInstance().getById(indexNo);
        if (null != vehAutoAuthBean) {
            LLog.d(TAG, "CVehAutoAuth GetRespondMsg id: " + indexNo + ",msg: " + vehAutoAuthBean.responseMsg);
            return vehAutoAuthBean.responseMsg;
        } else {
            LLog.d(TAG, "CVehAutoAuth GetRespondMsg id: " + indexNo + ",bean == null");
            return "object not construct!";
        }
    }



    /**
     * Get Challenge
     */
    public static String GetEcuChallenge(int indexNo) {
        VehAutoAuthBean vehAutoAuthBean = VehAutoAuthController.getInstance().getById(indexNo);
        if (null != vehAutoAuthBean) {
            LLog.d(TAG, "CVehAutoAuth GetEcuChallenge id: " + indexNo + ",challenge: " + vehAutoAuthBean.responseChallenge);
            return vehAutoAuthBean.responseChallenge;
        } else {
            LLog.d(TAG, "CVehAutoAuth GetEcuChallenge id: " + indexNo + ",bean == null");
            return "object not construct!";
        }
    }

    /**
     * Send and receive
     *
     * @param sendRecvType
     * 0x01 ：SID 10
     * 0x02 ：SID 27 02
     * 0x04 ：SID 31 01
     * 0x03 ：SID 27 01+ SID 27 02
     * 0x07 ：SID 27 01+ SID 27 02+31 01
     * @param timesOutMs
     * @return -3 when the network is not connected
     */
    public static int SendRecv(int indexNo, int sendRecvType,int timesOutMs)
    {
        LLog.d(TAG, "CVehAutoAuth SendRecv id: " + indexNo+",sendRecvType: " + sendRecvType+",timesOutMs: " + timesOutMs);

        // Checked first. With no network, -3 is returned before the bean is touched or lock() is
        // entered.
        if (!NetworkUtil.isConnected(Dorritro.getApp())) {
            return -3;       // 网络异常
        }


        VehAutoAuthBean vehAutoAuthBean = VehAutoAuthController.getInstance().getById(indexNo);
        if (null != vehAutoAuthBean) {
            // Earlier results are blanked, so the getters read empty strings until a new answer is
            // stored, never values from the last call.
            vehAutoAuthBean.responseCode = "";
            vehAutoAuthBean.responseMsg = "";
            vehAutoAuthBean.responseChallenge = "";
            vehAutoAuthBean.sendRecvType = sendRecvType;
            vehAutoAuthBean.timesOutMs = timesOutMs;

            Diagnose.getInstance().sendVehAutoAuth(vehAutoAuthBean);
        } else {
            LLog.d(TAG, "CVehAutoAuth GetEcuChallenge id: " + indexNo + ",bean == null");
        }

        // Unlike the other paths in this package, clearLock() runs before lock(). The wait still
        // happens when no bean exists for indexNo.
        clearLock();
        lock();
        LLog.d(TAG, "CVehAutoAuth SendRecv return id:" + indexNo + ",cmd: " + cmd);
        return cmd;
    }


    /**
     * 创建对象
     */
    public static void Construct(int indexNo) {
        LLog.e(TAG, "CVehAutoAuth Construct >>> 创建对象 index: " + indexNo);
        VehAutoAuthController.getInstance().setupById(indexNo);
    }

    /**
     * 销毁该对象
     */
    public static void Destruct(int indexNo) {
        LLog.e(TAG, "CVehAutoAuth Destruct >>> 销毁该对象 index: " + indexNo);
        VehAutoAuthController.getInstance().clearById(indexNo);
    }
}
