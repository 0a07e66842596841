/*
 * Static entry points, keyed by an integer index, that set up a wheel-brow height input screen
 * through the WheelBrowController singleton: tips and their position, and default values, warnings
 * and read-back values for each calibration item. Construct sets up the entry for an index and
 * Destruct clears it. Show fetches the WheelBrowBean, passes it to Diagnose for display and
 * empties its actions list. It then waits in the inherited lock() and returns the inherited cmd.
 * The two enums map names to numeric codes, but the methods take and pass plain ints.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.WheelBrowController;

public class CArtiWheelBrow extends BaseArti {


    /**
     * Tip positions numbered 0 to 3, read through getCode().
     */
    public enum eTipsPosType {
        TIPS_IS_TOP(0),
        TIPS_IS_LEFT(1),
        TIPS_IS_BOTTOM(2),
        TIPS_IS_RIGHT(3),
        ;
        private int code;
        eTipsPosType(int code) {
            this.code = code;
        }
        public int getCode() {
            return code;
        }
    }

    public enum eAdasCaliData {
        ACD_CAL_WHEEL_BROW_HEIGHT_LF(0),
        ACD_CAL_WHEEL_BROW_HEIGHT_RF(1),
        ACD_CAL_WHEEL_BROW_HEIGHT_LR(2),
        /**
         * 3+1 evaluates to 4, so the four wheel heights use codes 0, 1, 2 and 4, and no constant
         * here has code 3.
         */
        ACD_CAL_WHEEL_BROW_HEIGHT_RR(3+1),
        /**
         * 0x10 is 16, which sets the fuel level apart from the wheel-height codes.
         */
        ACD_CAL_FUEL_LEVEL(0x10),
        ;
        private int code;
        eAdasCaliData(int code) {
            this.code = code;
        }
        public int getCode() {
            return code;
        }
    }


    /**
     * 车辆轮眉高度参数：初始化提示
     */
    public static void InitTips(int indexNo,String strTips, int eTipsPosType) {
        LLog.e(TAG,"CArtiWheelBrow InitTips >>> strTips: " + strTips +", eTipsPosType:" + eTipsPosType);
        // The position arrives as a raw int, not as an eTipsPosType, and is forwarded without a
        // range check.
        WheelBrowController.getInstance().initTips(indexNo,strTips, eTipsPosType);
    }

    /**
     * 车辆轮眉高度参数：设置默认输入值
     */
    public static void SetInputDefault(int indexNo, int eAcdType, int uValue) {
        LLog.e(TAG,"CArtiWheelBrow SetInputDefault >>> eAcdType: " + eAcdType +", uValue: " + uValue);
        // eAcdType picks the calibration item as a plain int code, for example 16 for
        // ACD_CAL_FUEL_LEVEL.
        WheelBrowController.getInstance().setInputDefault(indexNo,eAcdType,uValue);
    }

    /**
     * 车辆轮眉高度参数：获取输入值
     */
    public static int GetInputValue(int indexNo, int eAcdType) {
        // The value comes from the controller's state for this index; it is logged and then
        // returned unchanged.
        int value = WheelBrowController.getInstance().getInputValue(indexNo,eAcdType);
        LLog.e(TAG,"CArtiWheelBrow GetInputValue >>> eAcdType: " + eAcdType +", return: " + value);
        return value;
    }

    public static void SetWarningTips(int indexNo, String strTips) {

    }

    /**
     * 车辆轮眉高度参数：设置输入警告
     */
    public static void SetInputWarning(int indexNo, int eAcdType) {
        LLog.e(TAG,"CArtiWheelBrow SetInputWarning >>> eAcdType: " + eAcdType);
        WheelBrowController.getInstance().setInputWarning(indexNo,eAcdType);
    }


    /**
     * 显示，阻塞直到界面返回结果
     */
    public static int Show(int indexNo) {
        LLog.e(TAG,"CArtiWheelBrow Show: " + indexNo);

        WheelBrowBean wheelBrowBean = WheelBrowController.getInstance().getById(indexNo);
        if (null == wheelBrowBean) {
            LLog.e(TAG,"CArtiWheelBrow  show Bean is null ");
        } else {
            Diagnose.sendWheelBrowUI(wheelBrowBean);
            // The actions list is emptied right after the send, so actions recorded before this
            // Show do not carry into the next one.
            wheelBrowBean.actions.clear();
        }

        LLog.e(TAG,"CArtiWheelBrow  show: " + indexNo + "  等待返回值。。。");

        // lock() runs even when the bean was missing, so the caller always waits before it reads
        // cmd.
        lock();

        LLog.e(TAG,"CArtiWheelBrow  show: " + indexNo + " 返回值: " + cmd);

        return cmd;
    }

    /**
     * 创建对象
     */
    public static void Construct(int indexNo) {
        LLog.e(TAG,"CArtiWheelBrow Construct >>> 创建对象 index: " + indexNo);
        WheelBrowController.getInstance().setupById(indexNo);
    }

    /**
     * 销毁该对象
     */
    public static void Destruct(int indexNo) {
        LLog.e(TAG,"CArtiWheelBrow Destruct >>> 销毁该对象 index: " + indexNo);
        WheelBrowController.getInstance().clearById(indexNo);
    }
}
