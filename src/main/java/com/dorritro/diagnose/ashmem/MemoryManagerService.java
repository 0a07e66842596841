/*
 * Holds shared-memory descriptors and their lengths in a concurrent map keyed by UUID, from the
 * moment setFile stores them until getParcelFileDescriptor claims them. getInstance gives one
 * process-wide object, so the side that stores records and the side that reads them reach the same
 * table. A record stays in the table from one put until one remove.
 */
package com.dorritro.diagnose.ashmem;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 界面进程一侧的共享内存管理：诊断进程经 setFile 交来每块共享内存的文件描述符和长度（以 UUID 为名），
 * 界面进程收到只带 UUID 的消息后用 getParcelFileDescriptor 取出读取
 */
public class MemoryManagerService extends MemoryManagerNative {
    private static final String TAG = "MemoryManagerService";
    private static MemoryManagerService instance;

    private final ConcurrentHashMap<String, MemoryFileRecord> records = new ConcurrentHashMap<>();

    public static synchronized MemoryManagerService getInstance() {
        if (instance == null) {
            instance = new MemoryManagerService();
        }
        return instance;
    }

    @Override
    public void setFile(ParcelFileDescriptor parcelFileDescriptor, String uuid, int len) throws RemoteException {
        if (parcelFileDescriptor == null || uuid == null) {
            return;
        }
        // A null descriptor or UUID is dropped without error. Storing the same UUID twice replaces
        // the earlier record, so only the newest one can be claimed.
        records.put(uuid, new MemoryFileRecord(parcelFileDescriptor, len));
    }

    @Override
    public void startRemoteActivity() throws RemoteException {
        Log.w(TAG, "startRemoteActivity");
    }

    /**
     * 每块内存只读一次：取出即从表中移除，未知的 UUID 返回 null
     */
    public MemoryFileRecord getParcelFileDescriptor(String uuid) {
        if (uuid == null) {
            return null;
        }
        return records.remove(uuid);
    }

    public static class MemoryFileRecord {
        public final ParcelFileDescriptor descriptor;
        public final int len;

        public MemoryFileRecord(ParcelFileDescriptor descriptor, int len) {
            this.descriptor = descriptor;
            this.len = len;
        }
    }
}
