/*
 * Tears down a diagnostic session in one call. ArtiDiagExit clears the UI controller singletons,
 * stops native logging, and resets the shared session globals in Constants, BaseArti and
 * CArtiGlobal. It then broadcasts the log paths for upload, deletes the session's working
 * directory and broadcasts a request to stop the service. Both broadcasts go through
 * DiagnoseService.mContext, so that context must already be set.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.content.Intent;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.DiagnoseService;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ActiveControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.EcuInfoControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.FileDialogControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.FloatMiniController;
import com.dorritro.diagnose.service.jni.diagnostic.controler.FreezeControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.InputControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ListControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.LiveDataControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MenuControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MsgBoxControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ReportControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.SystemNewController;
import com.dorritro.diagnose.service.jni.diagnostic.controler.TroubleControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.VehAutoAuthController;
import com.dorritro.diagnose.service.jni.diagnostic.controler.WebControler;
import com.dorritro.framework.FileUtil;

import java.io.File;

public class loader {
    /**
     * strTempPath needs at least two parent levels. Otherwise getParentFile returns null and the
     * delete step throws before the stop broadcast is sent.
     */
    public static void ArtiDiagExit(final String strTempPath){

        ActiveControler.getInstance().clear();
        EcuInfoControler.getInstance().clear();
        FreezeControler.getInstance().clear();
        InputControler.getInstance().clear();
        ListControler.getInstance().clear();
        LiveDataControler.getInstance().clear();
        MenuControler.getInstance().clear();
        MsgBoxControler.getInstance().clear();
        SystemNewController.getInstance().clear();
        TroubleControler.getInstance().clear();
        WebControler.getInstance().clear();
        FileDialogControler.getInstance().clear();
        ReportControler.getInstance().clear();
        VehAutoAuthController.getInstance().clear();
        FloatMiniController.getInstance().removeData();
        String[] arrLogPath;
        // StopLog runs after the controllers are cleared, and its returned paths are kept for the
        // upload broadcast below.
        arrLogPath = com.dorritro.diagnose.service.jni.diagnostic.so.StdComm.StopLog();

        Constants.mVin="";
        Constants.mVehInfo="";
        Constants.mSystem="";
        Constants.DIANOSE_LANGUAGE ="";
        Constants.fcaSn = "";
        Constants.fcaSendName = "";
        Constants.fcaSendPsd = "";
        Constants.fcaSendRegion = 0;
        Constants.wheel_top_left=0f;
        Constants.wheel_top_right=0f;
        Constants.wheel_bottom_left=0f;
        Constants.wheel_bottom_right=0f;
        Constants.fuel_level = 0f;
        Constants.mDiagMainVersion = "";
        // Resets the shared reply to the no-key value and drops queued entries, so a later session
        // does not read a reply left over from this one.
        BaseArti.cmd = Constant.noKey();
        BaseArti.queue.clear();
        CArtiGlobal.isHistoryRecord = false;
        CArtiGlobal.history_record_data = "";
        CArtiGlobal.downType = 0;


        //上传log
        Intent logIntent = new Intent("DIAGNOSE_LOG_UPLOAD");
        logIntent.putExtra("LOG_ARRAY",arrLogPath);
        DiagnoseService.mContext.sendBroadcast(logIntent);
        File f = new File(strTempPath);

        LLog.e("bcf","正常流程退出当前诊断  path: " +f.getParentFile().getParentFile().getPath() ) ;
        // Deletes the grandparent of the temp path: for /a/b/c/d, the folder /a/b is removed with
        // its contents.
        FileUtil.deleteDirectory(f.getParentFile().getParentFile().getPath());

        //退出服务
        DiagnoseService.mContext.sendBroadcast(new Intent("STOP_DIAGNOSE_SERVICE"));
    }

}
