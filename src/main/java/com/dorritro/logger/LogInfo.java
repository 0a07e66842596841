package com.dorritro.logger;

import android.util.Log;

/**
 * One log entry, stamped with the time it was made.
 */
public class LogInfo {
    private final int level;
    private final String tag;
    private final String msg;
    private final Throwable tr;
    private final long time;

    public LogInfo(int level, String tag, String msg, Throwable tr) {
        this.level = level;
        this.tag = tag;
        this.msg = msg;
        this.tr = tr;
        this.time = System.currentTimeMillis();
    }

    /**
     * One of android.util.Log's levels (VERBOSE .. ASSERT).
     */
    public int getLevel() {
        return level;
    }

    /**
     * Milliseconds since the epoch when the entry was made.
     */
    public long getTime() {
        return time;
    }

    /**
     * The level's logcat letter: V, D, I, W, E or A.
     */
    public String getLevelName() {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                return String.valueOf(level);
        }
    }

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }

    public Throwable getTr() {
        return tr;
    }
}
