// Stand-in for the GeekThreadPools library's GeekRunnable (com.geek.thread.task.GeekRunnable): a task with a
// priority; among waiting tasks a higher priority goes first, and equal ones in the order given.
package com.geek.thread.task;

import com.geek.thread.ThreadPriority;

import java.util.concurrent.atomic.AtomicLong;

public abstract class GeekRunnable implements Runnable, Comparable<GeekRunnable> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final ThreadPriority priority;
    private final long sequence = SEQUENCE.getAndIncrement();

    public GeekRunnable(ThreadPriority priority) {
        this.priority = priority == null ? ThreadPriority.NORMAL : priority;
    }

    public ThreadPriority getPriority() {
        return priority;
    }

    @Override
    public int compareTo(GeekRunnable other) {
        int byPriority = other.priority.compareTo(priority);
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }
}
