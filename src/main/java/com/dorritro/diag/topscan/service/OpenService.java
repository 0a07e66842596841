/*
 * Runs as an IntentService, handling one intent at a time on its worker thread and stopping when
 * the queue is empty. An intent whose action equals this class's simple name makes it start
 * ConnectDiagService with a fixed set of host, product, entry-type and app-name extras. Any
 * exception thrown while starting is printed and swallowed, so the caller sees no failure.
 */
package com.dorritro.diag.topscan.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;

public class OpenService extends IntentService {

    public OpenService() {
        super(OpenService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LLogNoWrite.w("bcf", "OpenService--onHandleIntent--ThreadName=" + Thread.currentThread().getName());
        // A null intent, or one with no action or a different action, is ignored without starting
        // anything.
        if (intent == null || intent.getAction() == null || !intent.getAction().equals(OpenService.class.getSimpleName())) {
            return;
        }
        try {
            startService();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 启动蓝牙连接服务。
     */
    private void startService(){
        LLogNoWrite.w("bcf", "OpenService--启动蓝牙服务--ThreadName=" + Thread.currentThread().getName());
        Intent btIntent = new Intent(ArtiApp.mContext, ConnectDiagService.class);
        // ConnectDiagService reads these extras by key, so the key strings must match the ones it
        // expects.
        btIntent.putExtra("DIAG_HOST_TYPE", 2);
        btIntent.putExtra("DIAG_PRODUCT_NAME", 2);
        btIntent.putExtra("DIAG_ENTRY_TYPE", DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());
        btIntent.putExtra("DIAG_ENTRY_APPNAME", getString(R.string.app_name));

        // From Android O, a service started from the background must go through
        // startForegroundService, and the started service must then call startForeground within
        // the system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(btIntent);
        }else {
            startService(btIntent);
        }
    }

}
