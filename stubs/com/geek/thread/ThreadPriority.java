// Stand-in for the GeekThreadPools library's ThreadPriority (com.geek.thread.ThreadPriority): a task's priority;
// waiting tasks of higher priority run first.
package com.geek.thread;

public enum ThreadPriority {
    LOW, NORMAL, HIGH
}
