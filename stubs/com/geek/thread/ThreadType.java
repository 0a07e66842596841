// Stand-in for the GeekThreadPools library's ThreadType (com.geek.thread.ThreadType): which pool runs a task.
package com.geek.thread;

public enum ThreadType {
    NORMAL_THREAD, REAL_TIME_THREAD
}
