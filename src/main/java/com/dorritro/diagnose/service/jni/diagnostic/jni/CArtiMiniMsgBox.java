/*
 * Static entry points for a message box addressed by id, following the same pattern as the list
 * and input-box classes. InitMsgBox and the setters log their arguments and forward title,
 * content, buttons, alignment and the busy flag to the MiniMsgBoxController singleton. Show sends
 * the stored MiniMsgBoxBean to Diagnose, waits in the inherited lock() and returns the inherited
 * cmd as it reads afterwards. Construct and Destruct ask the controller to create and clear the
 * state for an id.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MiniMsgBoxController;

public class CArtiMiniMsgBox extends BaseArti {


    /**
     * Passes title, content, button type and alignment to the controller in one call, and returns
     * true without checking any outcome.
     */
    public static boolean InitMsgBox(int uid, String strTitle, String strContent, int type, int align) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  InitMsgBox  id:" + uid + "   title:" + strTitle + "   content: " + strContent + "   btnType:" + type + "   align: " + align);
        MiniMsgBoxController.getInstance().setInit(uid,strTitle,strContent,type,align);

        return true;
    }

    public static void SetTitle(int id, String str) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  InitMsgBox  id:" + id + "   strTitle:" + str);
        MiniMsgBoxController.getInstance().setTitle(id, str);
    }

    public static void SetContent(int id, String str) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  SetContent  id:" + id + "   strContent:" + str);
        MiniMsgBoxController.getInstance().setContent(id, str);
    }

    /**
     * Returns the id the controller allocates for the new button, the value SetButtonStatus takes
     * as uButtonId.
     */
    public static int AddButton(int id, String str) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  AddButton  id:" + id + "   strButtonText:" + str);
        int uButtonId = MiniMsgBoxController.getInstance().addButton(id, str);
        return uButtonId;
    }

    public static void SetButtonType(int id, int uButtonType) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  SetButtonType  id:" + id + "   SetButtonType:" + uButtonType);
        MiniMsgBoxController.getInstance().setButtonType(id, uButtonType);
    }

    public static void SetButtonStatus(int id, int uButtonId, int uStatus) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  SetButtonStatus  id:" + id + "   uIndex:" + uButtonId + ",uStatus:" + uStatus);
        MiniMsgBoxController.getInstance().setButtonStatus(id, uButtonId, uStatus);
    }

    public static void SetButtonText(int id, int uIndex, String strButtonText) {

        LLog.e("lenkor_app", "CArtiMiniMsgBox  SetButtonText  id:" + id + "   uIndex:" + uIndex + ",strButtonText:" + strButtonText);
        MiniMsgBoxController.getInstance().setButtonText(id, uIndex, strButtonText);
    }

    public static void SetAlignType(int id, int uAlignType) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  SetAlignType  id:" + id + "   uAlignType:" + uAlignType);
        MiniMsgBoxController.getInstance().setAlignType(id, uAlignType);
    }

    public static void SetBusyVisible(int id, boolean bIsVisible) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  SetBusyVisible  id:" + id + "   bIsVisible:" + bIsVisible);
        MiniMsgBoxController.getInstance().setBusyVisible(id, bIsVisible);
    }

    void SetSingleCheckBoxText(String[] vectorCheckBoxText) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  SetSingleCheckBoxText");

    }

    String GetSingleCheckBoxText() {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  GetSingleCheckBoxText");
        return "";
    }

    /**
     * An unknown id is only logged: nothing is sent, but the call still waits in lock() and
     * returns cmd.
     */
    public static int Show(int id) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox  Show");
        MiniMsgBoxBean bean = MiniMsgBoxController.getInstance().getById(id);
        if (bean == null) {
            LLog.e("lenkor_app", "CArtiMiniMsgBox show Bean is null ");
        } else {
            Diagnose.getInstance();
            Diagnose.sendMiniMsgBoxBeanUI(bean);
            // Clearing actions after the send means flags set for this Show are not sent again
            // with the next one.
            bean.actions.clear();
        }
        LLog.e("lenkor_app", "CArtiMiniMsgBox SHOW: " + id + "  等待返回值。。。");
        lock();
        LLog.e("lenkor_app", "CArtiMiniMsgBox SHOW: " + id + " 返回值: " + cmd);
        return cmd;
    }


    /**
     * Asks the controller to set up the entry that later calls look up by this same number as
     * their id.
     */
    public static void Construct(int index) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox Construct >>> 创建对象 index: " + index);
        MiniMsgBoxController.getInstance().setupById(index);
    }

    /**
     * Asks the controller to clear the entry Construct set up for this index.
     */
    public static void Destruct(int index) {
        LLog.e("lenkor_app", "CArtiMiniMsgBox Destruct >>> 销毁该对象 index: " + index);
        MiniMsgBoxController.getInstance().clearById(index);
    }
}
