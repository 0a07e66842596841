/*
 * Android service that owns a single DownLoadManager held in a static field, so other code reaches
 * it through getDownLoadManager without binding. onCreate and onStart create the manager and post
 * DOWN_SERVICE_SUCCESS on the default EventBus to signal readiness. onDestroy stops all tasks and
 * clears the field.
 */
package com.dorritro.diag.topscan.tab.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.utils.EBConstants;

import org.greenrobot.eventbus.EventBus;

public class DownLoadService extends Service {

    /**
     * This field is static, so getDownLoadManager returns null before onCreate runs and after
     * onDestroy; callers must handle that.
     */
    private static DownLoadManager downLoadManager;
    public static boolean ALL_STOP;
    public static boolean ALL_DOWN = false;

    @Override
    public void onCreate() {
        super.onCreate();

        LLogNoWrite.w("bcf","DownLoadService--onCreate");

        downLoadManager = new DownLoadManager(this);
        EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_SERVICE_SUCCESS));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LLog.w("bcf","DownLoadService--onDestroy");
        try {
            if (downLoadManager != null) {
                //先暂停后销毁
                LLogNoWrite.w("bcf","暂停所有下载3");
                // Tasks are stopped before the reference is dropped. Any exception is only
                // printed, so teardown still finishes.
                downLoadManager.stopAllTask();
                downLoadManager = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        LLogNoWrite.w("bcf","DownLoadService--onStart1");

        // A new manager is built and the ready event posted only when the field is null; otherwise
        // repeated starts reuse the existing manager.
        if (downLoadManager == null) {

            LLogNoWrite.w("bcf","DownLoadService--onStart2");

            downLoadManager = new DownLoadManager(this);

            EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_SERVICE_SUCCESS));
        }
    }


    public static DownLoadManager getDownLoadManager(){
        return downLoadManager;
    }

}
