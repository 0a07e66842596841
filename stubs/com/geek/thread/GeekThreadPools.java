// Stand-in for the GeekThreadPools thread-pool library (com.geek.thread.GeekThreadPools; its artifact is unknown and
// not served): runs the tasks it is given on a shared pool of worker threads.
package com.geek.thread;

public class GeekThreadPools {

    public static void executeWithGeekThreadPool(Runnable runnable) {
        GeekThreadManager.getInstance().execute(runnable, ThreadType.NORMAL_THREAD);
    }
}
