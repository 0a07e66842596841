/*
 * Static entry points for an input box addressed by id. Setup calls log and forward title, tips,
 * default value, mask and button texts to the MiniInputController singleton. GetOneInputBox reads
 * a string back from that controller. Show sends the stored MiniInputBean to Diagnose, waits in
 * the inherited lock() and returns cmd. Construct and Destruct ask the controller to create and
 * clear the state for an id.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MiniInputController;

public class CArtiMiniInput extends BaseArti {


    /**
     * Returns true whatever the controller does.
     */
    public static boolean InitOneInputBox(int id, String strTitle, String strTitle1, String strTips, String strDefault) {
        LLog.e(TAG, "CArtiMiniInput InitOneInputBox id: " + id + ", strTitle: " + strTitle + ", strTitle: " + strTitle1 + ", strTips: " + strTips + ", strDefault: " + strDefault);
        MiniInputController.getInstance().InitOneInputBox(id, strTitle, strTitle1, strTips, strDefault);
        return true;
    }

    public static int SetInputBoxMask(int id, String strMask) {
        LLog.e(TAG, "CArtiMiniInput SetInputBoxMask id: " + id + ", strMask: " + strMask);
        MiniInputController.getInstance().SetInputBoxMask(id, strMask);
        return 0;
    }

    public static int SetInputBoxInnerTips(int id, String strInnerTips) {
        LLog.e(TAG, "CArtiMiniInput SetInputBoxInnerTips id: " + id + ", strInnerTips: " + strInnerTips);
        MiniInputController.getInstance().SetInputBoxInnerTips(id, strInnerTips);
        return 0;
    }

    /**
     * Does not call lock(). It returns whatever string the controller holds for this id at the
     * moment of the call.
     */
    public static String GetOneInputBox(int id) {
        String ret = MiniInputController.getInstance().GetOneInputBox(id);
        LLog.e(TAG, "CArtiMiniInput GetOneInputBox id: " + id + ", return: " + ret);
        return ret;
    }

    public static int SetButtonText(int id, String strOkText, String strCancelText) {
        LLog.e(TAG, "CArtiMiniInput SetButtonText id: " + id + ", strOkText: " + strOkText + ", strCancelText: " + strCancelText);
        MiniInputController.getInstance().SetButtonText(id, strOkText, strCancelText);
        return 0;
    }

    /**
     * Unlike CArtiList.Show, an unknown id does not return early. It is only logged, nothing is
     * sent, and the method still waits in lock() before returning cmd.
     */
    public static int Show(int id) {
        LLog.e(TAG, "CArtiMiniInput Show id: " + id);
        MiniInputBean bean = MiniInputController.getInstance().getById(id);
        if (bean == null) {
            LLog.e(TAG, "CArtiMiniInput  show Bean is null ");
        } else {
            Diagnose.sendMinInputUI(bean);
            // Empties the actions map after sending, so its flags go with this Show only.
            bean.actions.clear();
        }
        LLog.e(TAG, "CArtiMiniInput  show id: " + id + "  等待返回值。。。");
        lock();
        LLog.e(TAG, "CArtiMiniInput  show id: " + id + " 返回值: " + cmd);
        return cmd;
    }


    /**
     * Asks the controller to set up the entry the other methods look up by this same number.
     */
    public static void Construct(int index) {
        LLog.e(TAG, "CArtiMiniInput Construct >>> 创建对象 id: " + index);
        MiniInputController.getInstance().setupById(index);
    }

    /**
     * Asks the controller to clear the entry Construct set up for this index.
     */
    public static void Destruct(int index) {
        LLog.e(TAG, "CArtiMiniInput Destruct >>> 销毁该对象 id: " + index);
        MiniInputController.getInstance().clearById(index);
    }
}
