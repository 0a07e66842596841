/*
 * Static entry points that forward fuel-level input dialog calls, keyed by object id, to the
 * FuelLevelController singleton, which holds a bean for each id. Construct creates the entry and
 * Destruct clears it. Tips, the default value and the warning settings are stored before Show, and
 * GetInputValue reads the entered value back. Show sends the bean to the UI, blocks in lock(), and
 * returns BaseArti.cmd.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.FuelLevelController;

public class CArtiFuelLevel extends BaseArti {
    /**
     * 添加提示语句
     */
    public static void InitTips( int id, String strTips, int nPos) {
        LLog.e(TAG, "CArtiFuelLevel InitTips >>> strTips: " + strTips + ", posType:" + nPos );
        FuelLevelController.getInstance().initTips(id, strTips, nPos);
    }

    /**
     * 设置默认值
     */
    public static void SetInputDefault( int id, int uValue) {
        LLog.e(TAG, "CArtiFuelLevel SetInputDefault >>> id: " + id + ", uValue: " + uValue);
        FuelLevelController.getInstance().setInputDefault(id,uValue);
    }

    /**
     * 获取输入值
     */
    public static int GetInputValue( int id) {
        // Reads the value the controller holds for this id; logging happens afterwards so the log
        // records the returned value.
        int returnInt = FuelLevelController.getInstance().getInputValue(id);
        LLog.e(TAG, "CArtiFuelLevel GetInputValue >>> id: " + id + ",return: " + returnInt);
        return returnInt;
    }

    /**
     * 设置该对话是否显示值不规范的提示
     */
    public static void  SetInputWarning( int id, boolean bWarning) {
        LLog.e(TAG, "CArtiFuelLevel SetInputWarning >>> id: " + id + ",bWarning: " + bWarning);
        FuelLevelController.getInstance().setInputWarning(id,bWarning);
    }

    /**
     * 设置值不规范的提示信息
     */
    public static void SetWarningTips( int id, String strTips) {
        LLog.e(TAG, "CArtiFuelLevel SetWarningTips >>> id: " + id + ",strTips: " + strTips);
        FuelLevelController.getInstance().setWarningTips(id,strTips);
    }

    public static int Show ( int id ) {
        LLog.e(TAG, "MsgBox Show: " + id);
        FuelLevelBean bean = FuelLevelController.getInstance().getById(id);
        // A null bean means the id has no entry; the method still waits in lock() and returns cmd.
        if(bean == null){
            LLog.e(TAG, "CArtiFuelLevel  show Bean is null ");
        } else {
            // Unlike the frequency-wave dialog, this sends the bean without first checking
            // BaseArti.cmd for a close.
            Diagnose.sendFuelLevelUI(bean);
            // Clearing the actions right after sending means the next Show of this id starts with
            // an empty list, so earlier actions are not sent again.
            bean.actions.clear();
        }
        LLog.e(TAG, "CArtiFuelLevel  show: " + id + "  等待返回值。。。");
        // The returned value is BaseArti.cmd as it stands after lock() returns.
        lock();
        LLog.e(TAG, "CArtiFuelLevel  show: " + id + " 返回值: " + BaseArti.cmd);
        return BaseArti.cmd;
    }

    public static void Construct(int id) {
        LLog.e(TAG, "CArtiFuelLevel Construct >>> 创建对象 index: " + id);
        FuelLevelController.getInstance().setupById(id);
    }

    public static void Destruct(int id) {
        LLog.e(TAG, "CArtiFuelLevel Destruct >>> 销毁该对象 index: " + id);
        FuelLevelController.getInstance().clearById(id);
    }
}
