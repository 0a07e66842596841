/*
 * Hands every binding client the one shared MemoryManagerService object, so all binds reach the
 * same record table.
 */
package com.dorritro.diagnose.ashmem;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 界面进程中的服务：诊断进程绑定后拿到 MemoryManagerService 的 Binder，用来交付共享内存
 */
public class RemoteService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return MemoryManagerService.getInstance();
    }
}
