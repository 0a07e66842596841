/*
 * Static handshake shared by every widget class: lock blocks the caller until some thread passes a
 * value to unLock.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.diagnose.module.Constant;

import java.util.concurrent.LinkedBlockingQueue;

public class BaseArti {

    public static String TAG = "lenkor_app";
    public static int cmd = Constant.noKey();
    static LinkedBlockingQueue<Integer> queue = new LinkedBlockingQueue<Integer>();

    public static int lock() {
        int value = Constant.noKey();
        try {
            value = queue.take();
            // Drops any further queued values, so an extra unLock cannot release the next wait
            // early.
            clearLock();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void unLock(int execute) {
        queue.add(execute);
    }

    public static void clearLock() {
        queue.clear();
    }
}
