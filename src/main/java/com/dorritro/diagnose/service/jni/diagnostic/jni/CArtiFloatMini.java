/*
 * Static entry points drive floating windows by id through the FloatMiniController singleton. Most
 * calls let the controller build or update a FloatMiniBean and push it to the UI with
 * Diagnose.sendFloatMini when it is non-null. They then call the inherited lock() and return the
 * inherited cmd, so the result is whatever cmd holds once lock() returns.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.FloatMiniController;

public class CArtiFloatMini extends BaseArti {

    public static int NewInstance(int mFloatType) {
        LLog.d(TAG, "CArtiFloatMini NewInstance type：" + mFloatType);
        // Returns the controller's value directly, without sending anything to the UI or calling
        // lock().
        return FloatMiniController.getInstance().newInstance(mFloatType);
    }

    public static int DeleteInstance(int floatID) {
        LLog.d(TAG, "CArtiFloatMini DeleteInstance id:" + floatID);
        // The controller returns the bean to send before the id is cleared below; a null bean
        // means nothing is sent, but lock() is still reached.
        FloatMiniBean bean = FloatMiniController.getInstance().delete(floatID);
        if (null == bean) {
            LLog.d(TAG, "CArtiFloatMini display bean is null");
        } else {
            Diagnose.getInstance();
            Diagnose.sendFloatMini(bean);
            // Reset only after the bean has been sent, so the UI receives it with its delete flag
            // as the controller set it.
            bean.delete = false;
        }
        // Cleared after sending, so the bean reaches the UI before the controller drops this id.
        FloatMiniController.getInstance().clearById(floatID);
        LLog.d("lenkor_app", "CArtiFloatMini DeleteInstance SHOW: " + floatID + "  等待返回值。。。");
        CArtiFloatMini.lock();
        LLog.d("lenkor_app", "CArtiFloatMini DeleteInstance SHOW: " + floatID + " 返回值: " + cmd);
        return cmd;
    }

    public static int SetCombinedEnable(int bEnable) {
        LLog.e(TAG, "CArtiFloatMini SetCombinedEnable Enable: " + bEnable);
        FloatMiniBean bean = FloatMiniController.getInstance().SetCombinedEnable(bEnable);
        if (null == bean) {
            LLog.e(TAG, "CArtiFloatMini SetCombinedEnable bean is null");
        } else {
            Diagnose.getInstance();
            Diagnose.sendFloatMini(bean);
        }
        // lock() runs even when no bean was sent; cmd is logged, but the method always returns 0.
        CArtiFloatMini.lock();
        LLog.e("lenkor_app", "CArtiFloatMini SetCombinedEnable 返回值: " + cmd);
        return 0;
    }

    public static int SetSideBarTitle(String strTitle) {
        LLog.e(TAG, "CArtiFloatMini SetSideBarTitle strTitle: " + strTitle);
        // Only stores the title in the controller: nothing is sent and lock() is not called.
        FloatMiniController.getInstance().SetSideBarTitle(strTitle);
        return 0;
    }

    public static int Display(int floatID, String strContent) {
        LLog.d(TAG, "CArtiFloatMini Display id:" + floatID + ",str:" + strContent);
        FloatMiniBean bean = FloatMiniController.getInstance().display(floatID, strContent);
        if (null == bean) {
            LLog.d(TAG, "CArtiFloatMini display bean is null");
        } else {
            Diagnose.getInstance();
            Diagnose.sendFloatMini(bean);
        }
        LLog.d("lenkor_app", "CArtiFloatMini Display SHOW: " + floatID + "  等待返回值。。。");
        CArtiFloatMini.lock();
        LLog.d("lenkor_app", "CArtiFloatMini Display SHOW: " + floatID + " 返回值: " + cmd);
        return cmd;
    }

    /**
     * Timed variant: the controller builds the bean from TimerValueS together with strName and
     * strFullName.
     */
    public static int Display(int floatID, int TimerValueS, String strName, String strFullName) {
        LLog.e(TAG, "CArtiFloatMini Display FloatID: " + floatID + ", TimerValueS: " + TimerValueS + ", strName: " + strName + ", strFullName: " + strFullName);
        FloatMiniBean bean = FloatMiniController.getInstance().display(floatID, TimerValueS, strName, strFullName);
        if (null == bean) {
            LLog.e(TAG, "CArtiFloatMini Display bean is null");
        } else {
            Diagnose.getInstance();
            Diagnose.sendFloatMini(bean);
        }
        LLog.e("lenkor_app", "CArtiFloatMini Display and time: " + floatID + "  等待返回值。。。");
        CArtiFloatMini.lock();
        LLog.e("lenkor_app", "CArtiFloatMini Display and time: " + floatID + " 返回值: " + cmd);
        return cmd;
    }

    public static int Hidden(int floatID) {
        LLog.d(TAG, "CArtiFloatMini Hidden id:" + floatID);
        FloatMiniBean bean = FloatMiniController.getInstance().hidden(floatID);
        // A null bean skips the UI update, yet the call still goes through lock() and returns cmd.
        if (null == bean) {
            LLog.d(TAG, "CArtiFloatMini display bean is null");
        } else {
            Diagnose.getInstance();
            Diagnose.sendFloatMini(bean);
        }
        LLog.d("lenkor_app", "CArtiFloatMini Hidden SHOW: " + floatID + "  等待返回值。。。");
        CArtiFloatMini.lock();
        LLog.d("lenkor_app", "CArtiFloatMini Hidden SHOW: " + floatID + " 返回值: " + cmd);
        return cmd;
    }
}
