package com.dorritro.logger.handler;

/**
 * Receives log entries and decides where they go.
 */
public interface LogHandler {

    void onLog(int level, String tag, String msg, Throwable tr);

    void setLoggable(boolean loggable);
}
