// Stand-in for the GeekThreadPools library's GeekThreadManager (com.geek.thread.GeekThreadManager): one shared
// manager whose pools run tasks on worker threads. NORMAL_THREAD tasks share a fixed pool whose waiting tasks are
// ordered by GeekRunnable priority; REAL_TIME_THREAD tasks each get a thread at once.
package com.geek.thread;

import com.geek.thread.task.GeekRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class GeekThreadManager {
    private static volatile GeekThreadManager instance;

    private final ThreadPoolExecutor normalPool;
    private final ExecutorService realTimePool;

    private GeekThreadManager() {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        normalPool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(11, (a, b) -> priorityOf(a).compareTo(priorityOf(b))),
                factory("geek-normal"));
        normalPool.allowCoreThreadTimeOut(true);
        realTimePool = Executors.newCachedThreadPool(factory("geek-realtime"));
    }

    public static GeekThreadManager getInstance() {
        if (instance == null) {
            synchronized (GeekThreadManager.class) {
                if (instance == null) instance = new GeekThreadManager();
            }
        }
        return instance;
    }

    public void execute(Runnable runnable, ThreadType type) {
        if (type == ThreadType.REAL_TIME_THREAD) {
            realTimePool.execute(runnable);
        } else {
            normalPool.execute(runnable instanceof GeekRunnable ? runnable : new PlainTask(runnable));
        }
    }

    private static GeekRunnable priorityOf(Runnable runnable) {
        return (GeekRunnable) runnable;
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    /** A plain Runnable queued at normal priority. */
    private static final class PlainTask extends GeekRunnable {
        private final Runnable runnable;

        PlainTask(Runnable runnable) {
            super(ThreadPriority.NORMAL);
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }
}
