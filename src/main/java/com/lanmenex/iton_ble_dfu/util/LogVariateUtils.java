package com.lanmenex.iton_ble_dfu.util;

/**
 * Log switches of the DFU module: console output, file output, console tag and the size at which
 * the log file is emptied.
 */
public class LogVariateUtils {

  private static volatile LogVariateUtils instance;

  private boolean isShowLog = true;
  private boolean isWriteLog = false;
  private String tag = "iton_ble_dfu";
  /** bytes */
  private long fileSize = 5L * 1024 * 1024;

  private LogVariateUtils() {
  }

  public static LogVariateUtils getInstance() {
    if (instance == null) {
      synchronized (LogVariateUtils.class) {
        if (instance == null) {
          instance = new LogVariateUtils();
        }
      }
    }
    return instance;
  }

  public boolean getIsShowLog() {
    return isShowLog;
  }

  public boolean getIsWriteLog() {
    return isWriteLog;
  }

  public String getTag() {
    return tag;
  }

  public long getFileSize() {
    return fileSize;
  }
}
