/*
 * Bridges native diagnostic calls to the app UI. Each arti* method copies its arguments into a
 * bean and hands it to a Diagnose.send*UI call. It then blocks in the inherited lock() until
 * released and returns the static cmd as the user's answer. Because cmd is read only after lock()
 * returns, whatever releases the lock has to set cmd before doing so. Construct, Destruct and Init
 * only log, and Version returns a fixed string.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;

public class StdShow extends BaseArti{
    /**
     * Reply slot read by the show methods after lock() returns; artiShowMsgToast returns 0
     * instead. This static declaration hides any cmd inherited from BaseArti, so writing
     * BaseArti.cmd elsewhere does not change this field.
     */
    public  static int cmd;
    /**
     * Progress-bar display modes; getCode gives 0 for hidden running and 1 for hidden reading.
     */
    public enum eProgressBarShowType
    {
        PBST_FUNC_HIDDEN_RUNNING(0),//功能执行中，隐藏界面
        PBST_FUNC_HIDDEN_READING(1); //[功能执行中，读取数据[如系统扫描] 0x01]
        private  final  int code;
        eProgressBarShowType(int i) {
            this.code = i;
        }
        public int getCode() {
            return code;
        }
    }
    /**
     * Message-box kinds with int codes 0 to 2, read through getCode.
     */
    public enum eMsgBoxType
    {
        MBT_ERROR_DEFAULT(0),//默认类型：错误
        MBT_ERROR_ENTER_SYS_COMM(1), //进入系统失败
        MBT_ERROR_EXEC_FUNC_COMM(2); //界面提示，用于执行功能时，通讯异常
        private int code;

        eMsgBoxType(int i) {
            this.code = i;
        }

        public int getCode() {
            return code;
        }
    }
    /**
     * Only logs the index; no state is kept per index.
     */
    public static void Construct( int uIndex){
        LLog.e(TAG,"STD SHOW Construct >>> 创建对象 index: "+uIndex);
    }
    public static void Destruct( int uIndex){

        LLog.e(TAG,"STD SHOW Destruct >>> 销毁对象 index: "+uIndex);
    }
    public static void Init(){
        LLog.e(TAG,"STD SHOW Init");
    }
    public static String Version(){
        return "StdShow v1.0";
    }

    /**
     * Shows a standard message box and waits for the reply. The content must not be null, because
     * replaceAll is called on it.
     */
    public static int artiShowMsgBox(final String strTitle, final String strContent, int uButton, int uAlignType, int uCountDown){
        LLog.w(TAG, "ArtiShowMsgBox title: " + strTitle+",content: "+strContent+",BtnType: "+uButton+",alignType: "+uAlignType+",timer: "+uCountDown);
        StdMsgBoxBean bean = new StdMsgBoxBean();
        bean.title = strTitle;
        // The regex matches the two-character sequence backslash then r, not a real carriage
        // return, so content typed as a, backslash, r, b becomes ab.
        bean.content = strContent.replaceAll("\\\\r","");
        bean.buttonType = uButton;
        bean.alignType = uAlignType;
        bean.timer = uCountDown;
        Diagnose.sendStdMsgBoxUI(bean);
        LLog.w(TAG,"ArtiShowMsgBox 锁定，等待解锁。。。");
        // Blocks here until the UI side releases the lock; cmd is read only afterwards, so it
        // holds the reply for this box.
        lock();
        LLog.w(TAG,"ArtiShowMsgBox 解除锁定... , return: "+cmd);
        return cmd;
    }

    /**
     * Same wait-and-return flow as artiShowMsgBox, but with a mini-box bean, no countdown, and the
     * content passed through without cleaning.
     */
    public static int artiShowMiniMsgBox(final String strTitle, final String strContent, int BtnType, int alignType){
        LLog.e(TAG,"artiShowMiniMsgBox  InitMsgBox :   title:"+strTitle+"   content: "+strContent+"   btnType:"+BtnType+"   align: "+alignType);
        MiniMsgBoxBean bean = new MiniMsgBoxBean();
        bean.title = strTitle;
        bean.content = strContent;
        bean.buttonType = BtnType;
        bean.alignType  = alignType;
        Diagnose.sendStdMiniMsgBoxUI(bean);
        LLog.w(TAG,"ArtiShowMiniMsgBox 锁定，等待解锁。。。");
        lock();
        LLog.w(TAG,"ArtiShowMiniMsgBox 解除锁定... , return: "+cmd);
        return cmd;
    }

    /**
     * Shows a special FCA screen of the given type. Two early exits skip the UI and never lock.
     */
    public static int artiShowSpecial(int type){
        LLog.e("bcf", "artiShowSpecial uType :"+type);
        // When the TOPVCI_PRO product code equals 2, the method returns Constant.back() at once,
        // whatever the type.
        if(2 == CArtiGlobal.eProductName.PD_NAME_TOPVCI_PRO.getCode()){
            LLog.d(TAG,"artiShowSpecial 为PD_NAME_TOPVCI_PRO 返回 -1");
            return Constant.back();
        }else  if(type ==3){
            // Type 3 goes on only if bit 0x10 of network_function_support is set: 0x30 passes,
            // while 0x20 returns -17 without showing anything.
            if(( CVehAutoAuth.network_function_support & 0x10) !=0)
            {
            }else{
                return -17;
            }
        }

        FcaBean bean = new FcaBean();
        bean.uType = type;
        Diagnose.sendFcaUI(bean);
        LLog.w("lenkor_app","artiShowSpecial 锁定，等待解锁。。。");
        lock();
        LLog.w("lenkor_app","artiShowSpecial 解除锁定..."+cmd);
        return cmd;
    }


    /**
     * Shows an actuation-test box that carries the test type and rpm. Alignment is fixed to 1
     * whatever the caller wants, and the content is cleaned as in artiShowMsgBox.
     */
    public static int artiMsgBoxActTest(final String strTitle, final String strContent, int uButton,int uTestType, int uRpm, int uCountDown) {
        LLog.e(TAG, "StdShow artiMsgBoxActTest strTitle: " + strTitle + ", strContent: " + strContent+ ", uButton: " + uButton + ", uTestType: " + uTestType + ", uRpm: " + uRpm + ", uCountDown: " + uCountDown+", cmd:"+cmd);
        LLog.e(TAG, "StdShow artiMsgBoxActTest cmd: " + cmd);
        StdMsgBoxBean bean = new StdMsgBoxBean();
        bean.title = strTitle;
        bean.content = strContent.replaceAll("\\\\r","");
        bean.buttonType = uButton;
        bean.timer = uCountDown;
        bean.uTestType = uTestType;
        bean.alignType = 1;
        bean.uRpm = uRpm;
        Diagnose.sendStdMsgBoxUI(bean);
        LLog.w(TAG,"artiMsgBoxActTest 锁定，等待解锁。。。");
        lock();
        LLog.w(TAG,"artiMsgBoxActTest 解除锁定... , return: "+cmd);
        return cmd;
    }

    public static int artiShowTypeMsgBox(int uTestType, final String strTitle, final String strContent, int uButton, int uAlignType) {
        LLog.e(TAG, "StdShow artiShowMsgBox (TopVci) uType: " + uTestType + ", strTitle: " + strTitle + ", strContent: " + strContent + ", uButton: " + uButton + ", uAlignType: " + uAlignType+", cmd:"+cmd);
        StdMsgBoxBean bean = new StdMsgBoxBean();
        bean.title = strTitle;
        bean.content = strContent.replaceAll("\\\\r","");
        bean.buttonType = uButton;
        bean.alignType = uAlignType;
        //类型1按类型2显示
        if(uTestType ==1){
            bean.uTestType = 2;
        }else{
            bean.uTestType = uTestType;
        }
        Diagnose.sendStdMsgBoxUI(bean);
        LLog.w(TAG,"artiShowTypeMsgBox (TopVci) 锁定，等待解锁。。。");
        lock();
        LLog.w(TAG,"artiShowTypeMsgBox (TopVci) 解除锁定... , return: "+cmd);
        return cmd;
    }

    //ADAS步骤显示接口
    public static int artiShowAdasStep(int stepCmd){
        LLog.e(TAG,"artiShowAdasStep  step:"+stepCmd);
        StdMsgBoxBean bean = new StdMsgBoxBean();
        bean.adas_step = stepCmd;
        Diagnose.sendStdMsgBoxUI(bean);
        LLog.w(TAG,"artiShowAdasStep 锁定，等待解锁。。。");
        lock();
        LLog.w(TAG,"artiShowAdasStep 解除锁定... , return: "+cmd);
        return cmd;
    }


    /**
     * Adds the report items to the bean in array order; a null or empty array adds nothing. The
     * log line serialises the items with Gson before anything is sent.
     */
    public static int artiShowMsgBoxDs(int type, String strSysName, stDsReportItem[] items) {
        LLog.w(TAG,"ArtiShowMsgBoxDs type: "+type+",strName: "+strSysName+",items: "+ GsonUtils.toJson(items));
        StdMsgBoxDsBean bean = new StdMsgBoxDsBean();
        bean.type = type;
        bean.strSysName = strSysName;
        if(items!=null && items.length>0)
        {
            for(int i=0;i<items.length;i++)
            {
                bean.items.add(items[i]);
            }
        }
        Diagnose.sendStdMsgBoxDsUI(bean);
        LLog.w(TAG,"artiShowMsgBoxDs 锁定，等待解锁。。。");
        lock();
        LLog.w(TAG,"artiShowMsgBoxDs 解除锁定... , return: "+cmd);
        return cmd;
    }

    /**
     * Same pattern as artiShowMsgBoxDs, with the items added to the bean's groups list in order.
     */
    public static int artiShowMsgGroup(int type, final String title, stMsgItem[] items){
        LLog.e(TAG,"artiShowMsgGroup  type:"+type+",title:"+title+",items:"+ GsonUtils.toJson(items));
        StdMsgBoxGroupBean bean = new StdMsgBoxGroupBean();
        bean.title = title;
        bean.type = type;
        if(items!=null && items.length>0)
        {
            for(int i=0;i<items.length;i++)
            {
                bean.groups.add(items[i]);
            }
        }
        Diagnose.sendStdMsgBoxGroupUI(bean);
        LLog.w(TAG,"artiShowMsgGroup 锁定，等待解锁。。。");
        lock();
        LLog.w(TAG,"artiShowMsgGroup 解除锁定... , return: "+cmd);
        return cmd;
    }

    /**
     * The progress values are passed as given, so a pair such as 120 of 100 reaches the UI
     * unchanged.
     */
    public static int artiShowProgressBar(int uType, int CurPercent, int TotalPercent, final String strTitle,final String strContent, final String strTips) {
        LLog.e(TAG,"artiShowProgressBar uType :"+uType+",CurPercent: "+CurPercent+",TotalPercent: "+TotalPercent
                +",strTitle:"+strTitle
                +",strContent: "+strContent+",strTips: "+strTips
        );
        StdMsgBoxPbBean bean = new StdMsgBoxPbBean();
        bean.type = uType;
        bean.curPercent = CurPercent;
        bean.totalPercent = TotalPercent;
        bean.title = strTitle;
        bean.content = strContent;
        bean.tips = strTips;
        Diagnose.sendStdMsgBoxPbUI(bean);
        LLog.w(TAG,"artiShowProgressBar 锁定，等待解锁。。。");
        lock();
        LLog.w(TAG,"artiShowProgressBar 解除锁定... , return: "+cmd);
        return cmd;
    }

    /**
     * Shows a toast and still waits in lock(), but returns 0 whatever cmd holds; cmd is only
     * logged.
     */
    public static int artiShowMsgToast(final String strContent, int DurationS, short uAlignType) {
        LLog.e(TAG, "artiShowMsgToast strContent: " + strContent + ", DurationS: " + DurationS+", uAlignType: "+uAlignType);

        DiagnoseToastBean bean = new DiagnoseToastBean();
        bean.strContent = strContent;
        bean.durationS = DurationS;
        bean.uAlignType = uAlignType;

        Diagnose.sendToastUI(bean);
        lock();
        LLog.w(TAG, "artiShowMsgToast 解除锁定... , return: " + cmd);

        return 0;
    }
}
