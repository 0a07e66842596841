/*
 * Formats each message with formatString and then sends it to two independent places, each gated
 * by its own LogVariateUtils flag: logcat at the method's level (info, warn or error) under the
 * configured tag, and the log file through LogFileUtils. Either flag, both or neither may be on.
 * When both are off, the message is formatted and then dropped.
 */
package com.lanmenex.iton_ble_dfu.util;

import android.app.Application;
import android.util.Log;

/**
 * 获取日志的工具类，可实现控制日志的开启关闭
 */
public class LogUtils {
  /**
   * 信息
   */
  public static void i(Application application, String title, String message) {
    String formattedMessage = formatString(title, message);
    if (LogVariateUtils.getInstance().getIsShowLog()) {
      //调用Log.i方法显示等级为info的log
      Log.i(LogVariateUtils.getInstance().getTag(), formattedMessage);
    }
    // This check is separate from the display check, so messages can be written to the file
    // without appearing in logcat.
    if (LogVariateUtils.getInstance().getIsWriteLog()) {
      //写入日志
      LogFileUtils.writeLogFile(application, formattedMessage);
    }
  }

  /**
   * 警告
   */
  public static void w(Application application, String title, String message) {
    String formattedMessage = formatString(title, message);
    if (LogVariateUtils.getInstance().getIsShowLog()) {
      //调用Log.w方法显示等级为warn的log
      Log.w(LogVariateUtils.getInstance().getTag(), formattedMessage);
    }
    if (LogVariateUtils.getInstance().getIsWriteLog()) {
      //写入日志
      LogFileUtils.writeLogFile(application, formattedMessage);
    }
  }

  /**
   * 错误
   */
  public static void e(Application application, String title, String message) {
    String formattedMessage = formatString(title, message);
    if (LogVariateUtils.getInstance().getIsShowLog()) {
      //调用Log.e方法显示等级为error的log
      Log.e(LogVariateUtils.getInstance().getTag(), formattedMessage);
    }
    if (LogVariateUtils.getInstance().getIsWriteLog()) {
      //写入日志
      LogFileUtils.writeLogFile(application, formattedMessage);
    }
  }

  /**
   * 格式化输入到日志里
   */
  public static String formatString(String title, String message) {
    // Examples: ("Scan", "ok") gives "[Scan]: ok", ("Scan", null) gives "[Scan]: ", (null, "ok")
    // gives "ok", and two nulls give "".
    if (title == null) {
      if (message == null) {
        return "";
      }
      return message;
    } else {
      if (message == null) {
        message = "";
      }
    }
    return String.format("[%s]: %s", title, message);
  }
}
