/*
 * Static entry points that drive a message box identified by an integer id, forwarding each
 * setting to the MsgBoxControler singleton, which keeps per-id state between calls. Construct(id)
 * sets up that state and Destruct(id) clears it, and the setters and Show for an id act on the
 * controller's entry for that id. Show and GetButtonText send a bean to the UI through Diagnose,
 * call the inherited lock(), and return a shared static value (cmd or buttonText) read after
 * lock() returns. Each method writes its arguments to the log before acting.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MsgBoxControler;

public class CArtiMsgBox extends  BaseArti{

    public static boolean InitMsgBox( int id, String title, String content, int btnType, int align, int time){
        LLog.e(TAG, "CArtiMsgBox  InitMsgBox" + "  id=" + id + "   title:" + title + "   content: " + content + "   btnType:" + btnType + "   align: " + align+"  time: "+time);
        // All six arguments are handed to the controller as given, and the method returns true
        // without checking anything.
        MsgBoxControler.getInstance().setInit(id, title, content, btnType, align,time);
        return  true;
    }
    public static void SetTitle(int id, String strTitle){
        LLog.e(TAG, "CArtiMsgBox  SetTitle"+" id="+id+"," + strTitle);
        MsgBoxControler.getInstance().setTitle(id,strTitle);
    }
    public static void SetContent(int id, String strContent){
        LLog.e(TAG, "MsgBox SetContent:" + "id=" + id + "    strContent:" + strContent);
        MsgBoxControler.getInstance().setContent(id,strContent);
    }
    public static void AddButton(int id, String strButtonText){
        LLog.e(TAG, "MsgBox AddButton:" + "id=" + id + "," + strButtonText);
        MsgBoxControler.getInstance().addButton(id,strButtonText);
    }
    public static int AddButtonEx(int id, String strButtonText){
        LLog.e(TAG, "MsgBox AddButtonEx:" + "id=" + id + "," + strButtonText);
        // Unlike AddButton, this passes the controller's int result back to the caller instead of
        // discarding it.
        return MsgBoxControler.getInstance().addButton(id,strButtonText);
    }
    public static boolean DelButton(int id, int uIndex){
        LLog.e(TAG, "MsgBox DelButton: id=" + id + "," + uIndex);
        // true is returned whether or not uIndex names an existing button.
        MsgBoxControler.getInstance().delButton(id,uIndex);
        return  true;
    }
    public static void SetButtonType(int id, int btnType ){
        LLog.e(TAG, "MsgBox SetButtonType: id=" + id + "," + btnType);
        MsgBoxControler.getInstance().setButtonType(id,btnType);
    }
    public static void SetButtonStatus(int id, int uIndex, int uStatus){
        LLog.e(TAG, "MsgBox SetButtonStatus" + "  id=" + id + "," + uIndex + "  uStatus: " + uStatus);
        MsgBoxControler.getInstance().setButtonStatus(id,uIndex,uStatus);
    }
    public static void SetButtonText(int id, int uIndex, String strButtonText){
        LLog.e(TAG, "MsgBox SetButtonText" + "  id=" + id + "," + uIndex + "   strButtonText: " + strButtonText);
        MsgBoxControler.getInstance().setButtonText(id,uIndex,strButtonText);
    }
    public static void SetAlignType(int id, int align){
        LLog.e(TAG, "MsgBox SetAlignType: id=" + id + "," + align);
        MsgBoxControler.getInstance().setAlignType(id,align);
    }
    public static void SetTimer(int id, int nSecond ){
        LLog.e(TAG, "MsgBox SetTimer: id=" + id + "," + nSecond);
        MsgBoxControler.getInstance().setTimer(id,nSecond);
    }
    public static void SetBusyVisible(int id, boolean bVisible ){
        LLog.e(TAG, "MsgBox SetBusyVisible: id=" + id + "," + bVisible);
        MsgBoxControler.getInstance().setBusyVisible(id,bVisible);
    }
    public static void SetProcessBarVisible(int id, boolean bVisible ){
        LLog.e(TAG, "MsgBox SetProcessBarVisible: id=" + id + "," + bVisible);
        MsgBoxControler.getInstance().setProcessBarVisible(id,bVisible);
    }
    public static void SetProgressBarPercent(int id, int uIndex, int uPercent){
        LLog.e(TAG, "MsgBox SetProgressBarPercent: id=" + id + ","+uIndex+"," + uPercent);
        MsgBoxControler.getInstance().setProgressBarPercent(id,uIndex,uPercent);
    }



    /**
     * Static and shared by every message box: GetButtonText returns whatever this holds once
     * lock() returns, so if nothing writes it meanwhile the caller gets the previous call's text,
     * or "" on the first call.
     */
    public static String buttonText = "";
    public static String GetButtonText(int id, int uIndex){
        LLog.e(TAG, "MsgBox GetButtonText: id=" + id + "," + uIndex);
        // A fresh bean, not the stored one from the controller, so the request carries only the
        // id, the GetButtonText action flag and the button index in getButtonText, without
        // resending the box's other settings.
        MsgBoxBean bean = new MsgBoxBean();
        bean.id = id;
        bean.action = "GetButtonText";
        bean.actions.put("GetButtonText", true);
        bean.getButtonText = uIndex;
        Diagnose.sendMsgBoxBeanUI(bean);
        bean.actions.clear();
        lock();
        LLog.e(TAG, "GetButtonText return text:"+buttonText);
        return buttonText;
    }

    public static int Show(int id){
        LLog.e(TAG, "MsgBox Show: " + id);

        MsgBoxBean bean = MsgBoxControler.getInstance().getById(id);
        if(bean == null){
            LLog.e(TAG, "CArtiMsgBox  show Bean is null ");
        }else {
            // Clearing actions after the send leaves the stored bean with an empty actions map, so
            // the next Show for this id starts from no recorded actions.
            Diagnose.sendMsgBoxBeanUI(bean);
            bean.actions.clear();
        }

        LLog.e(TAG, "CArtiMsgBox  show: " + id + "  等待返回值。。。");
        // Runs even when no bean was found and nothing was sent, so the method still returns the
        // current cmd once lock() returns.
        lock();
        LLog.e(TAG, "CArtiMsgBox  show: " + id + " 返回值: " + cmd);
        return cmd;
    }

    public static void Construct(int id){
        LLog.e(TAG, "CArtiMsgBox Construct >>> 创建对象 index: " + id);
        // Creates the controller's per-id entry that Show later looks up with getById.
        MsgBoxControler.getInstance().setupById(id);
    }

    public static void Destruct(int id){
        LLog.e(TAG, "CArtiMsgBox Destruct >>> 销毁该对象 index: " + id);
        MsgBoxControler.getInstance().clearById(id);
    }
}
