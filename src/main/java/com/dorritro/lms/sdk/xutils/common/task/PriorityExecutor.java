package com.dorritro.lms.sdk.xutils.common.task;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed pool of poolSize threads for request tasks. With fifo the tasks run in the order given,
 * otherwise the newest waiting task runs first.
 */
public class PriorityExecutor implements Executor {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private final ThreadPoolExecutor executor;
    private final boolean fifo;
    private final java.util.concurrent.LinkedBlockingDeque<Runnable> queue = new java.util.concurrent.LinkedBlockingDeque<>();

    public PriorityExecutor(boolean fifo) {
        this(5, fifo);
    }

    public PriorityExecutor(int poolSize, boolean fifo) {
        this.fifo = fifo;
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "xTID#" + SEQ.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        executor = new ThreadPoolExecutor(poolSize, poolSize, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
    }

    public int getPoolSize() {
        return executor.getCorePoolSize();
    }

    public boolean isBusy() {
        return executor.getActiveCount() >= executor.getCorePoolSize();
    }

    @Override
    public void execute(Runnable runnable) {
        if (fifo) {
            queue.offerLast(runnable);
        } else {
            queue.offerFirst(runnable);
        }
        executor.execute(() -> {
            Runnable next = queue.pollFirst();
            if (next != null) {
                next.run();
            }
        });
    }
}
